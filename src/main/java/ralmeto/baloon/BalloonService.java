/*
 * Listens for newly added packages for as long as this intent service is alive. The receiver is
 * created and registered in onCreate and unregistered in onDestroy, so each registration is paired
 * with one unregistration. Incoming intents are handled one at a time on the service's worker
 * thread.
 */
package ralmeto.baloon;

import android.app.IntentService;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;

import ralmeto.baloon.Model.BroadcastReciverClass;

/**
 * Service that, while it runs, keeps a receiver for newly installed packages registered.
 */
public class BalloonService extends IntentService {

    BroadcastReciverClass br;
    public static final String UCID = "ucid";

    public BalloonService() {
        super("BalloonService");
    }

    @Override
    public void onCreate() {
        // The receiver has to exist before registerbroadcast runs, because registration passes
        // this field.
        br = new BroadcastReciverClass();
        super.onCreate();
        registerbroadcast();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    private void registerbroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry a package: data URI, so a filter without this scheme would
        // match none of them.
        filter.addDataScheme("package");
        registerReceiver(br, filter);

    }

    @Override
    public void onDestroy() {
        unregisterReceiver(br);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        int ucid = intent.getIntExtra(UCID, 0);
    }
}
