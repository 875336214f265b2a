/*
 * Opens the home screen and follows each drawer entry to its screen. It then checks that up and
 * back on those screens start the home screen again.
 */
package ralmeto.baloon;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class DrawerActivityTest extends AppHost {

    @Test
    public void drawerLeadsToBothScreensAndTheyComeBack() {
        DrawerActivity home = open(DrawerActivity.class);

        // Both entries are clicked on the same home instance, since follow only reads the intents
        // that the instance started.
        home.findViewById(R.id.nav_challenge).performClick();
        PhaseActvity phases = follow(home, PhaseActvity.class);
        home.findViewById(R.id.nav_recharge).performClick();
        RechargeZone recharge = follow(home, RechargeZone.class);

        shadowOf(phases).clickMenuItem(android.R.id.home);
        follow(phases, DrawerActivity.class);
        phases.onBackPressed();
        follow(phases, DrawerActivity.class);
        shadowOf(recharge).clickMenuItem(android.R.id.home);
        follow(recharge, DrawerActivity.class);
    }
}
