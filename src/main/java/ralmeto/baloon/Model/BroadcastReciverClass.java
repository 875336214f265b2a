/*
 * Sets the static isInstalling flags on both Phase1Actvity and Phase2Activity when a received
 * broadcast's data string begins with the package: scheme.
 */
package ralmeto.baloon.Model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ralmeto.baloon.Phase1Actvity;
import ralmeto.baloon.Phase2Activity;

public class BroadcastReciverClass extends BroadcastReceiver {

    public BroadcastReciverClass() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Intents whose data does not start with package: leave both flags untouched.
        if (intent.getDataString().startsWith("package:")) {
            Phase1Actvity.isInstalling = true;
            Phase2Activity.isInstalling = true;
               }
    }
}
