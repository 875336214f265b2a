/*
 * Lets the user choose phase one or phase two, opening ChallengeActivity or Challenge2Activity. On
 * creation, when a network is available, a ManageLevel task fetches a JSON status for the saved
 * user id. A flag of "0" in that response clears the saved level progress of both phases. Up and
 * back both open DrawerActivity.
 */
package ralmeto.baloon;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import ralmeto.baloon.Model.AppUtil;
import ralmeto.baloon.Model.JSONGetParse;
import ralmeto.baloon.Model.Phase1Levelinfo;
import ralmeto.baloon.Model.Phase2Levelinfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PhaseActvity extends AppCompatActivity {

    private LinearLayout imgphase1, imgphase2;
    private PerefernecInfo perefernecInfo;
    private Phase2Levelinfo phase2Levelinfo;
    private Phase1Levelinfo phase1Levelinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phase_actvity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        perefernecInfo = new PerefernecInfo(this);
        phase1Levelinfo = new Phase1Levelinfo(this);
        phase2Levelinfo = new Phase2Levelinfo(this);
        // Offline, the fetch is skipped and the saved progress of both phases is kept as it is.
        if (checkconncetion() == true) {
            new ManageLevel().execute();
        }
        imgphase1 = (LinearLayout) findViewById(R.id.imgphase1);
        imgphase2 = (LinearLayout) findViewById(R.id.imgphase2);
        imgphase1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PhaseActvity.this, ChallengeActivity.class);
                startActivity(i);
            }
        });

        imgphase2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PhaseActvity.this, Challenge2Activity.class);
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            Intent i = new Intent(this, DrawerActivity.class);
            startActivity(i);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns true when there is an active network that is connected or connecting, and false when
     * there is no active network at all.
     */
    public boolean checkconncetion() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(
                CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this screen stays under the DrawerActivity started
        // here.
        Intent i = new Intent(this, DrawerActivity.class);
        startActivity(i);
    }

    /**
     * doInBackground runs on a worker thread for the network call, and onPostExecute runs on the
     * UI thread, where the preferences are cleared.
     */
    private class ManageLevel extends AsyncTask<String, String, JSONObject> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected JSONObject doInBackground(String... args) {

            // The request URL is the AppUtil.appondate prefix with the saved user id appended.
            String api = AppUtil.appondate + perefernecInfo.getKEY_UId();
            JSONObject json1;
            JSONGetParse jParser = new JSONGetParse();
            json1 = jParser.getJSONFromUrl(api);
            return json1;
        }

        @Override
        protected void onPostExecute(JSONObject json1) {

            try {

                // If the "flag" key is missing, a JSONException is thrown; it is caught below and
                // only printed, so the progress stays untouched.
                String flag = json1.getString("flag");
                // "0" clears the saved progress of both phases; "1" and any other value leave it
                // unchanged.
                if (flag.equals("0")) {
                    phase1Levelinfo.clearSession();
                    phase2Levelinfo.clearSession();
                } else if (flag.equals("1")) {

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
