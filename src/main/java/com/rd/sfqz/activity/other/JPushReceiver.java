/*
 * Broadcast receiver that acts only on JPush's notification-opened action and ignores every other
 * action it receives.
 */
package com.rd.sfqz.activity.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

/**
 * JPush推送接收：点击通知时打开推送详情，通知的extras原样传给JPushDetailActivity
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent detail = new Intent(context, JPushDetailActivity.class);
            detail.putExtras(intent);
            // Needed because startActivity is called with a receiver's Context, which is not an
            // Activity.
            detail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(detail);
        }
    }
}
