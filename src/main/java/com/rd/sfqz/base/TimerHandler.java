/*
 * Main-thread handler that turns HeartbeatTask ticks into the background lock timeout, reading and
 * writing BaseApplication's lockActive and lockCounter.
 */
package com.rd.sfqz.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rd.sfqz.model.BaseVo;

/**
 * 锁屏倒计时: counts lockCounter up once a second while lockActive is set (the app is in the
 * background). At LOCK_SECONDS it writes prefs IS_HQB=false, so the next BaseActivity.onResume
 * opens LockActivity, and stops counting. LockActivity sets IS_HQB back to true once unlocked.
 */
public class TimerHandler extends Handler {
    /** Seconds in the background before the gesture lock is due. */
    static final int LOCK_SECONDS = 60;

    private final BaseApplication app;

    public TimerHandler(BaseApplication app) {
        super(Looper.getMainLooper());
        this.app = app;
    }

    @Override
    public void handleMessage(Message msg) {
        // lockCounter only increases while lockActive is true because of the short-circuit.
        // Counting from 0, the 60th tick reaches 60 and the lock fires.
        if (app.lockActive && ++app.lockCounter >= LOCK_SECONDS) {
            app.resetLockState();
            // commit writes synchronously, so the flag is stored before the next onResume reads
            // it.
            app.getSharedPreferences("hqb", Context.MODE_PRIVATE).edit().putBoolean(BaseVo.IS_HQB, false).commit();
        }
    }
}
