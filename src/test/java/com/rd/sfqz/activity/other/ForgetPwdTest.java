/*
 * Covers the forgotten-password screen, which moves through three layouts: get a code, set a new
 * password, log in again. toChangeStep opens the screen from the login link, sends a code and
 * checks it, reading the code from Store.SMS under the key "userpwd:" plus the phone number. One
 * case shows that the new password signs in and the old one no longer does. The other goes through
 * each step's input checks, shows the countdown stops once the page is destroyed, and shows that a
 * reset with a replaced code goes back to the first step.
 */
package com.rd.sfqz.activity.other;

import android.content.Intent;
import android.view.View;

import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgotten password (ForgetPwdActivity: URL_GET_CODE type=userpwd, URL_PWD_RESET). */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** From the login screen's link; the code is asked for the phone and checked. */
    private static ForgetPwdActivity toChangeStep(String phone) {
        // Starting from the login screen means the Intent used is the one its link builds.
        LoginActivity login = LoginTest.login(0);
        login.findViewById(R.id.login_tv_forgetpwd).performClick();
        ForgetPwdActivity a = TestSupport.start(ForgetPwdActivity.class, shadowOf(login).getNextStartedActivity());
        // Removing any earlier code makes the wait below see only the code this click sends.
        Store.SMS.remove("userpwd:" + phone);
        a.phoneEdit.setText(phone);
        a.findViewById(R.id.forgetpwd_tv_getcode).performClick();
        TestSupport.waitUntil(() -> Store.SMS.containsKey("userpwd:" + phone));
        a.codeEdit.setText(Store.SMS.get("userpwd:" + phone));
        a.findViewById(R.id.forgetpwd_btn_next_step).performClick();
        // The code check is answered asynchronously, and the password layout appears only after
        // the server accepts it.
        TestSupport.waitUntil(() -> a.changePwdLayout.getVisibility() == View.VISIBLE);
        return a;
    }

    private static void change(ForgetPwdActivity a, String pwd, String repwd) {
        a.newPwdEdit.setText(pwd);
        a.rePwdEdit.setText(repwd);
        a.findViewById(R.id.forgetpwd_btn_changepwd).performClick();
    }

    @Test
    public void theNewPasswordLogsInAndTheOldOneNoLonger() {
        Store.User user = TestSupport.newUser();
        ForgetPwdActivity a = toChangeStep(user.phone);
        change(a, "new12345", "new12345");
        TestSupport.waitUntil(() -> a.reLoginLayout.getVisibility() == View.VISIBLE);
        // After a successful reset the back control is hidden, leaving only the re-login button.
        assertEquals(View.INVISIBLE, a.backButton.getVisibility());
        a.findViewById(R.id.forgetpwd_btn_relogin).performClick();
        assertTrue(a.isFinishing());

        LoginActivity login = LoginTest.login(0);
        // abc12345 is the password newUser gives, as the last assertion of the next case shows.
        LoginTest.tap(login, user.phone, "abc12345");
        TestSupport.waitUntil(() -> "手机号或密码错误".equals(toast()));
        assertNull(login.app.getOauthToken());
        LoginTest.tap(login, user.phone, "new12345");
        TestSupport.waitUntil(login::isFinishing);
        assertNotNull(login.app.getOauthToken());
    }

    @Test
    public void eachStepChecksItsInputAndAFailedResetGoesBackWithTheBackControl() throws Exception {
        // Built with an ActivityController so the case can later pause, stop and destroy the page
        // itself.
        ActivityController<ForgetPwdActivity> page = Robolectric.buildActivity(ForgetPwdActivity.class, new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity.class)).setup();
        ForgetPwdActivity a = page.get();
        View getCode = a.findViewById(R.id.forgetpwd_tv_getcode), next = a.findViewById(R.id.forgetpwd_btn_next_step);
        getCode.performClick();
        assertEquals(a.getString(R.string.please_input_your_phone), toast());
        // A 10-digit number fails the local format check before any request is made.
        a.phoneEdit.setText("2391234567");
        getCode.performClick();
        assertEquals(a.getString(R.string.the_phone_format_error), toast());
        // The next step checks the phone before the code.
        next.performClick();
        assertEquals(a.getString(R.string.please_input_your_phone), toast());
        // newPhone gives a number with no account, which the server refuses a code for.
        a.phoneEdit.setText(TestSupport.newPhone());
        getCode.performClick();
        TestSupport.waitUntil(() -> "该手机号未注册".equals(toast()));
        next.performClick();
        assertEquals(a.getString(R.string.please_input_verification_code), toast());
        // This code passes the local checks and is refused by the server.
        a.codeEdit.setText("1234567");
        next.performClick();
        TestSupport.waitUntil(() -> "验证码错误".equals(toast()));
        assertEquals(View.GONE, a.changePwdLayout.getVisibility());
        // leaving the page stops its countdown
        page.pause().stop().destroy();
        // The short sleep lets any tick already running finish; if the countdown were still going,
        // it would change over the longer sleep.
        Thread.sleep(100);
        int left = a.countdown;
        Thread.sleep(1500);
        assertEquals(left, a.countdown);

        Store.User user = TestSupport.newUser();
        ForgetPwdActivity b = toChangeStep(user.phone);
        // Each case holds the new password, its repeat and the expected toast resource. Together
        // they cover an empty password, a bad format, an empty repeat and a mismatch.
        Object[][] cases = {{"", "", R.string.please_input_newpwd}, {"abc", "abc", R.string.the_password_format_error},
                {"new12345", "", R.string.please_input_newpwd_again}, {"new12345", "new12346", R.string.newpwd_donot_equal_renewpwd}};
        for (Object[] c : cases) {
            change(b, (String) c[0], (String) c[1]);
            assertEquals(b.getString((Integer) c[2]), toast());
        }
        // Another code was sent meanwhile: the one checked no longer resets.
        Store.SMS.put("userpwd:" + user.phone, "x");
        // Clearing toasts keeps the wait below from matching the same error toast left from the
        // first part.
        ShadowToast.reset();
        change(b, "new12345", "new12345");
        TestSupport.waitUntil(() -> "验证码错误".equals(toast()));
        // A refused reset returns to the get-code layout with the back control shown again.
        assertEquals(View.VISIBLE, b.getCodeLayout.getVisibility());
        assertEquals(View.GONE, b.changePwdLayout.getVisibility());
        assertEquals(View.VISIBLE, b.backButton.getVisibility());
        // The store still holds the password newUser gave, so nothing was changed.
        assertEquals("abc12345", user.password);
    }
}
