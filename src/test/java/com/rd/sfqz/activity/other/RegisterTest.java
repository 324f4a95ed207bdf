/*
 * Walks registration through its four layouts in order: phone, SMS code, password pair and
 * referee. Only the phone, code and referee steps talk to the server. The helpers drive those
 * steps the way a user would, and read each sent code from Store.SMS under the key "register:" +
 * phone. The user appears in the store only once the referee step or the no-referee link
 * completes, so a null lookup shows nothing was registered. The tests also cover each step's input
 * checks, the resend countdown and its stop on destroy, the legal pages and the call dialog.
 */
package com.rd.sfqz.activity.other;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register in four steps (RegisterActivity: URL_USER_ROUTER exist/register, URL_GET_CODE send/check). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    static RegisterActivity register() {
        return TestSupport.start(RegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns null while the phone is not yet registered, which several tests rely on.
     */
    private static Store.User user(String phone) {
        synchronized (TestSupport.store()) {
            return TestSupport.store().userByPhone(phone);
        }
    }

    /** Step 1: a new phone with the protocol agreed; waits for the code step and the SMS. */
    private static String toCodeStep(RegisterActivity a) {
        String phone = TestSupport.newPhone();
        a.phoneEdit.setText(phone);
        // The protocol box must be checked, or the phone button only shows a toast.
        a.agreeCheck.setChecked(true);
        a.getPhoneButton.performClick();
        // Waits for both the switch to the code layout and the code landing in the store, since
        // either can come first.
        TestSupport.waitUntil(() -> a.getCodeLayout.getVisibility() == View.VISIBLE && Store.SMS.containsKey("register:" + phone));
        return phone;
    }

    private static void clickCode(RegisterActivity a, String code) {
        a.codeEdit.setText(code);
        a.getCodeButton.performClick();
    }

    private static void clickPwd(RegisterActivity a, String pwd, String repwd) {
        a.pwdEdit.setText(pwd);
        a.repwdEdit.setText(repwd);
        a.findViewById(R.id.register_btn_getpwd).performClick();
    }

    /** Steps 1 to 3, as a user goes through them, up to the referee step. */
    private static String toRefereeStep(RegisterActivity a) {
        String phone = toCodeStep(a);
        // Uses the code the server actually sent, taken from the store.
        clickCode(a, Store.SMS.get("register:" + phone));
        TestSupport.waitUntil(() -> a.getPwdLayout.getVisibility() == View.VISIBLE);
        clickPwd(a, "abc12345", "abc12345");
        // The password checks are local, so the referee layout is visible right after the click,
        // with no wait.
        assertEquals(View.VISIBLE, a.getRefereeLayout.getVisibility());
        return phone;
    }

    @Test
    public void registersInFourStepsWithTheSmsCodeAndShowsTheAward() {
        Store.User referee = TestSupport.newUser();
        RegisterActivity a = register();
        String phone = toRefereeStep(a);
        // The phone is shown with its middle masked: for "13912345678" it keeps the first three
        // characters and everything from index 7, giving "139****5678".
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), ((TextView) a.findViewById(R.id.register_tv_code_phone)).getText().toString());
        a.refereeEdit.setText(referee.phone);
        a.getRefereeButton.performClick();
        // The referee reply completes registration and the screen finishes.
        TestSupport.waitUntil(a::isFinishing);
        Store.User user = user(phone);
        assertEquals("abc12345", user.password);
        // inviterUid records the referee's uid.
        assertEquals(referee.uid, user.inviterUid);
        assertEquals(user.uid, a.app.getOauthToken().getInformation().getUid());

        // The finish screen is started from the intent registration launched, so it runs on the
        // session registration created.
        RegisterFinishActivity finish = TestSupport.start(RegisterFinishActivity.class, shadowOf(a).getNextStartedActivity());
        TestSupport.waitUntil(() -> finish.promptDialog != null);
        assertTrue(finish.promptDialog.isShowing());
        assertEquals("50", ((TextView) finish.promptDialog.findViewById(R.id.dialog_reward_tv_voucher)).getText().toString());
        assertEquals("1.0", ((TextView) finish.promptDialog.findViewById(R.id.dialog_reward_tv_rate)).getText().toString());
    }

    @Test
    public void noRefereeDropsTheOneTypedBefore() {
        RegisterActivity a = register();
        String phone = toRefereeStep(a);
        a.refereeEdit.setText(TestSupport.newPhone());
        a.getRefereeButton.performClick();
        // A referee phone that belongs to nobody is refused by the server, and nothing is
        // registered.
        TestSupport.waitUntil(() -> "推荐人不存在".equals(toast()));
        assertNull(user(phone));
        // The no-referee link registers anyway, dropping the refused phone, so inviterUid stays 0.
        a.findViewById(R.id.register_tv_no_referee).performClick();
        TestSupport.waitUntil(a::isFinishing);
        assertEquals(0, user(phone).inviterUid);
    }

    @Test
    public void eachStepChecksItsInputAndTheCodeCountsDown() throws Exception {
        // The controller is kept so the page can be paused, stopped and destroyed at the end of
        // the test.
        ActivityController<RegisterActivity> page = Robolectric.buildActivity(RegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)).setup();
        RegisterActivity a = page.get();
        // The phone step checks, in order: empty input, then the protocol box, then the server's
        // exists check.
        a.getPhoneButton.performClick();
        assertEquals(a.getString(R.string.please_input_your_phone), toast());
        a.phoneEdit.setText(TestSupport.newPhone());
        a.getPhoneButton.performClick();
        assertEquals(a.getString(R.string.please_read_and_agree_protocol), toast());
        a.phoneEdit.setText(TestSupport.newUser().phone);
        a.agreeCheck.setChecked(true);
        a.getPhoneButton.performClick();
        TestSupport.waitUntil(() -> "该手机号已注册".equals(toast()));
        // An already registered phone keeps the page on the phone step.
        assertEquals(View.VISIBLE, a.getPhoneLayout.getVisibility());

        String phone = toCodeStep(a);
        TextView reget = (TextView) a.findViewById(R.id.register_tv_regetcode);
        // The countdown starts at 60. Its first tick shows 59 followed by the
        // wait_x_seconds_resend text.
        TestSupport.waitUntil(() -> ("59" + a.getString(R.string.wait_x_seconds_resend)).equals(reget.getText().toString()));
        // Writing 1 into the countdown field means the next tick ends it, which turns the label
        // into click_send_code without waiting a minute.
        a.countdown = 1;
        TestSupport.waitUntil(() -> a.getString(R.string.click_send_code).equals(reget.getText().toString()));
        // Removing the first code lets the wait below see only the code that the resend produces.
        String first = Store.SMS.remove("register:" + phone);
        reget.performClick();
        // timerRunning turns true again after a resend, showing the countdown restarted.
        TestSupport.waitUntil(() -> a.timerRunning && Store.SMS.containsKey("register:" + phone));

        clickCode(a, "");
        assertEquals(a.getString(R.string.please_input_verification_code), toast());
        // The old code with a digit added is not the code the server holds. The server rejects it,
        // codeErrorText appears, and the page stays on the code step.
        clickCode(a, first + "0");
        TestSupport.waitUntil(() -> a.codeErrorText.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.getCodeLayout.getVisibility());
        clickCode(a, Store.SMS.get("register:" + phone));
        TestSupport.waitUntil(() -> a.getPwdLayout.getVisibility() == View.VISIBLE);

        // The password checks run in this order: empty, format, empty repeat, mismatch. Each one
        // toasts and leaves the page on the password step.
        Object[][] pwdCases = {{"", "", R.string.please_input_pwd}, {"abc", "abc", R.string.the_password_format_error},
                {"abc12345", "", R.string.please_input_pwd_again}, {"abc12345", "abc12346", R.string.newpwd_donot_equal_renewpwd}};
        for (Object[] c : pwdCases) {
            clickPwd(a, (String) c[0], (String) c[1]);
            assertEquals(a.getString((Integer) c[2]), toast());
        }
        // None of the failed attempts advanced the page to the referee step.
        assertEquals(View.GONE, a.getRefereeLayout.getVisibility());
        clickPwd(a, "abc12345", "abc12345");
        a.getRefereeButton.performClick();
        // An empty referee phone is refused locally, before any request, so still no user exists.
        assertEquals(a.getString(R.string.please_input_referee_phone), toast());
        assertNull(user(phone));
        // leaving the page stops its countdown
        page.pause().stop().destroy();
        // The first sleep lets any tick already under way finish. The countdown must then stay
        // unchanged for longer than one tick.
        Thread.sleep(100);
        int left = a.countdown;
        Thread.sleep(1500);
        assertEquals(left, a.countdown);
    }

    @Test
    public void legalPagesOpenInTheProtocolDialogAndTheCallDialogDials() {
        RegisterActivity a = register();
        // Both arrays are indexed in parallel: link i must load url i.
        int[] links = {R.id.register_tv_protocol, R.id.register_tv_risk_note, R.id.register_tv_declare};
        String[] urls = {BaseVo.URL_LEGAL_REGISTER, BaseVo.URL_LEGAL_RISK, BaseVo.URL_LEGAL_TENDER};
        for (int i = 0; i < links.length; i++) {
            a.findViewById(links[i]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The WebView inside the protocol dialog loaded the legal page that belongs to that
            // link.
            assertEquals(urls[i], shadowOf((WebView) dialog.findViewById(R.id.dialog_protocol_wv)).getLastLoadedUrl());
            dialog.findViewById(R.id.dialog_protocol_btn).performClick();
            assertFalse(dialog.isShowing());
        }
        a.findViewById(R.id.register_tv_call_hqb).performClick();
        assertTrue(a.callDialog.isShowing());
        a.callDialog.findViewById(R.id.dialog_hint_btn_ensure).performClick();
        assertFalse(a.callDialog.isShowing());
        Intent call = shadowOf(a).getNextStartedActivity();
        // Confirming the call dialog starts ACTION_CALL with "tel:" plus the number resource.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + a.getString(R.string.hqb_phone_number), call.getDataString());
    }
}
