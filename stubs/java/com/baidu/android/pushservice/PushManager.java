/*
 * Stand-in for the Baidu push service (com.baidu.android.pushservice): no push server. startWork
 * binds at once: on the main looper it sends the app's own package a broadcast with the action
 * PushMessageReceiver.ACTION_RECEIVE, which the app's PushMessageReceiver subclass (declared in
 * the manifest with that action) turns into onBind(context, 0, appId, userId, channelId,
 * requestId). The app id comes from the api key, the user id is fixed for the run, and every
 * bind gets a new channel id and request id.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

public class PushManager {

    private static final Random RANDOM = new Random();
    private static final String USER_ID = String.valueOf(700000000000000000L + (RANDOM.nextLong() & 0xffffffffffffL));
    private static final AtomicLong CHANNEL = new AtomicLong(3500000000000000000L + (RANDOM.nextLong() & 0xffffffffffffL));

    private PushManager() {
    }

    /**
     * loginType is ignored and the api key is never checked: it only feeds the app id through its
     * hash, and onBind always gets errorCode 0. The real service validates the key with its server
     * and reports a nonzero errorCode when binding fails.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE);
        intent.setPackage(app.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_METHOD, PushMessageReceiver.METHOD_BIND);
        intent.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0);
        intent.putExtra(PushMessageReceiver.EXTRA_APP_ID,
                String.valueOf(1000000 + ((apiKey == null ? 0 : apiKey.hashCode()) & 0x7fffffff) % 9000000));
        intent.putExtra(PushMessageReceiver.EXTRA_USER_ID, USER_ID);
        intent.putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, String.valueOf(CHANNEL.incrementAndGet()));
        intent.putExtra(PushMessageReceiver.EXTRA_REQUEST_ID, String.valueOf(100000000 + RANDOM.nextInt(900000000)));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                app.sendBroadcast(intent);
            }
        });
    }
}
