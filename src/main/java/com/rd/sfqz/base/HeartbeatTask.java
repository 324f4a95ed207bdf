/*
 * Keeps no count itself. Each run only posts an empty message with what 0, and the handler ignores
 * what.
 */
package com.rd.sfqz.base;

import java.util.TimerTask;

/**
 * 锁屏计时: runs every second on the lock Timer's thread and hands each tick to the
 * application's main-thread handler (TimerHandler).
 */
public class HeartbeatTask extends TimerTask {
    private final BaseApplication app;

    public HeartbeatTask(BaseApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        app.handler.sendEmptyMessage(0);
    }
}
