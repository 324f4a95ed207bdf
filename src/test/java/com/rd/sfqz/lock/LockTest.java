/*
 * Covers the gesture lock end to end. Login sets the gesture through LockSetupActivity, the splash
 * asks for it on a fresh start, and a heartbeat-driven timer asks again after a minute outside the
 * app. The account centre can also close or replace the gesture. draw() turns a digit pattern into
 * touch events on the LockPatternView, and tick() runs HeartbeatTask. Gestures are kept in the
 * "hqb" preferences under GESTURE_LOCK_KEY + "_" + uid. setUp resets the static BaseVo fields that
 * login and the lock read, so tests stay independent.
 */
package com.rd.sfqz.lock;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.rd.loan.activity.LoadingActivity;
import com.rd.loan.activity.MainTabActivity;
import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.activity.more.VersionActivity;
import com.rd.sfqz.activity.other.LoginActivity;
import com.rd.sfqz.base.BaseApplication;
import com.rd.sfqz.base.HeartbeatTask;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.server.Store;
import com.rd.sfqz.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gesture lock: set after login, asked on the next start, after the lock time away, and closed or changed. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {
    private BaseApplication app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("hqb", Context.MODE_PRIVATE);
        BaseVo.IS_NEW_VERSION = false;
        BaseVo.UID = "";
    }

    /** A finger joins the dots of the pattern (digits 1..9, row by row) and lifts. */
    static void draw(Activity activity, String pattern) {
        // The dots form a 3 by 3 grid. Digit d is column (d-1)%3 and row (d-1)/3, and each is
        // touched at its cell's centre.
        LockPatternView view = (LockPatternView) activity.findViewById(R.id.lock_pattern);
        // The view has its laid-out size here, because the activity was fully started before draw
        // is called.
        float cell = view.getWidth() / 3f;
        long t = SystemClock.uptimeMillis();
        // The loop sends length + 1 events. For "1235": a DOWN on dot 0, MOVEs over dots 1, 2 and
        // 4, then an UP repeating dot 4, because Math.min clamps the last index.
        for (int i = 0; i <= pattern.length(); i++) {
            int dot = pattern.charAt(Math.min(i, pattern.length() - 1)) - '1';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == pattern.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share the same down time and are spaced 50 ms apart.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, cell * (dot % 3 + 0.5f), cell * (dot / 3 + 0.5f), 0));
        }
    }

    private static String hint(Activity activity) {
        return ((TextView) activity.findViewById(R.id.lock_tv_hint)).getText().toString();
    }

    private static String next(Activity activity) {
        // Peeking leaves the intent queued, so a later getNextStartedActivity still returns it.
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private Store.User signedInWithGesture(String gesture) {
        Store.User user = TestSupport.newUser();
        TestSupport.signIn(app, user);
        // Storing a gesture under the user's key is what makes the lock treat this user as locked.
        prefs.edit().putString(BaseVo.GESTURE_LOCK_KEY + "_" + user.uid, gesture).commit();
        return user;
    }

    @Test
    public void gestureSetAtFirstLoginUnlocksTheNextStart() {
        // On a new version, a user without a gesture is offered one after login.
        BaseVo.IS_NEW_VERSION = true;
        Store.User user = TestSupport.newUser();
        LoginActivity login = TestSupport.start(LoginActivity.class, new Intent(app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_et_phone)).setText(user.phone);
        ((EditText) login.findViewById(R.id.login_et_password)).setText("abc12345");
        login.findViewById(R.id.login_btn_login).performClick();
        TestSupport.waitUntil(() -> login.gestureDialog != null);
        assertTrue(login.gestureDialog.isShowing());
        login.gestureDialog.findViewById(R.id.dialog_hint_btn_ensure).performClick();
        assertFalse(BaseVo.IS_NEW_VERSION);
        LockSetupActivity setup = TestSupport.start(LockSetupActivity.class, shadowOf(login).getNextStartedActivity());
        draw(setup, "1235");
        // The first drawing only asks for a repeat. The matching second drawing saves the gesture
        // and finishes the setup screen.
        assertEquals(setup.getString(R.string.gesture_draw_again), hint(setup));
        draw(setup, "1235");
        assertTrue(setup.isFinishing());
        String token = app.getOauthToken().getInformation().getOauth_token();

        // The app starts again: a new process holds no session; the splash finds the gesture.
        app.setOauthToken(null);
        // Clearing the session and UID reproduces a fresh process, so only the stored copies can
        // restore the login.
        BaseVo.UID = "";
        app.getSharedPreferences("version", Context.MODE_PRIVATE).edit().putBoolean("v" + AppUtils.getVersionName(app), false).commit();
        LoadingActivity loading = TestSupport.start(LoadingActivity.class, new Intent(Intent.ACTION_MAIN).setClassName(app, LoadingActivity.class.getName()));
        TestSupport.waitUntil(() -> next(loading) != null);
        Intent intent = shadowOf(loading).getNextStartedActivity();
        // The splash opens the lock in login mode through the GESTURE_LOCK_LOGIN extra.
        assertTrue(intent.getBooleanExtra(BaseVo.GESTURE_LOCK_LOGIN, false));
        LockActivity lock = TestSupport.start(LockActivity.class, intent);
        draw(lock, "1236");
        // A wrong pattern shows gesture_wrong, restores no session and starts nothing.
        assertEquals(lock.getString(R.string.gesture_wrong), hint(lock));
        assertNull(app.getOauthToken());
        assertNull(next(lock));
        draw(lock, "1235");
        assertEquals(MainTabActivity.class.getName(), next(lock));
        // The right pattern restores the same token that login copied, and the store still maps it
        // to the user.
        assertEquals(token, app.getOauthToken().getInformation().getOauth_token());
        synchronized (TestSupport.store()) {
            assertEquals(user.uid, TestSupport.store().userOf(token).uid);
        }
    }

    private void tick(int seconds) {
        // The tests treat one run as one second: 59 runs leave IS_HQB true and the 60th clears it.
        // Idling the looper delivers whatever the runs posted.
        for (int i = 0; i < seconds; i++) new HeartbeatTask(app).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void topPackage(String pkg) {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        // The package of the top task decides whether stopping a screen counts as leaving the app.
        top.topActivity = new ComponentName(pkg, pkg + ".Main");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
    }

    @Test
    public void leavingTheAppForTheLockTimeAsksForTheGesture() {
        signedInWithGesture("1235");
        ActivityController<VersionActivity> screen = Robolectric.buildActivity(VersionActivity.class).setup();
        // Moving to another screen of the app starts no lock countdown.
        topPackage("com.rd.sfqz");
        screen.pause().stop();
        tick(60);
        // A minute spent inside the app leaves IS_HQB true, and returning asks for nothing.
        assertTrue(prefs.getBoolean(BaseVo.IS_HQB, true));
        screen.restart().resume();
        assertNull(next(screen.get()));

        topPackage("com.android.launcher");
        screen.pause().stop();
        // Fifty-nine seconds outside the app are not enough, and the flag is still true.
        tick(59);
        assertTrue(prefs.getBoolean(BaseVo.IS_HQB, true));
        tick(1);
        assertFalse(prefs.getBoolean(BaseVo.IS_HQB, true));
        screen.restart().resume();
        // Once IS_HQB has turned false, resuming any screen starts LockActivity.
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), intent.getComponent().getClassName());
        LockActivity lock = TestSupport.start(LockActivity.class, intent);
        draw(lock, "1235");
        assertTrue(lock.isFinishing());
        // Unlocking sets IS_HQB back to true and finishes the lock screen.
        assertTrue(prefs.getBoolean(BaseVo.IS_HQB, false));
    }

    @Test
    public void accountCentreClosesOrChangesTheGesture() {
        Store.User user = signedInWithGesture("1235");
        String key = BaseVo.GESTURE_LOCK_KEY + "_" + user.uid;
        // In close mode, a wrong pattern keeps both the screen and the session, while the right
        // one removes the stored gesture.
        LockActivity close = TestSupport.start(LockActivity.class, new Intent(app, LockActivity.class).putExtra(BaseVo.GESTURE_LOCK_CLOSE, true));
        draw(close, "159");
        assertEquals(close.getString(R.string.gesture_wrong), hint(close));
        assertFalse(close.isFinishing());
        assertNotNull(app.getOauthToken());
        draw(close, "1235");
        assertTrue(close.isFinishing());
        assertNull(prefs.getString(key, null));

        prefs.edit().putString(key, "1235").commit();
        // In modify mode, the correct old gesture opens the setup screen.
        LockActivity modify = TestSupport.start(LockActivity.class, new Intent(app, LockActivity.class).putExtra(BaseVo.GESTURE_LOCK_MODIFY, true));
        draw(modify, "1235");
        LockSetupActivity setup = TestSupport.start(LockSetupActivity.class, shadowOf(modify).getNextStartedActivity());
        draw(setup, "123");
        // Three dots are refused as too short before any repeat is asked for.
        assertEquals(setup.getString(R.string.gesture_too_short), hint(setup));
        draw(setup, "1478");
        draw(setup, "1479");
        // A mismatched repeat keeps the old gesture stored. Only the matching pair below replaces
        // it.
        assertEquals(setup.getString(R.string.gesture_not_match), hint(setup));
        assertEquals("1235", prefs.getString(key, null));
        draw(setup, "1478");
        draw(setup, "1478");
        assertTrue(setup.isFinishing());
        assertEquals("1478", prefs.getString(key, null));
    }
}
