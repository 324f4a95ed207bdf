/*
 * Drives the feedback screen under Robolectric against the shared in-process server store from
 * TestSupport. Each case types into feedbackInput, clicks submit and then reads the store's
 * feedback set to see what the server kept. The first case covers the login and length checks and
 * the trimmed, tag-free text that gets stored. The second covers a token that the server expired
 * and a token that the server does not know.
 */
package com.rd.sfqz.activity.more;

import android.content.Intent;

import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.activity.other.LoginActivity;
import com.rd.sfqz.model.OauthTokenVo;
import com.rd.sfqz.server.PlatformServer;
import com.rd.sfqz.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback (FeedbackActivity, URL_ACCOUNT_FEEDBACK). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * Surrounding spaces can be added and the bold tags are part of the text, so the stored copy
     * can show both trimming and tag removal.
     */
    private static final String GOOD = "希望增加更多短期理财产品，<b>页面</b>再快一点";

    private static FeedbackActivity feedback() {
        return TestSupport.start(FeedbackActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
    }

    /**
     * Store entries have the form "uid:text". The store is read under its own lock because the
     * server side writes it from another thread.
     */
    private static boolean kept(Store.User user, String text) {
        synchronized (TestSupport.store()) {
            return TestSupport.store().feedback.contains(user.uid + ":" + text);
        }
    }

    @Test
    public void checksLoginAndLengthThenSendsSanitizedText() {
        FeedbackActivity activity = feedback();
        activity.feedbackInput.setText(GOOD);
        activity.findViewById(R.id.feedback_btn_submit).performClick();
        // With no signed-in user the click goes no further than a toast and starting
        // LoginActivity.
        assertEquals(activity.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Store.User user = TestSupport.newUser();
        TestSupport.signIn(activity.app, user);
        // Spaces around the text do not count: once trimmed, this text is still refused, with the
        // same prompt as empty input.
        activity.feedbackInput.setText("   太慢了，改进一下吧   ");
        activity.findViewById(R.id.feedback_btn_submit).performClick();
        assertEquals(activity.getString(R.string.please_input_you_feedback_content), ShadowToast.getTextOfLatestToast());

        activity.feedbackInput.setText("  " + GOOD + "  ");
        activity.findViewById(R.id.feedback_btn_submit).performClick();
        // An empty input box is the sign the server accepted the text. The reply arrives off the
        // test thread, so the test waits for it before looking in the store.
        TestSupport.waitUntil(() -> activity.feedbackInput.getText().length() == 0);
        assertTrue(kept(user, "希望增加更多短期理财产品，页面再快一点"));
        assertEquals("FeedbackDialog", ShadowDialog.getLatestDialog().getClass().getSimpleName());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void expiredTokenIsRefreshedAndUnknownTokenAsksToLogIn() {
        FeedbackActivity activity = feedback();
        Store.User user = TestSupport.newUser();
        // signIn returns the token object, and the access token kept here is the one expired on
        // the server.
        String old = TestSupport.signIn(activity.app, user).getInformation().getOauth_token();
        synchronized (TestSupport.store()) {
            // Only a refreshed and retried request can get this text stored, and the assertion
            // below then sees a different token.
            TestSupport.store().expire(old);
        }
        activity.feedbackInput.setText(GOOD);
        activity.findViewById(R.id.feedback_btn_submit).performClick();
        TestSupport.waitUntil(() -> kept(user, "希望增加更多短期理财产品，页面再快一点"));
        assertNotEquals(old, activity.app.getOauthToken().getInformation().getOauth_token());

        Gson gson = new Gson();
        // A server reply is serialized and read back as an OauthTokenVo, so the object has the
        // same shape as a real sign-in. The server knows no such token and the refresh token is
        // empty.
        activity.app.setOauthToken(gson.fromJson(gson.toJson(PlatformServer.ok(PlatformServer.map("uid", user.uid, "oauth_token", "unknown", "refresh_token", "", "expires_in", "0"))), OauthTokenVo.class));
        // The extra mark keeps this text apart from the entry already stored, so the final
        // assertFalse cannot be fooled by it.
        activity.feedbackInput.setText(GOOD + "！");
        activity.findViewById(R.id.feedback_btn_submit).performClick();
        // errorDialog is set once the failed reply arrives, so the test waits until it is
        // non-null.
        TestSupport.waitUntil(() -> activity.errorDialog != null);
        assertEquals("HintDialog", activity.errorDialog.getClass().getSimpleName());
        assertTrue(activity.errorDialog.isShowing());
        assertFalse(kept(user, "希望增加更多短期理财产品，页面再快一点！"));
    }
}
