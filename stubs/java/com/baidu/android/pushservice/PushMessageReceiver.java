/*
 * Stand-in for the Baidu push service (com.baidu.android.pushservice): the receiver an app
 * extends and declares in its manifest with an intent-filter for ACTION_RECEIVE. It turns
 * PushManager's bind broadcast into onBind; the SDK's other callbacks are here as no-ops for
 * subclasses to override, and the stand-in never calls them.
 */
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";

    static final String EXTRA_METHOD = "method";
    static final String METHOD_BIND = "method_bind";
    static final String EXTRA_ERROR_CODE = "error_msg";
    static final String EXTRA_APP_ID = "app_id";
    static final String EXTRA_USER_ID = "user_id";
    static final String EXTRA_CHANNEL_ID = "channel_id";
    static final String EXTRA_REQUEST_ID = "request_id";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (ACTION_RECEIVE.equals(intent.getAction())
                && METHOD_BIND.equals(intent.getStringExtra(EXTRA_METHOD))) {
            onBind(context, intent.getIntExtra(EXTRA_ERROR_CODE, 0), intent.getStringExtra(EXTRA_APP_ID),
                    intent.getStringExtra(EXTRA_USER_ID), intent.getStringExtra(EXTRA_CHANNEL_ID),
                    intent.getStringExtra(EXTRA_REQUEST_ID));
        }
    }

    public abstract void onBind(Context context, int errorCode, String appId, String userId,
            String channelId, String requestId);

    public void onUnbind(Context context, int errorCode, String requestId) {
    }

    public void onSetTags(Context context, int errorCode, List<String> successTags,
            List<String> failTags, String requestId) {
    }

    public void onDelTags(Context context, int errorCode, List<String> successTags,
            List<String> failTags, String requestId) {
    }

    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
    }

    public void onMessage(Context context, String message, String customContentString) {
    }

    public void onNotificationClicked(Context context, String title, String description,
            String customContentString) {
    }

    public void onNotificationArrived(Context context, String title, String description,
            String customContentString) {
    }
}
