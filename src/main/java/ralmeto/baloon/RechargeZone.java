/*
 * Shows a toolbar screen and, when AppUtil.bannerid holds a unit id, adds a banner ad to
 * Adslayout. The AdView is created in onCreate and destroyed in onDestroy. Up navigation opens
 * DrawerActivity.
 */
package ralmeto.baloon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ralmeto.baloon.Model.AppUtil;

public class RechargeZone extends AppCompatActivity {

    private AdView adView;
    private LinearLayout Adslayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_zone);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Adslayout = (LinearLayout) findViewById(R.id.Adslayout);

        if (AppUtil.bannerid == "") {
        } else {
            // The view gets its size and unit id before loadAd, which the ads library needs before
            // it can load.
            adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AppUtil.bannerid);
            AdRequest adRequest = new AdRequest.Builder().build();
            if (adView.getAdSize() != null || adView.getAdUnitId() != null) {
                adView.loadAd(adRequest);
            }
            // The view is added to the layout right away, and the banner shows once the request
            // completes.
            Adslayout.addView(adView);
        }
    }

    @Override
    protected void onDestroy() {
        // adView is assigned only in the banner branch of onCreate, so it is null when that branch
        // did not run.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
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
}
