/*
 * Drives the phase-1 level screen against GameServer and the dialog that InterstitialAd shows. A
 * tap bursts a balloon only when online, and each small burst shows a "Please Wait" dialog that
 * ends with the ad load. The big balloon bursts only once all twenty small ones have. Its ad's
 * Install button starts BalloonService, whose receiver sets isInstalling on an install broadcast;
 * closing the ad then asks the server to credit the install, stores progress and offers the way
 * back to the picker. The helpers are static so Phase2ActivityTest reuses them.
 */
package ralmeto.baloon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ralmeto.baloon.Model.Phase1Levelinfo;

public class Phase1ActvityTest extends AppHost {

    /** Opens a level as its picker does: taps that level in a picker with no progress. */
    static <T extends Phase1Actvity> T openLevelOne(Class<? extends Activity> picker, Class<T> level) {
        // The level is built from the intent the picker started, so it gets whatever the picker
        // put there and in AppUtil.
        Activity opened = open(picker);
        opened.findViewById(R.id.level_one).performClick();
        return follow(opened, level);
    }

    static void tap(Phase1Actvity level, String name) {
        // Ids are looked up by name so that loops can build names from img_red1 to img_red10. Each
        // tap then idles, so the wait dialog and ad load it starts are finished before the next
        // tap.
        level.findViewById(level.getResources().getIdentifier(name, "id", level.getPackageName())).performClick();
        idle();
    }

    static void burstSmallBalloons(Phase1Actvity level) {
        // Ten red and ten white: the twenty small balloons the big one waits for.
        for (int i = 1; i <= 10; i++) {
            tap(level, "img_red" + i);
            tap(level, "img_white" + i);
        }
    }

