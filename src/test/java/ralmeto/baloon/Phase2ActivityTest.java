/*
 * Replays the phase-1 level scenarios through the phase-2 picker. They show that the inherited
 * screen stores progress only in Phase2Levelinfo and goes back to the phase-2 picker. The phase-1
 * helpers take any Phase1Actvity, so a Phase2Activity passes through them unchanged.
 */
package ralmeto.baloon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ralmeto.baloon.Phase1ActvityTest.closeAd;
import static ralmeto.baloon.Phase1ActvityTest.dialogButton;
import static ralmeto.baloon.Phase1ActvityTest.installSomeApp;
import static ralmeto.baloon.Phase1ActvityTest.leaveThroughTheAd;
import static ralmeto.baloon.Phase1ActvityTest.openLevelOne;
import static ralmeto.baloon.Phase1ActvityTest.playToTheBigAd;

import android.app.AlertDialog;

import org.junit.Test;

import ralmeto.baloon.Model.Phase1Levelinfo;
import ralmeto.baloon.Model.Phase2Levelinfo;

public class Phase2ActivityTest extends AppHost {

    @Test
    public void installTaskStoresPhaseTwoProgress() {
        // The level is opened from Challenge2Activity, so AppUtil.phase2levlno is set before
        // saveLevel reads it.
        Phase2Activity level = openLevelOne(Challenge2Activity.class, Phase2Activity.class);
        AlertDialog ad = playToTheBigAd(level);
        leaveThroughTheAd(level, ad);
        installSomeApp();
        closeAd(ad);

        // isInstalling is static in Phase1Actvity, so this reads the same flag that the phase-1
        // tests use.
        assertFalse(Phase2Activity.isInstalling);
        assertEquals("1", new Phase2Levelinfo(app()).getKey_TaskId());
        // Phase-1 progress stays empty, so the credit went only through the overridden saveLevel.
        assertEquals("", new Phase1Levelinfo(app()).getKey_TaskId());
        dialogButton(R.id.btnok).performClick();
        Challenge2Activity picker = follow(level, Challenge2Activity.class);
        assertTrue(picker.findViewById(R.id.level_two).isEnabled());
        assertFalse(picker.findViewById(R.id.level_one).isEnabled());
    }

    @Test
    public void anInstallForAPhaseOneTaskDoesNotCountForPhaseTwo() {
        new PerefernecInfo(app()).setKEY_UId("player-1");
        Phase1Actvity first = openLevelOne(ChallengeActivity.class, Phase1Actvity.class);
        AlertDialog ad = playToTheBigAd(first);
        leaveThroughTheAd(first, ad);
        // The install is never handled there: its ad is not closed.
        installSomeApp();

        // Nothing in this test clears the flag that install set. Even so, closing the phase-2 ad
        // after following it is expected to leave phase-2 progress empty.
        Phase2Activity level = openLevelOne(Challenge2Activity.class, Phase2Activity.class);
        ad = playToTheBigAd(level);
        leaveThroughTheAd(level, ad);
        closeAd(ad);
        assertEquals("", new Phase2Levelinfo(app()).getKey_TaskId());
    }

    @Test
    public void backReturnsToThePhaseTwoPicker() {
        Phase2Activity level = openLevelOne(Challenge2Activity.class, Phase2Activity.class);
        level.onBackPressed();
        dialogButton(R.id.btnyes).performClick();
        // The overridden levelPicker sends back to Challenge2Activity, not the phase-1 picker.
        follow(level, Challenge2Activity.class);
    }
}
