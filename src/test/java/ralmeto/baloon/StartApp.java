package ralmeto.baloon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start, not a test: mvn -q test -Dtest=StartApp. Opens the manifest's launcher activity under
 * Robolectric, against the game server stand-in, and prints the texts that its screen shows.
 */
public class StartApp extends AppHost {

    /**
     * Runs as a JUnit test so it inherits the GameServer and Robolectric setup of AppHost; it
     * prints and asserts nothing.
     */
    @Test
    public void start() throws ClassNotFoundException {
        // The launcher activity comes from the manifest, so no screen class is named here;
        // Class.forName throws if the class is missing, and asSubclass throws if it is not an
        // Activity.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> type =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(type, launch).setup().get();
        idle();
        System.out.println(type.getSimpleName() + " shows:");
        print(home.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Buttons are TextViews too, so their labels print; children are walked in order, depth
        // first, and empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
