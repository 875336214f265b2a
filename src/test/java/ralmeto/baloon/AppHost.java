/*
 * Base class for the Robolectric tests. Each test class gets one GameServer, started before its
 * first test and stopped after its last. Each test starts with AsyncTasks running inline, media
 * info supplied and isInstalling cleared. The helpers open a screen, or follow the intent another
 * screen started, and then call idle() so work posted to the main looper, such as an ad load or an
 * AsyncTask's result, has finished before the test looks.
 */
package ralmeto.baloon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import gameserver.GameServer;

import java.io.IOException;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Robolectric hosts the app against the game server stand-in; this does the host's part.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    /**
     * Static and shared by all tests of a class; a test that stops it has to call startServer
     * again, as the tests do in a finally block, or later tests find no server.
     */
    static GameServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // The ad list path is relative to the directory the tests run in.
        server = new GameServer(GameServer.PORT, Paths.get("stubs/server/ads.txt"));
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void host() {
        // A screen's AsyncTask works at once; its onPostExecute waits for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Android would play the crack sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // No package has been installed yet; the flag is static and outlives each test.
        Phase1Actvity.isInstalling = false;
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, getActiveNetworkInfo returns null, which InterstitialAd reads as
        // offline; Robolectric resets this between tests.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static void idle() {
        // Runs every task queued on the main looper, including those posted while it runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    /** Asserts that {@code from} started {@code type}, and opens it with that intent. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Each call takes the oldest started intent off the queue, so two follows in a row check
        // two separate starts; with none left it is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds a new instance from that intent, so any extras the caller put in it reach the new
        // screen.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }
}
