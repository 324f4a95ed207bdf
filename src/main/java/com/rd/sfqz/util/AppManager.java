/*
 * A process-wide registry of activities. addActivity pushes each one, and finishAllActivities
 * finishes those not already finishing and empties the stack. exitApp uses both before ending the
 * process.
 */
package com.rd.sfqz.util;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

import java.util.Stack;

/**
 * 界面管理: keeps every BaseActivity that was created, so the app can close them all.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activities = new Stack<Activity>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishAllActivities() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /** 退出应用: closes every activity, tells analytics and ends the process. */
    public void exitApp() {
        // The top activity is read before finishAllActivities clears the stack, because it is the
        // context passed to MobclickAgent.onKillProcess. With no activity registered, that call is
        // skipped.
        Activity top = activities.isEmpty() ? null : activities.peek();
        finishAllActivities();
        if (top != null) {
            MobclickAgent.onKillProcess(top);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
