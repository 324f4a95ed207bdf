/*
 * Drives the login screen under Robolectric and checks what a login leaves behind: the token in
 * the application, BaseVo.UID, the stored phone, the gesture token copies and the next screen to
 * start. Each test starts the activity with login(), fills both fields and clicks with tap(), then
 * polls with TestSupport.waitUntil because the server reply arrives asynchronously. setUp resets
 * the static BaseVo fields that the login path reads and writes, so one test's leftovers can't
 * steer the next. The store behind TestSupport.store() is only read while holding its monitor.
 */
package com.rd.sfqz.activity.other;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import com.rd.loan.activity.MainTabActivity;
import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login (LoginActivity, URL_OAUTH_TOKEN). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        // IS_NEW_VERSION decides whether a user without a gesture is offered one after login. If
        // another test left it true, a plain login would wait on that dialog instead of finishing.
        BaseVo.IS_NEW_VERSION = false;
        // Cleared so that the later assertion on BaseVo.UID proves this login wrote it.
        BaseVo.UID = "";
    }

    /** The login screen as the account tab opens it (MainTabClickListener: tabHostId 2). */
    static LoginActivity login(int tabHostId) {
        // The tabHostId extra is handed back to MainTabActivity after a login. Tests pass 2 where
        // the returned tab is checked and 0 where it isn't.
        return TestSupport.start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("tabHostId", tabHostId));
    }

    /**
     * Validation and sending both happen inside the click. A toast from a local check can
     * therefore be read as soon as this returns, with no wait.
     */
    static void tap(LoginActivity activity, String phone, String password) {
        activity.phoneEdit.setText(phone);
        activity.passwordEdit.setText(password);
        activity.findViewById(R.id.login_btn_login).performClick();
    }

    @Test
    public void loginStoresTheSessionAndReturnsToTheTab() {
        Store.User user = TestSupport.newUser();
        LoginActivity activity = login(2);
        tap(activity, user.phone, "abc12345");
        // Finishing is the only sign the test has that the asynchronous login reply has been
        // handled.
        TestSupport.waitUntil(activity::isFinishing);
        String token = activity.app.getOauthToken().getInformation().getOauth_token();
        // The token the activity received must map back to the same user in the store.
        synchronized (TestSupport.store()) {
            assertEquals(user.uid, TestSupport.store().userOf(token).uid);
        }
        // BaseVo.UID holds the uid as a string, so the int is concatenated onto "" before
        // comparing.
        assertEquals("" + user.uid, BaseVo.UID);
        assertEquals(user.phone, activity.prefs.getString("USERNAME", null));
        // No gesture yet: nothing is copied for the next start.
        assertEquals(-1, activity.prefs.getInt(BaseVo.GESTURE_UID, -1));
        // A successful login returns to MainTabActivity with the same tab it was opened from.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("tabHostId", 0));
        // The phone is offered again on the next login.
        assertEquals(user.phone, login(0).phoneEdit.getText().toString());
    }

    @Test
    public void checksRunInOrderAndTheServerRefusesAWrongPassword() {
        Store.User user = TestSupport.newUser();
        LoginActivity activity = login(0);
        // With only seven digits the phone check fails first. Each click stops at its first
        // failing check, so the password is not looked at.
        tap(activity, "1391234", "abc12345");
        assertEquals(activity.getString(R.string.the_phone_format_error), ShadowToast.getTextOfLatestToast());
        // An empty password gets its own message, checked before the format check that follows.
        tap(activity, user.phone, "");
        assertEquals(activity.getString(R.string.please_input_pwd), ShadowToast.getTextOfLatestToast());
        tap(activity, user.phone, "abc");
        assertEquals(activity.getString(R.string.the_password_format_error), ShadowToast.getTextOfLatestToast());
        // One character more than the accepted password passes every local check and reaches the
        // server. The server's refusal arrives as a toast, no token is kept and the screen stays
        // open.
        tap(activity, user.phone, "abc123456");
        TestSupport.waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(activity.app.getOauthToken());
        assertFalse(activity.isFinishing());

        // Without an active network the click shows http_failure at once, so no wait is needed.
        // This is done last because the connectivity state stays changed for the rest of the test.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(activity, user.phone, "abc12345");
        assertEquals(activity.getString(R.string.http_failure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherResCodesShowTheirMessages() {
        LoginActivity activity = login(0);
        // Calls the response listener directly with raw JSON, with no network involved, to reach
        // the res_code branches a real login rarely returns.
        LoginResponseListener listener = new LoginResponseListener(activity);
        // Each pair maps a res_code to the string resource its toast must show.
        int[][] cases = {{2, R.string.appkey_error}, {5, R.string.signature_error}, {7, R.string.http_unknown}};
        for (int[] c : cases) {
            listener.onResponse("{\"res_code\":" + c[0] + "}");
            assertEquals(activity.getString(c[1]), ShadowToast.getTextOfLatestToast());
        }
        // After the reset, a null latest toast proves that res_codes 3 and 4 raise no toast at
        // all.
        ShadowToast.reset();
        listener.onResponse("{\"res_code\":3}");
        listener.onResponse("{\"res_code\":4}");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aGestureUserGetsTheTokensCopiedAndANewVersionOffersTheGesture() {
        Store.User user = TestSupport.newUser();
        // The "hqb" preferences hold the gesture under GESTURE_LOCK_KEY + "_" + uid. Having that
        // entry is what marks this user as a gesture user.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("hqb", Context.MODE_PRIVATE);
        prefs.edit().putString(BaseVo.GESTURE_LOCK_KEY + "_" + user.uid, "1235").commit();
        BaseVo.IS_NEW_VERSION = true;
        LoginActivity activity = login(0);
        tap(activity, user.phone, "abc12345");
        TestSupport.waitUntil(activity::isFinishing);
        // A user who already has a gesture gets no dialog. Both tokens are copied into the
        // GESTURE_ preference keys, and no activity is started from this screen.
        assertNull(activity.gestureDialog);
        assertEquals(user.uid, prefs.getInt(BaseVo.GESTURE_UID, -1));
        assertEquals(activity.app.getOauthToken().getInformation().getOauth_token(), prefs.getString(BaseVo.GESTURE_OAUTH_TOKEN, null));
        assertEquals(activity.app.getOauthToken().getInformation().getRefresh_token(), prefs.getString(BaseVo.GESTURE_REFRESH_TOKEN, null));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A user without a gesture is offered one on a new version's first login; "not now" goes back to the tab.
        LoginActivity other = login(2);
        tap(other, TestSupport.newUser().phone, "abc12345");
        // The dialog is only created once the login reply has been handled, hence the poll.
        TestSupport.waitUntil(() -> other.gestureDialog != null);
        assertTrue(other.gestureDialog.isShowing());
        // "Not now" clears IS_NEW_VERSION, so the offer comes once per version. The screen then
        // finishes and reopens tab 2.
        other.gestureDialog.findViewById(R.id.dialog_hint_btn_cancel).performClick();
        assertFalse(BaseVo.IS_NEW_VERSION);
        assertTrue(other.isFinishing());
        assertEquals(2, shadowOf(other).getNextStartedActivity().getIntExtra("tabHostId", 0));
    }

    @Test
    public void backClearsTheSessionAndLinksOpenRegisterOrForgotten() {
        LoginActivity activity = login(2);
        // Places a session in the application so the back key has one to drop.
        TestSupport.signIn(activity.app, TestSupport.newUser());
        // A key-down event alone is enough to trigger the back handling.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(activity.app.getOauthToken());
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        // Unlike a successful login, going back opens the main tabs without any tabHostId extra.
        assertFalse(next.hasExtra("tabHostId"));

        LoginActivity links = login(0);
        links.findViewById(R.id.login_tv_forgetpwd).performClick();
        // Forgot-password opens on top and leaves login open, while the register link below also
        // finishes the login screen.
        assertEquals(ForgetPwdActivity.class.getName(), shadowOf(links).getNextStartedActivity().getComponent().getClassName());
        assertFalse(links.isFinishing());
        links.findViewById(R.id.login_tv_register).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(links).getNextStartedActivity().getComponent().getClassName());
        assertTrue(links.isFinishing());
    }
}
