/*
 * Drives the add-card screen under Robolectric against the store behind TestSupport. open reaches
 * the screen the way the bank list's add row does and waits for its two loads. pickBank and set
 * fill the form, and bindCard submits it. The tests check the payment outcome, the order in which
 * submit validates the fields, and that an expired token is renewed without losing the bank's
 * limits or the binding. MobileSecurePayer's paid flag is static, so the @After hook puts it back
 * to unpaid after every test.
 */
package com.rd.sfqz.activity.account;

import android.content.Intent;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.activity.other.WebViewActivity;
import com.rd.sfqz.base.BaseApplication;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.model.OauthTokenVo;
import com.rd.sfqz.server.Store;
import com.yintong.pay.utils.MobileSecurePayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddBankActivityTest {

    @After
    public void unpaid() {
        // Clears the static paid flag so that a test which set it to true cannot make the next
        // test's payment succeed.
        MobileSecurePayer.setPaidForTests(false);
    }

    /** The add-card screen as the bank list's "add" row opens it, loaded (the user's detail and the banks). */
    static AddBankActivity open() {
        BankListActivity list = TestSupport.start(BankListActivity.class, new Intent());
        // The click only records the next started activity. The screen is then started from that
        // recorded intent, so it gets whatever extras the list passes.
        list.findViewById(R.id.bank_list_ll_add_bank).performClick();
        AtomicInteger loaded = new AtomicInteger();
        // Counts finished requests tagged with the add screen's class name on the list's queue.
        // The wait below relies on the add screen's requests finishing on this same queue.
        list.requestQueue.addRequestFinishedListener(r -> {
            if ("AddBankActivity".equals(r.getTag())) loaded.incrementAndGet();
        });
        AddBankActivity a = TestSupport.start(AddBankActivity.class, shadowOf(list).getNextStartedActivity());
        // Waiting for both tagged requests keeps the helpers from filling the form while the loads
        // are still arriving.
        TestSupport.waitUntil(() -> loaded.get() == 2);
        return a;
    }

    static void set(AddBankActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Picks the bank at position in the bank picker; its limits follow. */
    static void pickBank(AddBankActivity a, int position) {
        a.findViewById(R.id.add_bank_ll_bank_name).performClick();
        // The picker is the activity's confirmDialog, so the bank list view is looked up in that
        // dialog and not in the activity.
        ListView banks = a.confirmDialog.findViewById(R.id.dialog_choice_listview);
        banks.performItemClick(null, position, 0);
        // Picking an item must close the picker; a dialog that is still open means the click was
        // not handled.
        assertFalse(a.confirmDialog.isShowing());
        // The limits line is filled by a request sent after the pick, so the helper waits until it
        // is non-empty.
        TestSupport.waitUntil(() -> ((TextView) a.findViewById(R.id.add_bank_tv_bank_infomation)).length() > 0);
    }

    /** Fills the form of the signed-in user and submits it: the card is bound when the payment is set to paid. */
    public static AddBankActivity bindCard(String name, String id, int bank, String card) {
        AddBankActivity a = open();
        set(a, R.id.add_bank_et_name, name);
        set(a, R.id.add_bank_et_idcard, id);
        pickBank(a, bank);
        set(a, R.id.add_bank_et_branch, "城东支行");
        set(a, R.id.add_bank_et_bank_card, card);
        a.findViewById(R.id.add_bank_btn_submit).performClick();
        // Submit ends one of two ways: a paid payment finishes the activity, and otherwise the
        // result dialog appears in loadingDialog. Waiting on either lets the caller inspect
        // whichever happened.
        TestSupport.waitUntil(() -> a.isFinishing() || a.loadingDialog != null);
        return a;
    }

    @Test
    public void bindingTakesThePaymentServicesConfirmation() {
        Store.User u = TestSupport.newUser();
        TestSupport.signIn((BaseApplication) RuntimeEnvironment.getApplication(), u);
        AddBankActivity a = bindCard("张三", "110105194912310021", 2, "6222020200001235");
        // Picker position 2 maps to this bank, and the limits line is built as the bank name
        // followed by its daily, single and monthly limits.
        assertEquals("中国银行", ((TextView) a.findViewById(R.id.add_bank_et_bank_name)).getText().toString());
        assertEquals("中国银行，单日限额100000.00元，单笔限额50000.00元，单月限额2000000.00元",
                ((TextView) a.findViewById(R.id.add_bank_tv_bank_infomation)).getText().toString());
        // unpaid: the failure dialog, no card
        assertTrue(a.loadingDialog.isShowing());
        // With the paid flag false, the payer's failure ends the hint with status code 1006.
        assertTrue(((TextView) a.loadingDialog.findViewById(R.id.dialog_hint_tv_hint)).getText().toString().endsWith("交易状态码:1006"));
        // Confirming the failure dialog leaves the screen open, and the store holds no card for
        // this user.
        a.loadingDialog.findViewById(R.id.dialog_hint_btn_ensure).performClick();
        assertFalse(a.isFinishing());
        assertNull(TestSupport.store().cards.get(u.uid));
        // a 2008 that isn't PROCESSING is shown as the payer's failure
        a.handler.dispatchMessage(Message.obtain(a.handler, 1, "{\"ret_code\":\"2008\",\"ret_msg\":\"交易失败\",\"result_pay\":\"FAILURE\"}"));
        assertEquals("交易失败，交易状态码:2008", ((TextView) a.loadingDialog.findViewById(R.id.dialog_hint_tv_hint)).getText().toString());
        a.loadingDialog.findViewById(R.id.dialog_hint_btn_ensure).performClick();
        assertFalse(a.isFinishing());
        // paid: bound on the service's notify, the user real-named
        MobileSecurePayer.setPaidForTests(true);
        // The same filled form is resubmitted after the flag flips to paid. The card only shows up
        // once the payment service notifies the server.
        a.findViewById(R.id.add_bank_btn_submit).performClick();
        TestSupport.waitUntil(a::isFinishing);
        assertEquals(a.getString(R.string.binding_success), ShadowToast.getTextOfLatestToast());
        // The store keys cards by user id, so this reads this user's single card.
        Store.Card card = TestSupport.store().cards.get(u.uid);
        assertEquals("中国银行", card.bankName);
        assertEquals("6222020200001235", card.account);
        // Binding writes the real name and ID onto the store's user object, which is the same
        // object u refers to.
        assertEquals("张三", u.realname);
        assertEquals("110105194912310021", u.cardId);
        // the limits page
        a.findViewById(R.id.layout_bar_tv_right).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(BaseVo.URL_BANK_LIMIT, web.getStringExtra("url"));
        // real-named now: the form comes filled with the name and ID
        AddBankActivity again = open();
        TestSupport.waitUntil(() -> "张三".equals(((TextView) again.findViewById(R.id.add_bank_et_name)).getText().toString()));
        assertEquals("110105194912310021", ((TextView) again.findViewById(R.id.add_bank_et_idcard)).getText().toString());
    }

    @Test
    public void submitChecksInOrder() {
        TestSupport.signIn((BaseApplication) RuntimeEnvironment.getApplication(), TestSupport.newUser());
        AddBankActivity a = open();
        // These arrays run in parallel: index i holds what to fill after the i-th submit's toast.
        // A field id of 0 stands for the bank, which is picked rather than typed, so its value is
        // null.
        int[] fields = {R.id.add_bank_et_name, R.id.add_bank_et_idcard, 0, R.id.add_bank_et_branch, R.id.add_bank_et_bank_card};
        int[] toasts = {R.string.name_hint, R.string.ID_number_hint, R.string.bank_hint, R.string.bank_branch_hint, R.string.card_number_hint};
        String[] values = {"李四", "110105194912310021", null, "支行", "6222020200001234"};
        // Each pass submits with the fields before i filled and expects the toast for field i.
        // This proves the checks run in the order name, ID, bank, branch, card.
        for (int i = 0; i < fields.length; i++) {
            a.findViewById(R.id.add_bank_btn_submit).performClick();
            assertEquals(a.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
            if (fields[i] == 0) pickBank(a, 0);
            else set(a, fields[i], values[i]);
        }
        // With every field filled, this card number is still refused with the real-card-number
        // hint, while the number ending 1235 used in the other tests gets through.
        a.findViewById(R.id.add_bank_btn_submit).performClick();
        assertEquals(a.getString(R.string.real_card_number_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredTokenRetriesTheLimitsAndTheBinding() {
        Store.User u = TestSupport.newUser();
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        OauthTokenVo token = TestSupport.signIn(app, u);
        AddBankActivity a = open();
        // The token is expired after the screen has loaded, so the limits request sent after the
        // pick gets an expired-token reply. The bank's limits still appear, which shows the
        // request is retried with a new token.
        TestSupport.store().expire(token.getInformation().getOauth_token());
        pickBank(a, 1);
        assertTrue(((TextView) a.findViewById(R.id.add_bank_tv_bank_infomation)).getText().toString().startsWith("中国农业银行"));
        set(a, R.id.add_bank_et_name, "赵六");
        set(a, R.id.add_bank_et_idcard, "110105194912310021");
        set(a, R.id.add_bank_et_branch, "支行");
        set(a, R.id.add_bank_et_bank_card, "6222020200001235");
        // By now the app holds the renewed token, so this second expiry targets that one and
        // forces the binding submit to be retried as well.
        TestSupport.store().expire(app.getOauthToken().getInformation().getOauth_token());
        MobileSecurePayer.setPaidForTests(true);
        a.findViewById(R.id.add_bank_btn_submit).performClick();
        TestSupport.waitUntil(a::isFinishing);
        // The stored card carries the name of the bank at picker position 1.
        assertEquals("中国农业银行", TestSupport.store().cards.get(u.uid).bankName);
    }
}
