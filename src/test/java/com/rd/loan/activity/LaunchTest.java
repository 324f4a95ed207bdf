/*
 * Checks what the launcher's LoadingActivity does under Robolectric on a first run and on a later
 * run. On a first run it shows a four-page guide whose enter button only works on the last page
 * and opens MainTabActivity. On a later run it shows the splash image for at least two seconds,
 * then opens MainTabActivity, or LockActivity when a gesture pattern is stored. Both tests start
 * the activity through launch(). The run is told apart by the "v1.0.0" flag in the "version"
 * preferences, and the first-run test also resets the static BaseVo.IS_NEW_VERSION.
 */
package com.rd.loan.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.lock.LockActivity;
import com.rd.sfqz.model.BaseVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash and first-run guide (LoadingActivity, the launcher). */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Takes the Intent the package manager gives for the launcher, so the manifest's launcher
     * entry is what gets started; TestSupport.start also starts the local server before building
     * the activity.
     */
    private static LoadingActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        return TestSupport.start(LoadingActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void firstRunShowsGuideAndEnterOnLastPage() {
        // The static may still be true from an earlier test in the same JVM, so it is cleared
        // here; the assertion below then shows the launch itself set it.
        BaseVo.IS_NEW_VERSION = false;
        LoadingActivity loading = launch();
        ViewPager guide = (ViewPager) loading.findViewById(R.id.loading_viewpager);
        View enter = loading.findViewById(R.id.loading_btn);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(4, guide.getAdapter().getCount());
        assertTrue(BaseVo.IS_NEW_VERSION);
        // The lookup defaults to true when the key is absent, so reading false shows the launch
        // stored the flag.
        assertFalse(loading.getSharedPreferences("version", Context.MODE_PRIVATE).getBoolean("v1.0.0", true));
        // Pages 1 and 2 both keep the enter button hidden and unclickable; page 0 is not selected
        // again here.
        for (int page = 1; page < 3; page++) {
            guide.setCurrentItem(page);
            assertEquals(View.GONE, enter.getVisibility());
            assertFalse(enter.isClickable());
        }
        // Page 3 is the last of the four pages, and only there does the button become visible and
        // clickable.
        guide.setCurrentItem(3);
        assertEquals(View.VISIBLE, enter.getVisibility());
        assertTrue(enter.isClickable());
        enter.performClick();
        assertEquals(MainTabActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void laterRunSplashesTwoSecondsThenMainTabsOrLock() {
        Context app = RuntimeEnvironment.getApplication();
        // Storing false marks the guide as already seen, so this launch takes the splash path.
        app.getSharedPreferences("version", Context.MODE_PRIVATE).edit().putBoolean("v1.0.0", false).commit();
        // The clock is read before the launch, so the check below covers the whole splash delay.
        long started = System.currentTimeMillis();
        LoadingActivity loading = launch();
        assertFalse(loading.isFinishing());
        assertEquals(View.GONE, loading.findViewById(R.id.loading_viewpager).getVisibility());
        assertEquals(R.drawable.img_loading, shadowOf(loading.findViewById(R.id.loading_rl).getBackground()).getCreatedFromResId());
        // Loops until the activity finishes, for up to 10 s; the elapsed real time must then be at
        // least 2000 ms.
        TestSupport.waitUntil(loading::isFinishing);
        assertTrue(System.currentTimeMillis() - started >= 2000);
        assertEquals(MainTabActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());

        // A gesture uid of 42 and a pattern under the key that ends in "_42" make the next launch
        // find a lock for that user.
        app.getSharedPreferences("hqb", Context.MODE_PRIVATE).edit().putInt(BaseVo.GESTURE_UID, 42)
                .putString(BaseVo.GESTURE_LOCK_KEY + "_42", "0124").commit();
        LoadingActivity locked = launch();
        TestSupport.waitUntil(locked::isFinishing);
        Intent lock = shadowOf(locked).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        // The lock screen is opened in login mode, and the launch has copied the stored uid into
        // BaseVo.UID as the string "42".
        assertTrue(lock.getBooleanExtra(BaseVo.GESTURE_LOCK_LOGIN, false));
        assertEquals("42", BaseVo.UID);
    }
}
