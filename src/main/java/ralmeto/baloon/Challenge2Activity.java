/*
 * Shows the six level buttons of the second phase and unlocks them from saved progress. onCreate
 * binds the buttons and their lock overlays, then reads the stored task id from Phase2Levelinfo. A
 * value n from 1 to 5 disables levels 1 to n and reveals and enables level n+1, while 6 disables
 * all six. Tapping a level writes its number to the shared AppUtil.phase2levlno field and opens
 * Phase2Activity. Back and up both open PhaseActvity.
 */
package ralmeto.baloon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import ralmeto.baloon.Model.AppUtil;
import ralmeto.baloon.Model.Phase2Levelinfo;

public class Challenge2Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * One image per level, in level order; onClick shows that level_foure is the button for level
     * 4.
     */
    private ImageView level_one, level_two, level_three, level_foure, level_five, level_six;
    private Phase2Levelinfo levelInfoPreference;
    /**
     * Lock overlays exist only for levels two to five, and each is hidden with GONE once its level
     * is reached; levels one and six have none here.
     */
    private ImageView level_two_lock, level_three_lock, level_four_lock, level_five_lock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow enabled here is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        levelInfoPreference = new Phase2Levelinfo(this);

        level_one = (ImageView) findViewById(R.id.level_one);
        level_two = (ImageView) findViewById(R.id.level_two);
        level_three = (ImageView) findViewById(R.id.level_three);
        level_foure = (ImageView) findViewById(R.id.level_foure);
        level_five = (ImageView) findViewById(R.id.level_five);
        level_six = (ImageView) findViewById(R.id.level_six);

        level_two_lock = (ImageView) findViewById(R.id.level_two_lock);
        level_three_lock = (ImageView) findViewById(R.id.level_three_lock);
        level_four_lock = (ImageView) findViewById(R.id.level_four_lock);
        level_five_lock = (ImageView) findViewById(R.id.level_five_lock);
        // All six buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        level_one.setOnClickListener(this);
        level_two.setOnClickListener(this);
        level_three.setOnClickListener(this);
        level_foure.setOnClickListener(this);
        level_five.setOnClickListener(this);
        level_six.setOnClickListener(this);

        // Example: a stored "3" means levels one to three are done. Those three are disabled,
        // levels two to four are made visible, locks two to four are hidden, and level four is the
        // only enabled button. A value outside "1" to "6" matches no branch and leaves the
        // layout's defaults unchanged.
        if (levelInfoPreference.getKey_TaskId().equals("1")) {
            // A completed level is disabled, so only the next level can be started from here.
            level_one.setEnabled(false);
            level_two.setEnabled(true);
            level_two.setVisibility(View.VISIBLE);
            level_two_lock.setVisibility(View.GONE);
        } else if (levelInfoPreference.getKey_TaskId().equals("2")) {

            level_one.setEnabled(false);
            level_two.setEnabled(false);
            level_three.setEnabled(true);
            level_two.setVisibility(View.VISIBLE);
            level_three.setVisibility(View.VISIBLE);
            level_three_lock.setVisibility(View.GONE);
            level_two_lock.setVisibility(View.GONE);
        } else if (levelInfoPreference.getKey_TaskId().equals("3")) {
            level_two.setVisibility(View.VISIBLE);
            level_three.setVisibility(View.VISIBLE);
            level_foure.setVisibility(View.VISIBLE);
            level_three_lock.setVisibility(View.GONE);
            level_two_lock.setVisibility(View.GONE);
            level_four_lock.setVisibility(View.GONE);
            level_one.setEnabled(false);
            level_two.setEnabled(false);
            level_three.setEnabled(false);
            level_foure.setEnabled(true);
        } else if (levelInfoPreference.getKey_TaskId().equals("4")) {
            level_two.setVisibility(View.VISIBLE);
            level_three.setVisibility(View.VISIBLE);
            level_foure.setVisibility(View.VISIBLE);
            level_five.setVisibility(View.VISIBLE);
            level_three_lock.setVisibility(View.GONE);
            level_two_lock.setVisibility(View.GONE);
            level_four_lock.setVisibility(View.GONE);
            level_five_lock.setVisibility(View.GONE);
            level_one.setEnabled(false);
            level_two.setEnabled(false);
            level_three.setEnabled(false);
            level_foure.setEnabled(false);
            level_five.setEnabled(true);
        } else if (levelInfoPreference.getKey_TaskId().equals("5")) {
            level_two.setVisibility(View.VISIBLE);
            level_three.setVisibility(View.VISIBLE);
            level_foure.setVisibility(View.VISIBLE);
            level_five.setVisibility(View.VISIBLE);
            level_six.setVisibility(View.VISIBLE);
            level_three_lock.setVisibility(View.GONE);
            level_two_lock.setVisibility(View.GONE);
            level_four_lock.setVisibility(View.GONE);
            level_five_lock.setVisibility(View.GONE);
            level_one.setEnabled(false);
            level_two.setEnabled(false);
            level_three.setEnabled(false);
            level_foure.setEnabled(false);
            level_five.setEnabled(false);
            level_six.setEnabled(true);
        } else if (levelInfoPreference.getKey_TaskId().equals("6")) {
            level_two.setVisibility(View.VISIBLE);
            level_three.setVisibility(View.VISIBLE);
            level_foure.setVisibility(View.VISIBLE);
            level_five.setVisibility(View.VISIBLE);
            level_six.setVisibility(View.VISIBLE);
            level_three_lock.setVisibility(View.GONE);
            level_two_lock.setVisibility(View.GONE);
            level_four_lock.setVisibility(View.GONE);
            level_five_lock.setVisibility(View.GONE);
            level_one.setEnabled(false);
            level_two.setEnabled(false);
            level_three.setEnabled(false);
            level_foure.setEnabled(false);
            level_five.setEnabled(false);
            level_six.setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow starts a new PhaseActvity instead of going back through the back stack.
        if (item.getItemId() == android.R.id.home) {
            Intent i = new Intent(this, PhaseActvity.class);
            startActivity(i);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {

        // The intent carries no extras. The chosen level reaches Phase2Activity only through the
        // static AppUtil.phase2levlno, so each case writes that field before calling
        // startActivity.
        switch (v.getId()) {
            case R.id.level_one:
                AppUtil.phase2levlno = "1";
                Intent intent_one = new Intent(this, Phase2Activity.class);
                startActivity(intent_one);
                break;
            case R.id.level_two:
                AppUtil.phase2levlno = "2";
                Intent intent_two = new Intent(this, Phase2Activity.class);
                startActivity(intent_two);
                break;
            case R.id.level_three:
                AppUtil.phase2levlno = "3";
                Intent intent_three = new Intent(this, Phase2Activity.class);
                startActivity(intent_three);
                break;
            case R.id.level_foure:
                AppUtil.phase2levlno = "4";
                Intent intent_four = new Intent(this, Phase2Activity.class);
                startActivity(intent_four);
                break;
            case R.id.level_five:
                AppUtil.phase2levlno = "5";
                Intent intent_five = new Intent(this, Phase2Activity.class);
                startActivity(intent_five);
                break;
            case R.id.level_six:
                AppUtil.phase2levlno = "6";
                Intent intent_six = new Intent(this, Phase2Activity.class);
                startActivity(intent_six);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity is not finished; a PhaseActvity is
        // started on top of it instead.
        Intent i = new Intent(this, PhaseActvity.class);
        startActivity(i);

    }
}
