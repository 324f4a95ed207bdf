/*
 * Splash step: it waits two seconds, then sends the user either to the gesture lock screen or to
 * the main tabs, and finishes the splash activity.
 */
package com.rd.loan.activity;

import android.content.Intent;

import com.rd.sfqz.lock.LockActivity;
import com.rd.sfqz.model.BaseVo;

class LoadingSplashTask implements Runnable {
    final LoadingActivity activity;

    LoadingSplashTask(final LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            // Writes the stored uid into the static BaseVo.UID. A missing uid becomes the string
            // "-1".
            BaseVo.UID = activity.prefs.getInt(BaseVo.GESTURE_UID, -1) + "";
            // The key is per user, for example GESTURE_LOCK_KEY + "_7" for uid 7.
            String lockGesture = activity.prefs.getString(BaseVo.GESTURE_LOCK_KEY + "_" + BaseVo.UID, null);
            Intent intent;

            if ("-1".equals(BaseVo.UID) || lockGesture == null) {
                intent = new Intent(activity.context, MainTabActivity.class);
            } else {
                intent = new Intent(activity.context, LockActivity.class);
                intent.putExtra(BaseVo.GESTURE_LOCK_LOGIN, true);
            }

            activity.startActivity(intent);
            activity.finish();
        } catch (InterruptedException e) {
            // If the sleep is interrupted, no activity is started and the splash stays open.
            e.printStackTrace();
        }
    }
}
