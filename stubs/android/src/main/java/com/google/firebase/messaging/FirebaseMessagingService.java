// Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessagingService (Firebase needs Play
// services and a configured project, neither of which runs under Robolectric). As in Firebase, the host
// delivers a push by starting the app's subclass (declared with the MESSAGING_EVENT intent filter) with
// an intent whose extras are the data, and a new token with the NEW_TOKEN action; the callbacks run on
// a background thread. Tests and the start command build those intents with messageIntent/tokenIntent
// and start the service through Robolectric (e.g. Robolectric.buildService(cls, intent).create().startCommand(0, 1)).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public final int onStartCommand(final Intent intent, int flags, final int startId) {
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        EXECUTOR.execute(() -> {
            try {
                if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                    onNewToken(intent.getStringExtra("token"));
                } else if (ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                    onMessageReceived(new RemoteMessage(intent.getExtras()));
                }
            } finally {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Stand-in only (the host's side): the intent that delivers a push with these data to the app.
     */
    public static Intent messageIntent(Context context, Map<String, String> data) {
        Bundle extras = new Bundle();
        extras.putString("from", "stand-in");
        for (Map.Entry<String, String> entry : data.entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        return new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName()).putExtras(extras);
    }

    /**
     * Stand-in only (the host's side): the intent that tells the app its push token.
     */
    public static Intent tokenIntent(Context context, String token) {
        return new Intent(ACTION_NEW_TOKEN).setPackage(context.getPackageName()).putExtra("token", token);
    }
}
