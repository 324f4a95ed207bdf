/*
 * Opens the screen shown after registration with a session already placed in the application, then
 * follows its sequence. It fetches the registration award, shows it in promptDialog, shows
 * gestureDialog once the prompt closes, and finally offers bind-a-card or skip. Token handling is
 * covered too: an expired token is refreshed before the award is fetched, and an unknown one ends
 * in errorDialog with no award dialog at all. Every dialog field is filled only after a reply
 * arrives, so each test polls for it first.
 */
package com.rd.sfqz.activity.other;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rd.loan.activity.MainTabActivity;
import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.activity.account.AddBankActivity;
import com.rd.sfqz.base.BaseApplication;
import com.rd.sfqz.lock.LockSetupActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.model.OauthTokenVo;
import com.rd.sfqz.server.PlatformServer;
import com.rd.sfqz.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register finish (RegisterFinishActivity, URL_AWARD_TYPE type=register). */
@RunWith(RobolectricTestRunner.class)
public class RegisterFinishTest {

    /**
     * The activity reads its session from the application when it starts, so the token has to be
     * set before start.
     */
    private static RegisterFinishActivity finish(OauthTokenVo token) {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.setOauthToken(token);
        return TestSupport.start(RegisterFinishActivity.class, new Intent(app, RegisterFinishActivity.class));
    }

    @Test
    public void closingTheAwardOffersTheGestureThenBindsACard() throws Exception {
        Store.User user = TestSupport.register("");
        RegisterFinishActivity a = finish(TestSupport.signIn((BaseApplication) RuntimeEnvironment.getApplication(), user));
        // promptDialog stays null until the award reply has been handled.
        TestSupport.waitUntil(() -> a.promptDialog != null);
        // The 50 here is the same voucher amount that the registration test reads from
        // dialog_reward_tv_voucher.
        assertTrue(((TextView) a.promptDialog.findViewById(R.id.dialog_reward_tv_info)).getText().toString().contains("50"));
        // The gesture dialog already exists at this point but stays hidden until the award prompt
        // is closed.
        assertFalse(a.gestureDialog.isShowing());
        a.promptDialog.findViewById(R.id.dialog_reward_ll_close).performClick();
        assertFalse(a.promptDialog.isShowing());
        assertTrue(a.gestureDialog.isShowing());
        // Set to true just before the click, so that the next assertion proves "ensure" clears it.
        BaseVo.IS_NEW_VERSION = true;
        a.gestureDialog.findViewById(R.id.dialog_hint_btn_ensure).performClick();
        assertFalse(a.gestureDialog.isShowing());
        assertFalse(BaseVo.IS_NEW_VERSION);
        assertEquals(LockSetupActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // The card-binding button opens AddBankActivity with from=register and finishes this
        // screen.
        a.findViewById(R.id.register_finish_btn_binding).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AddBankActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("register", next.getStringExtra("from"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndSkipGoesToTheMainTabs() throws Exception {
        Store.User user = TestSupport.register("");
        OauthTokenVo token = TestSupport.signIn((BaseApplication) RuntimeEnvironment.getApplication(), user);
        synchronized (TestSupport.store()) {
            // Marking the token expired in the store forces the screen to refresh it before asking
            // for the award.
            TestSupport.store().expire(token.getInformation().getOauth_token());
        }
        RegisterFinishActivity a = finish(token);
        TestSupport.waitUntil(() -> a.promptDialog != null);
        // A different token in the application shows the refresh happened and its result was
        // stored.
        assertNotEquals(token.getInformation().getOauth_token(), a.app.getOauthToken().getInformation().getOauth_token());
        a.promptDialog.findViewById(R.id.dialog_reward_ll_close).performClick();
        BaseVo.IS_NEW_VERSION = true;
        a.gestureDialog.findViewById(R.id.dialog_hint_btn_cancel).performClick();
        assertFalse(a.gestureDialog.isShowing());
        assertFalse(BaseVo.IS_NEW_VERSION);
        // "Cancel" clears the flag just as "ensure" does, but starts nothing.
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        a.findViewById(R.id.register_finish_btn_goto).performClick();
        assertEquals(MainTabActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void anUnknownTokenAsksToLogInAgain() {
        Gson gson = new Gson();
        // Serialises a PlatformServer.ok reply and parses it back with Gson, building an
        // OauthTokenVo the same way a real reply is parsed. Its token is one the store has never
        // issued.
        RegisterFinishActivity a = finish(gson.fromJson(gson.toJson(PlatformServer.ok(PlatformServer.map("uid", 1, "oauth_token", "unknown", "refresh_token", "", "expires_in", "0"))), OauthTokenVo.class));
        TestSupport.waitUntil(() -> a.errorDialog != null);
        assertTrue(a.errorDialog.isShowing());
        assertEquals(a.getString(R.string.overdue_re_login), ((TextView) a.errorDialog.findViewById(R.id.dialog_hint_tv_hint)).getText().toString());
        // When the token is refused, no award dialog is ever created.
        assertEquals(null, a.promptDialog);
    }
}
