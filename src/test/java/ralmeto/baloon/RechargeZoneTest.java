/*
 * Checks that RechargeZone adds a banner only once AppUtil.bannerid has been filled. It also
 * checks that opening a level fetches the ad list that fills it.
 */
package ralmeto.baloon;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

import ralmeto.baloon.Model.AppUtil;

public class RechargeZoneTest extends AppHost {

    @Test
    public void bannerShowsOnlyOnceTheAdListNamedIt() {
        // The field is static, so a value left by an earlier test is cleared first.
        AppUtil.bannerid = "";
        LinearLayout ads = open(RechargeZone.class).findViewById(R.id.Adslayout);
        assertEquals(0, ads.getChildCount());

        // RechargeZone reads the banner id again each time it opens.
        open(Phase1Actvity.class);
        ads = open(RechargeZone.class).findViewById(R.id.Adslayout);
        assertEquals(1, ads.getChildCount());
        assertEquals("stub-banner-unit", ((AdView) ads.getChildAt(0)).getAdUnitId());
    }
}