    static boolean shown(Phase1Actvity level, int id) {
        return level.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Bursts every balloon; returns the big balloon's ad, now showing. */
    static AlertDialog playToTheBigAd(Phase1Actvity level) {
        burstSmallBalloons(level);
        // No idle comes between the click and the check, so the burst image is seen at once; the
        // idle after the check lets the ad load finish and show.
        level.findViewById(R.id.big_white).performClick();
        assertTrue(shown(level, R.id.big_whiteb));
        idle();
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        // The ad dialog's message is the unit id the app set, here the interstitial id from the ad
        // list that GameServer serves.
        assertEquals("stub-interstitial-unit", shadowOf(ad).getMessage().toString());
        return ad;
    }

    /** "Install" in the ad: the app asks for BalloonService, which Android starts. */
    static void leaveThroughTheAd(Phase1Actvity level, AlertDialog ad) {
        ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Robolectric only records a started service, so the next line creates it and delivers one
        // start command by hand.
        Intent service = shadowOf(level).getNextStartedService();
        assertEquals(BalloonService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(BalloonService.class, service).create().startCommand(0, 1);
    }

    static void installSomeApp() {
        // Sent after the service has registered its receiver, and idle then lets that receiver
        // run.
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:some.app")));
        idle();
    }

    static void closeAd(AlertDialog ad) {
        // Close is the only button that calls onAdClosed, where the app decides whether to credit
        // the install.
        ad.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
    }

    static View dialogButton(int id) {
        // After an ad closes, this is the app's own dialog, whose buttons carry ids such as btnok.
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(id);
    }

    @Test
    public void smallBalloonBurstsOnlineWithProgressAndAd() {
        Phase1Actvity level = openLevelOne(ChallengeActivity.class, Phase1Actvity.class);
        // Clicked without idle, to see the state before the ad load runs.
        level.findViewById(R.id.img_red4).performClick();
        assertTrue(shown(level, R.id.img_redb4));
        assertFalse(shown(level, R.id.img_red4));
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof ProgressDialog && wait.isShowing());
        assertEquals("Please Wait", shadowOf(wait).getTitle().toString());
        // Running the queued load shows the ad and dismisses the wait, so the end of the load ends
        // the wait.
        idle();
        assertFalse(wait.isShowing());
        assertEquals("stub-interstitial-unit", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aFailedAdLoadClosesTheWait() {
        Phase1Actvity level = openLevelOne(ChallengeActivity.class, Phase1Actvity.class);
        level.findViewById(R.id.img_red2).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        // Going offline after the click but before the load runs makes the load fail as it
        // finishes, and onAdFailedToLoad then has to dismiss the wait.
        goOffline();
        idle();
        assertFalse(wait.isShowing());
    }

    @Test
    public void withoutTheAdListNoWaitIsLeftOpen() throws IOException {
        // The server is stopped only while the level opens, so the level's request for the ad list
        // finds no server; it is restarted in finally so later tests still have one.
        server.stop();
        Phase1Actvity level;
        try {
            level = open(Phase1Actvity.class);
        } finally {
            startServer();
        }
        burstSmallBalloons(level);
        tap(level, "big_white");
        assertTrue(shown(level, R.id.big_whiteb));
        // No dialog at all was shown, neither a wait nor an ad.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineNothingBursts() {
        goOffline();
        // Offline before opening, so the toast already comes on create; the reset lets the next
        // check see only the toast from the tap.
        Phase1Actvity level = open(Phase1Actvity.class);
        assertEquals("No internet connection ", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(level, "img_white7");
        assertTrue(shown(level, R.id.img_white7));
        assertEquals("No internet connection ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bigBalloonWaitsForAllTwenty() {
        Phase1Actvity level = openLevelOne(ChallengeActivity.class, Phase1Actvity.class);
        for (int i = 1; i <= 10; i++) {
            tap(level, "img_red" + i);
            // Skipping white 10 leaves nineteen burst, one short, so the big balloon must not
            // burst until white 10 goes too.
            if (i < 10) {
                tap(level, "img_white" + i);
            }
        }
        tap(level, "big_white");
        assertTrue(shown(level, R.id.big_white));
        assertFalse(shown(level, R.id.big_whiteb));
        tap(level, "img_white10");
        tap(level, "big_white");
        assertTrue(shown(level, R.id.big_whiteb));
    }

    @Test
    public void installTaskIsCreditedAndUnlocksTheNextLevel() {
        // The uid names the player in the credit request.
        new PerefernecInfo(app()).setKEY_UId("player-1");
        Phase1Actvity level = openLevelOne(ChallengeActivity.class, Phase1Actvity.class);
        AlertDialog ad = playToTheBigAd(level);
        leaveThroughTheAd(level, ad);
        installSomeApp();
        assertTrue(Phase1Actvity.isInstalling);
        // Closing the ad after the install is what triggers the credit.
        closeAd(ad);

        assertEquals("App install Done", ShadowToast.getTextOfLatestToast());
        assertFalse(Phase1Actvity.isInstalling);
        // Level one is credited and stored as "1".
        assertEquals("1", new Phase1Levelinfo(app()).getKey_TaskId());
        dialogButton(R.id.btnok).performClick();
        ChallengeActivity picker = follow(level, ChallengeActivity.class);
        assertTrue(picker.findViewById(R.id.level_two).isEnabled());
        assertFalse(picker.findViewById(R.id.level_one).isEnabled());
        // The stand-in now keeps this player's progress.
        open(PhaseActvity.class);
        assertEquals("1", new Phase1Levelinfo(app()).getKey_TaskId());
    }

    @Test
    public void adClosedWithoutInstallRejectsOrRestores() {
        Phase1Actvity level = openLevelOne(ChallengeActivity.class, Phase1Actvity.class);
        AlertDialog ad = playToTheBigAd(level);
        leaveThroughTheAd(level, ad);
        // Closed without an install broadcast: the result dialog still leads back to the picker,
        // but no progress is stored.
        closeAd(ad);
        dialogButton(R.id.btnok).performClick();
        follow(level, ChallengeActivity.class);
        assertEquals("", new Phase1Levelinfo(app()).getKey_TaskId());

        Phase1Actvity stayed = openLevelOne(ChallengeActivity.class, Phase1Actvity.class);
        // Second case: closing without pressing Install resets the big balloon and starts no
        // screen.
        closeAd(playToTheBigAd(stayed));
        assertTrue(shown(stayed, R.id.big_white));
        assertFalse(shown(stayed, R.id.big_whiteb));
        assertNull(shadowOf(stayed).getNextStartedActivity());
    }

    @Test
    public void refusedCreditAsksToTryAgain() throws IOException {
        Phase1Actvity level = openLevelOne(ChallengeActivity.class, Phase1Actvity.class);
        AlertDialog ad = playToTheBigAd(level);
        leaveThroughTheAd(level, ad);
        installSomeApp();
        server.stop();
        // Binds a second server to the same port, which is free only because the main one was
        // stopped, and answers /earn with status Failed.
        HttpServer refusing = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), gameserver.GameServer.PORT), 0);
        refusing.createContext("/earn", ex -> {
            byte[] body = "{\"status\":\"Failed\"}".getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        refusing.start();
        try {
            closeAd(ad);
        } finally {
            // The finally block stops this server at once and starts the main one again, whatever
            // closeAd does.
            refusing.stop(0);
            startServer();
        }
        // A refusal gives a toast, unbursts the big balloon and stores nothing.
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(level, R.id.big_white));
        assertEquals("", new Phase1Levelinfo(app()).getKey_TaskId());
    }

    @Test
    public void unreachableServerAsksToTryAgain() throws IOException {
        Phase1Actvity level = openLevelOne(ChallengeActivity.class, Phase1Actvity.class);
        AlertDialog ad = playToTheBigAd(level);
        leaveThroughTheAd(level, ad);
        installSomeApp();
        server.stop();
        try {
            // Nothing listens now, so the credit request fails to connect and ends the same way a
            // refusal does.
            closeAd(ad);
        } finally {
            startServer();
        }
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(level, R.id.big_white));
    }

    @Test
    public void balloonServiceListensOnceUntilDestroyed() {
        Intent install = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:some.app"));
        ServiceController<BalloonService> service = Robolectric.buildService(BalloonService.class,
                new Intent(app(), BalloonService.class)).create().startCommand(0, 1).startCommand(0, 2);
        // One receiver despite two starts, so a repeated start does not register the receiver
        // again.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(install).size());
        service.destroy();
        installSomeApp();
        // After destroy the broadcast reaches no receiver, so the flag that host() cleared stays
        // false.
        assertFalse(Phase1Actvity.isInstalling);
    }

    @Test
    public void backAsksBeforeLeaving() {
        Phase1Actvity level = openLevelOne(ChallengeActivity.class, Phase1Actvity.class);
        level.onBackPressed();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // No keeps the level open and starts nothing.
        confirm.findViewById(R.id.btnno).performClick();
        assertFalse(confirm.isShowing());
        assertNull(shadowOf(level).getNextStartedActivity());
        level.onBackPressed();
        // Yes starts the picker; the up button below does the same without asking.
        dialogButton(R.id.btnyes).performClick();
        follow(level, ChallengeActivity.class);
        shadowOf(level).clickMenuItem(android.R.id.home);
        follow(level, ChallengeActivity.class);
    }
}
