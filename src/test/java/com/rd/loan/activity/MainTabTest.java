/*
 * Drives MainTabActivity, the tab bar host, which main() starts with the wanted tab index in the
 * "tabHostId" extra. The first test maps each of the four tab specs to its screen and follows
 * clicks: the selected tab's label turns app_red and the others turn app_grey_9. While no token is
 * held, the account tab starts LoginActivity and does not switch tabs. The second test presses
 * back three times and tracks the static MainTabActivity.exitPending and the live Timer threads.
 * The last test checks that UpdateDialogListener does nothing for 5 and answers 6 with a warning
 * followed by a later exit.
 */
package com.rd.loan.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TabHost;

import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.activity.account.AccountActivity;
import com.rd.sfqz.activity.invest.ListsActivity;
import com.rd.sfqz.activity.more.MoreActivity;
import com.rd.sfqz.activity.other.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main tab bar (MainTabActivity). */
@RunWith(RobolectricTestRunner.class)
public class MainTabTest {

    /**
     * The index runs 0 to 3 in the order home, list, account, more, as the arrays of the first
     * test lay out.
     */
    private static MainTabActivity main(int tab) {
        return TestSupport.start(MainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("tabHostId", tab));
    }

    @Test
    public void tabsOpenTheirScreensAndAccountNeedsLogin() {
        // Starts on tab 3 with nobody signed in, so the account clicks below run the logged-out
        // path first.
        MainTabActivity main = main(3);
        TabHost tabHost = main.getTabHost();
        int red = main.getResources().getColor(R.color.app_red), grey = main.getResources().getColor(R.color.app_grey_9);
        int[] tags = {R.string.tab_home, R.string.tab_list, R.string.tab_account, R.string.tab_more};
        Class<?>[] screens = {HomeActivity.class, ListsActivity.class, AccountActivity.class, MoreActivity.class};
        for (int i = 0; i < 4; i++) {
            // The tag is the tab's label string, and the shadow TabHost only records each tab's
            // content Intent, so the Intent's class name is compared instead of a started screen.
            assertEquals(screens[i].getName(), shadowOf(shadowOf(tabHost).getSpecByTag(main.getString(tags[i]))).getContentAsIntent().getComponent().getClassName());
        }
        assertEquals(3, tabHost.getCurrentTab());
        assertEquals(red, main.moreLabel.getCurrentTextColor());
        assertEquals(grey, main.homeLabel.getCurrentTextColor());
        assertEquals(R.drawable.tab_more_select, shadowOf(main.moreIcon.getBackground()).getCreatedFromResId());
        // logged out, the account tab leaves the tab shown as it is
        main.findViewById(R.id.main_ll_account).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, tabHost.getCurrentTab());

        main.findViewById(R.id.main_ll_list).performClick();
        assertEquals(1, tabHost.getCurrentTab());
        assertEquals(red, main.listLabel.getCurrentTextColor());
        assertEquals(grey, main.moreLabel.getCurrentTextColor());

        main.findViewById(R.id.main_ll_account).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login Intent carries 2, the account tab's index, while tab 1 stays shown.
        assertEquals(2, login.getIntExtra("tabHostId", 0));
        assertEquals(1, tabHost.getCurrentTab());

        // Once a token is held, the same click starts nothing and switches to tab 2 directly.
        TestSupport.signIn(main.app, TestSupport.newUser());
        main.findViewById(R.id.main_ll_account).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(2, tabHost.getCurrentTab());
        assertEquals(red, main.accountLabel.getCurrentTextColor());
    }

    /**
     * Counts live threads whose names start with "Timer-", the default names of java.util.Timer
     * threads, to see when a back press's timer has ended.
     */
    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        // exitPending is static and can outlive earlier tests, so it is cleared before the
        // activity starts.
        MainTabActivity.exitPending = false;
        MainTabActivity main = main(0);
        TestSupport.signIn(main.app, TestSupport.newUser());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Baseline taken before any press, so threads that already exist do not count against the
        // wait below.
        long timers = timerThreads();
        main.dispatchKeyEvent(back);
        assertEquals(main.getString(R.string.home_exit), ShadowToast.getTextOfLatestToast());
        // The first press sets exitPending and shows home_exit; waiting for it to clear lets the
        // window lapse, so the next press counts as a first press again.
        TestSupport.waitUntil(() -> !MainTabActivity.exitPending);
        // the press's timer ends once it has run
        TestSupport.waitUntil(() -> timerThreads() <= timers);
        // Because the window lapsed, this press only shows a second toast and the process stays
        // alive.
        main.dispatchKeyEvent(back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // Coming within the window of the previous press, this press kills the process, drops the
        // token and finishes the activity.
        main.dispatchKeyEvent(back);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertNull(main.app.getOauthToken());
        assertTrue(main.isFinishing());
    }

    @Test
    public void declinedUpdateWarnsThenExits() {
        MainTabActivity main = main(0);
        // The condition holds at once, so this just idles the main looper one pass and lets
        // start-up work run before toasts are counted.
        TestSupport.waitUntil(() -> true);
        assertEquals(0, ShadowToast.shownToastCount());
        new UpdateDialogListener(main).onClick(5);
        assertEquals(0, ShadowToast.shownToastCount());
        new UpdateDialogListener(main).onClick(6);
        assertEquals(main.getString(R.string.sorry_for_you_can_not_use), ShadowToast.getTextOfLatestToast());
        // The kill is delayed: straight after the toast the process is still alive, and it is
        // killed only on a later looper pass.
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        TestSupport.waitUntil(() -> ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertTrue(main.isFinishing());
    }
}
