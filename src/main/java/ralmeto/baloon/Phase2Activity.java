/*
 * Reuses the whole phase-1 level screen and overrides only its two hooks: where to go back to and
 * where to store the finished level.
 */
package ralmeto.baloon;

import ralmeto.baloon.Model.AppUtil;
import ralmeto.baloon.Model.Phase2Levelinfo;

/**
 * Plays a phase-2 level as Phase1Actvity plays a phase-1 level, storing its progress in
 * Phase2Levelinfo and returning to Challenge2Activity. Its isInstalling is the one it inherits.
 */
public class Phase2Activity extends Phase1Actvity {

    @Override
    protected Class<?> levelPicker() {
        return Challenge2Activity.class;
    }

    @Override
    protected void saveLevel() {
        // The number is AppUtil.phase2levlno, which the phase-2 picker sets; the tests expect "3"
        // after a tap on level three.
        new Phase2Levelinfo(this).setKey_TaskId(AppUtil.phase2levlno);
    }
}
