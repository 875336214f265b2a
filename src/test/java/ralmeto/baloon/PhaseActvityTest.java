/*
 * Checks how opening the phase chooser treats progress stored on the device. GameServer is asked
 * about the current uid: a uid it has no credit for clears both phases, and a credited uid keeps
 * them. With no network, or no answer, the stored values stay.
 */
package ralmeto.baloon;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;

import ralmeto.baloon.Model.Phase1Levelinfo;
import ralmeto.baloon.Model.Phase2Levelinfo;

public class PhaseActvityTest extends AppHost {

    /** Stores progress in both phases, opens the chooser as uid and returns what progress is left. */
    private String progressAfterOpening(String uid) {
        new PerefernecInfo(app()).setKEY_UId(uid);
        new Phase1Levelinfo(app()).setKey_TaskId("3");
        new Phase2Levelinfo(app()).setKey_TaskId("2");
        open(PhaseActvity.class);
        // Joins both values with a comma, so "," means both are empty and "3,2" means both were
        // kept.
        return new Phase1Levelinfo(app()).getKey_TaskId() + "," + new Phase2Levelinfo(app()).getKey_TaskId();
    }

    @Test
    public void serverWithoutProgressForTheUidResetsBothPhases() {
        assertEquals(",", progressAfterOpening("new-player"));
    }

    @Test
    public void serverThatCreditedTheUidKeepsProgress() {
        // Makes GameServer report progress for this uid before the chooser asks.
        server.credit("player-7");
        assertEquals("3,2", progressAfterOpening("player-7"));
    }

    @Test
    public void offlineOrUnansweredProgressIsKept() throws IOException {
        // Offline for the rest of this test, so the request for progress is not answered.
        goOffline();
        assertEquals("3,2", progressAfterOpening("new-player"));
        server.stop();
        try {
            assertEquals("3,2", progressAfterOpening("new-player"));
        } finally {
            startServer();
        }
    }

    @Test
    public void phasesOpenTheirLevelPickers() {
        PhaseActvity phases = open(PhaseActvity.class);
        phases.findViewById(R.id.imgphase1).performClick();
        follow(phases, ChallengeActivity.class);
        phases.findViewById(R.id.imgphase2).performClick();
        follow(phases, Challenge2Activity.class);
    }
}
