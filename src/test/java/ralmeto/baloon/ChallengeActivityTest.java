/*
 * Checks that the phase-1 and phase-2 level pickers read stored progress the same way. With "2"
 * stored, the first three levels show and only the third can be tapped. The tap records the
 * level's number in AppUtil and starts that phase's level screen.
 */
package ralmeto.baloon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

import ralmeto.baloon.Model.AppUtil;
import ralmeto.baloon.Model.Phase1Levelinfo;
import ralmeto.baloon.Model.Phase2Levelinfo;

public class ChallengeActivityTest extends AppHost {

    /**
     * With progress "2": levels 1 to 3 shown, locks 2 and 3 gone, only level 3 enabled; a tap on
     * it opens the level screen; up and back go to the phase chooser.
     */
    static void assertLevelThreeIsNext(Class<? extends Activity> type, Class<?> levelScreen) {
        Activity picker = open(type);
        int[] levels = {R.id.level_one, R.id.level_two, R.id.level_three};
        for (int i = 0; i < levels.length; i++) {
            assertEquals(View.VISIBLE, picker.findViewById(levels[i]).getVisibility());
            // For i = 0, 1, 2 the expected enabled state is false, false, true.
            assertEquals(i == 2, picker.findViewById(levels[i]).isEnabled());
        }
        assertEquals(View.GONE, picker.findViewById(R.id.level_foure).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.level_two_lock).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.level_three_lock).getVisibility());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.level_four_lock).getVisibility());

        picker.findViewById(R.id.level_three).performClick();
        // Only the started class is checked; the level screen itself is not built here.
        assertEquals(levelScreen.getName(),
                shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        // Up and back each start PhaseActvity, and each follow consumes one intent, so the second
        // follow sees only the intent from back.
        shadowOf(picker).clickMenuItem(android.R.id.home);
        follow(picker, PhaseActvity.class);
        picker.onBackPressed();
        follow(picker, PhaseActvity.class);
    }

    @Test
    public void phaseOnePickerUnlocksTheNextLevelAndPlaysIt() {
        // Stored before the picker opens, since the assertions run right after it is created.
        new Phase1Levelinfo(app()).setKey_TaskId("2");
        assertLevelThreeIsNext(ChallengeActivity.class, Phase1Actvity.class);
        assertEquals("3", AppUtil.phase1levlno);
    }

    @Test
    public void phaseTwoPickerUnlocksTheNextLevelAndPlaysIt() {
        new Phase2Levelinfo(app()).setKey_TaskId("2");
        assertLevelThreeIsNext(Challenge2Activity.class, Phase2Activity.class);
        // Phase2Activity.saveLevel later stores this value in Phase2Levelinfo when a level is
        // credited.
        assertEquals("3", AppUtil.phase2levlno);
    }
}
