/*
 * Walks the change-password screen opened from the account centre through its checks, which must
 * run in this order: a missing new password, a bad format, a mismatched repeat, a failed request,
 * then a wrong old password. Only after all of them does a correct change go through. submit fills
 * the three fields and returns the toast the tap produced. logIn then proves through the real
 * login screen that the old password is refused and the new one works.
 */
package com.rd.sfqz.activity.account;

import android.content.Intent;
import android.widget.EditText;

import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.rd.sfqz.R;
import com.rd.sfqz.activity.other.LoginActivity;
import com.rd.sfqz.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.rd.sfqz.TestSupport.waitUntil;
import static com.rd.sfqz.activity.account.AccountTest.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Changing the login password (ModifyPwdActivity) from the account centre. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwdTest {

    /** Fills the three fields and taps confirm; the toast it gives (after the server's answer when one is sent). */
    static String submit(ModifyPwdActivity m, String old, String pwd, String again) {
        // Clears the toast first so the wait below ends only on the toast from this submission.
        ShadowToast.reset();
        ((EditText) m.findViewById(R.id.modify_pwd_tv_oldpwd)).setText(old);
        ((EditText) m.findViewById(R.id.modify_pwd_tv_newpwd)).setText(pwd);
        ((EditText) m.findViewById(R.id.modify_pwd_tv_re_newpwd)).setText(again);
        m.findViewById(R.id.layout_bar_tv_right).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the login screen; whether the server took the password. */
    static boolean logIn(String phone, String password) {
        // Drops the current token so that a non-null token after the tap can only come from this
        // login.
        app().setOauthToken(null);
        ShadowToast.reset();
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class, new Intent(app(), LoginActivity.class)).setup().get();
        ((EditText) l.findViewById(R.id.login_et_phone)).setText(phone);
        ((EditText) l.findViewById(R.id.login_et_password)).setText(password);
        l.findViewById(R.id.login_btn_login).performClick();
        waitUntil(() -> app().getOauthToken() != null || ShadowToast.getTextOfLatestToast() != null);
        return app().getOauthToken() != null;
    }

    @Test
    public void checksInOrderThenTheOldPasswordStopsWorking() {
        Store.User u = AccountTest.signedIn(0);
        AccountCenterActivity c = AccountCenterTest.open().get();
        c.findViewById(R.id.account_center_ll_change_pwd).performClick();
        Intent next = shadowOf(c).getNextStartedActivity();
        ModifyPwdActivity m = Robolectric.buildActivity(ModifyPwdActivity.class, next).setup().get();
        assertEquals(m.getString(R.string.please_input_pwd), submit(m, "abc12345", "", "newpass88"));
        // "short" and "other" also differ, yet the format message is expected, so the format is
        // checked before the two new passwords are compared.
        assertEquals(m.getString(R.string.the_password_format_error), submit(m, "abc12345", "short", "other"));
        assertEquals(m.getString(R.string.n_newpwd_donot_equal_renewpwd), submit(m, "abc12345", "newpass88", "newpass89"));
        // a request that fails is told, and the password stays
        RequestQueue real = m.requestQueue;
        // A queue whose network throws NoConnectionError for every request, so the change fails
        // without ever reaching the server.
        m.requestQueue = new RequestQueue(new NoCache(), request -> {
            throw new NoConnectionError();
        });
        m.requestQueue.start();
        assertEquals(m.getString(R.string.http_error), submit(m, "abc12345", "newpass88", "newpass88"));
        // Stops the failing queue and puts the screen's own queue back, so the next submissions
        // reach the test server.
        m.requestQueue.stop();
        m.requestQueue = real;
        assertEquals("原密码错误", submit(m, "wrong1234", "newpass88", "newpass88"));
        // A refused old password leaves the screen open and the stored password unchanged.
        assertFalse(m.isFinishing());
        assertEquals("abc12345", u.password);
        assertEquals(m.getString(R.string.psw_modify_success), submit(m, "abc12345", "newpass88", "newpass88"));
        assertTrue(m.isFinishing());

        assertFalse(logIn(u.phone, "abc12345"));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(logIn(u.phone, "newpass88"));
        assertNotNull(app().getOauthToken().getInformation().getOauth_token());
        // A successful login gives no toast, so the latest toast reset at the start of logIn is
        // still null.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
