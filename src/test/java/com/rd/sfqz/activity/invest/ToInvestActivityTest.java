/*
 * Exercises the invest form end to end: it opens from a product's detail screen, splits the
 * payment between balance, vouchers and the bound bank card, picks coupons in the ticket screen,
 * takes the pay password and submits. It then checks the result screen and its reward dialogs.
 * Users, cards, products, coupons and tenders live in the shared in-process store, and the
 * assertions read its balances and tenders after a submit. The payer's paid flag is static and is
 * switched on only around the steps that need a successful card payment, then reset after every
 * test so the next test starts unpaid.
 */
package com.rd.sfqz.activity.invest;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.activity.account.AddBankActivity;
import com.rd.sfqz.activity.account.AddBankActivityTest;
import com.rd.sfqz.activity.account.BankListActivityTest;
import com.rd.sfqz.activity.account.InvestmentRecordActivity;
import com.rd.sfqz.base.BaseApplication;
import com.rd.sfqz.server.Store;
import com.yintong.pay.utils.MobileSecurePayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToInvestActivityTest {

    @After
    public void unpaid() {
        // The paid flag is static payer state, so it is reset after each test to keep one test's
        // payment from leaking into the next.
        MobileSecurePayer.setPaidForTests(false);
    }

    static BaseApplication app() {
        return (BaseApplication) RuntimeEnvironment.getApplication();
    }

    /** The invest form of a product, as "invest now" on its detail screen opens it. */
    static ToInvestActivity form(int id, String title) {
        InvestDetailsActivity d = InvestDetailsActivityTest.open(id, title, 1);
        // lowestAccount stays "0" until the detail reply arrives. Clicking earlier would send the
        // form the unloaded values.
        TestSupport.waitUntil(() -> !"0".equals(d.lowestAccount));
        d.findViewById(R.id.invest_detail_tv_immediate_invest).performClick();
        // The form is built from the intent the detail screen started, so it gets exactly the
        // extras that screen passes.
        return Robolectric.buildActivity(ToInvestActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
    }

    static Store.User userWithCard(double money) {
        return BankListActivityTest.withCard(TestSupport.newUser(), "招商银行", money);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types the pay password into the dialog submit opens and confirms it. */
    static void submit(ToInvestActivity f, String password) {
        f.findViewById(R.id.to_invest_tv_submit).performClick();
        f.dialogFactory.extraEdit.setText(password);
        f.progressDialog.findViewById(R.id.dialog_input_btn).performClick();
    }

    /** Picks the first ticket of a ticket row (interest coupon or voucher) and brings the choice back to the form. */
    static void pickTicket(ToInvestActivity f, int row, int type) {
        f.findViewById(row).performClick();
        // The row is opened for a result, and its type extra tells the ticket screen which kind to
        // list: 0 for interest coupons, 1 for vouchers.
        ShadowActivity.IntentForResult request = shadowOf(f).getNextStartedActivityForResult();
        assertEquals(type, request.intent.getIntExtra("type", -1));
        TicketActivity t = Robolectric.buildActivity(TicketActivity.class, request.intent).setup().get();
        TestSupport.waitUntil(() -> t.items.size() > 0 && t.emptyView.getVisibility() == View.GONE);
        ListView list = t.findViewById(R.id.r_listview);
        // Clicking the first row selects it. The back arrow then finishes the screen with that
        // choice as its result, which receiveResult feeds to the form as onActivityResult would.
        list.getChildAt(0).findViewById(R.id.list_ticket_ll).performClick();
        t.findViewById(R.id.layout_bar_iv_left).performClick();
        assertTrue(t.isFinishing());
        shadowOf(f).receiveResult(request.intent, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
    }

    @Test
    public void newUserBindsCardPicksCouponsAndInvests() throws Exception {
        Store.User u = TestSupport.register("");
        TestSupport.signIn(app(), u);
        // Binding the card goes through the payer, so it is marked paid only for that step and
        // unpaid again before investing.
        MobileSecurePayer.setPaidForTests(true);
        AddBankActivityTest.bindCard("王五", "11010519491231002X", 3, "6222020200001235");
        MobileSecurePayer.setPaidForTests(false);
        u.usemoney = 1000;
        Store.Product p = TestSupport.store().product(3);
        double left = p.left();
        ToInvestActivity f = form(3, "月月盈 2 月期");
        // Waits until both the balance and the bound card show on the form before entering shares.
        TestSupport.waitUntil(() -> text(f, R.id.t_invest_tv_account_balance).equals("1000.00") && text(f, R.id.t_invest_tv_bank).startsWith("中国建设银行(1235)"));
        ((EditText) f.findViewById(R.id.t_invest_et_share)).setText("3");
        // Three shares of 100 make 300.
        assertEquals("300", text(f, R.id.t_invest_tv_pay_money));
        pickTicket(f, R.id.t_invest_ll_interest_rate, 0);
        assertEquals("+1.0%", text(f, R.id.t_invest_tv_apr_plus));
        pickTicket(f, R.id.t_invest_ll_deductible_voucher, 1);
        assertEquals("50元", text(f, R.id.t_invest_tv_use_voucher));
        // The 50 voucher comes off the balance's part: 300 − 50 = 250 is taken from the account.
        assertEquals("250", text(f, R.id.t_invest_tv_deduct_from_account));
        submit(f, "abc12345");
        TestSupport.waitUntil(f::isFinishing);
        InvestResultActivity r = Robolectric.buildActivity(InvestResultActivity.class, shadowOf(f).getNextStartedActivity()).setup().get();
        assertEquals(r.getString(R.string.invest_success), text(r, R.id.layout_bar_tv_center));
        assertEquals("\"月月盈 2 月期\"", text(r, R.id.invest_success_tv_title));
        assertEquals("300元", text(r, R.id.invest_success_tv_money));
        assertEquals("4.50元", text(r, R.id.invest_success_tv_profit));
        assertEquals("2个月", text(r, R.id.invest_success_tv_time));
        // the first investment's reward: a red packet and a rate coupon in one dialog
        TestSupport.waitUntil(() -> r.loadingDialog != null && r.loadingDialog.isShowing());
        assertEquals("20", text(r.loadingDialog, R.id.dialog_reward_tv_voucher));
        assertEquals("0.5", text(r.loadingDialog, R.id.dialog_reward_tv_rate));
        r.findViewById(R.id.invest_success_btn_check).performClick();
        assertEquals(InvestmentRecordActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
        assertTrue(r.isFinishing());
        // The product's remaining amount falls by the full 300 while the user's balance falls by
        // 250, 1000 − 250 = 750. The voucher covers the other 50.
        assertEquals(left - 300, p.left(), 0.001);
        assertEquals(750, u.usemoney, 0.001);
        int used = 0;
        // Status 2 marks a used coupon. The interest coupon and the voucher both count.
        for (Store.Coupon c : TestSupport.store().coupons) if (c.uid == u.uid && c.status == 2) used++;
        assertEquals(2, used);
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void formSplitsBalanceAndBankAndClampsShares() throws Exception {
        BankListActivityTest.withCard(TestSupport.register(""), "招商银行", 250);
        ToInvestActivity f = form(2, "月月盈 1 月期");
        // This user has 250 on the account and a card with the same bank name.
        TestSupport.waitUntil(() -> text(f, R.id.t_invest_tv_account_balance).equals("250.00") && text(f, R.id.t_invest_tv_bank).startsWith("招商银行(1235)"));
        // The shares that can be cast are the amount left in whole units of 100.
        assertEquals((int) TestSupport.store().product(2).left() / 100 + "", text(f, R.id.t_invest_tv_can_be_cast));
        EditText share = f.findViewById(R.id.t_invest_et_share);
        // Coupon rows stay disabled until a share count is entered.
        assertFalse(f.interestRateLayout.isClickable());
        share.setText("2");
        assertTrue(f.interestRateLayout.isClickable());
        assertEquals("200", text(f, R.id.t_invest_tv_deduct_from_account));
        // Two shares, 200, fit within the 250 balance, so nothing is charged to the bank.
        assertEquals("0", text(f, R.id.t_invest_tv_bank_money));
        share.setText("5");
        assertEquals("500", text(f, R.id.t_invest_tv_pay_money));
        assertEquals("250.00", text(f, R.id.t_invest_tv_deduct_from_account));
        // Five shares make 500. The balance covers 250 and the bank the remaining 250.0.
        assertEquals("250.0", text(f, R.id.t_invest_tv_bank_money));
        // a voucher takes its money off the bank's part; leaving the picker without one takes it back
        pickTicket(f, R.id.t_invest_ll_deductible_voucher, 1);
        // The picked voucher cuts the bank's part by 50, from 250.0 to 200.0.
        assertEquals("200.0", text(f, R.id.t_invest_tv_bank_money));
        f.findViewById(R.id.t_invest_ll_deductible_voucher).performClick();
        Intent again = shadowOf(f).getNextStartedActivityForResult().intent;
        TicketActivity t = Robolectric.buildActivity(TicketActivity.class, again).setup().get();
        // a load-more the server turns down is asked for again next time
        t.page = 2;
        new TicketRedPacketResponseListener(t).onResponse("{\"res_code\":0,\"res_msg\":\"稍后再试\"}");
        assertEquals(1, t.page);
        t.page = 2;
        new TicketInterestResponseListener(t).onResponse("{\"res_code\":0}");
        assertEquals(1, t.page);
        // Leaving the picker without a choice clears the voucher. The bank's part returns to 250.0
        // and the row shows its default text.
        t.findViewById(R.id.layout_bar_iv_left).performClick();
        shadowOf(f).receiveResult(again, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        assertEquals("250.0", text(f, R.id.t_invest_tv_bank_money));
        assertEquals(f.getString(R.string.use_deductible_voucher), text(f, R.id.t_invest_tv_deductible_voucher));
        share.setText("99999999");
        assertEquals(text(f, R.id.t_invest_tv_can_be_cast), share.getText().toString());
        // Both over-large counts, including one beyond the int range, are replaced by the shares
        // that can be cast.
        share.setText("99999999999");
        assertEquals(text(f, R.id.t_invest_tv_can_be_cast), share.getText().toString());
        share.setText("");
        assertFalse(f.voucherLayout.isClickable());
        // An empty share count disables the coupon rows and shows a payment of 0.
        assertEquals("0", text(f, R.id.t_invest_tv_pay_money));
    }

    @Test
    public void withoutCardTheFormAsksToBindOne() {
        TestSupport.signIn(app(), TestSupport.newUser());
        ToInvestActivity f = form(2, "月月盈 1 月期");
        TestSupport.waitUntil(() -> f.loadingDialog != null && f.loadingDialog.isShowing());
        assertEquals(f.getString(R.string.you_are_not_banding_bank_are_you_go_to_banding), text(f.loadingDialog, R.id.dialog_hint_tv_hint));
        // an empty card list asks the same
        Dialog asked = f.loadingDialog;
        // An empty card list from the server raises a new dialog with the same question, not the
        // one already shown.
        new BankListListener(f).onResponse("{\"res_code\":1,\"information_list\":[]}");
        assertNotSame(asked, f.loadingDialog);
        assertEquals(f.getString(R.string.you_are_not_banding_bank_are_you_go_to_banding), text(f.loadingDialog, R.id.dialog_hint_tv_hint));
        f.loadingDialog.findViewById(R.id.dialog_hint_btn_ensure).performClick();
        assertEquals(AddBankActivity.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());
        // Choosing to bind opens the add-card screen and keeps the form open behind it.
        assertFalse(f.isFinishing());
        // no card yet: submitting asks to bind one
        ((EditText) f.findViewById(R.id.t_invest_et_share)).setText("1");
        submit(f, "abc12345");
        assertEquals(f.getString(R.string.please_to_binding_bank), ShadowToast.getTextOfLatestToast());
        ToInvestActivity g = form(2, "月月盈 1 月期");
        TestSupport.waitUntil(() -> g.loadingDialog != null && g.loadingDialog.isShowing());
        // Declining to bind closes the form.
        g.loadingDialog.findViewById(R.id.dialog_hint_btn_cancel).performClick();
        assertTrue(g.isFinishing());
    }

    @Test
    public void submitChecksAndFailures() {
        Store.User u = userWithCard(1000);
        ToInvestActivity f = form(2, "月月盈 1 月期");
        // bankId and accountBalance are set from the form's replies, so both must be loaded before
        // submitting.
        TestSupport.waitUntil(() -> f.bankId != 0 && "1000.00".equals(f.accountBalance));
        f.findViewById(R.id.to_invest_tv_submit).performClick();
        assertEquals(f.getString(R.string.please_input_share_number), ShadowToast.getTextOfLatestToast());
        ((EditText) f.findViewById(R.id.t_invest_et_share)).setText("1");
        submit(f, "");
        assertEquals(f.getString(R.string.pleast_input_hqb_pwd), ShadowToast.getTextOfLatestToast());
        // An empty password shows a toast and keeps the password dialog open for another try.
        assertTrue(f.progressDialog.isShowing());
        f.dialogFactory.extraEdit.setText("wrong");
        f.progressDialog.findViewById(R.id.dialog_input_btn).performClick();
        // The server's error message is shown as a toast, and the balance stays at 1000.
        TestSupport.waitUntil(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1000, u.usemoney, 0.001);
        // a 2008 that isn't PROCESSING is shown as the payer's failure
        f.handler.dispatchMessage(Message.obtain(f.handler, 1, "{\"ret_code\":\"2008\",\"ret_msg\":\"交易失败\",\"result_pay\":\"FAILURE\"}"));
        assertEquals("交易失败，交易状态码:2008", text(f.confirmDialog, R.id.dialog_hint_tv_hint));
        // a tender the server does not know: the failure screen with its message
        f.queryTenderResult("0");
        TestSupport.waitUntil(f::isFinishing);
        InvestResultActivity r = Robolectric.buildActivity(InvestResultActivity.class, shadowOf(f).getNextStartedActivity()).setup().get();
        assertEquals(r.getString(R.string.invest_failure), text(r, R.id.layout_bar_tv_center));
        assertEquals("投资记录不存在", text(r, R.id.invest_failure_tv_info));
        r.findViewById(R.id.invest_failure_btn).performClick();
        assertTrue(r.isFinishing());
    }

    @Test
    public void singleRewardDialogForOneKindNoneForNothing() {
        // resultType 1 opens the success screen. The reward listener is then fed hand-written
        // replies.
        InvestResultActivity r = Robolectric.buildActivity(InvestResultActivity.class, new Intent().putExtra("resultType", 1)).setup().get();
        RewardResponseListener l = new RewardResponseListener(r);
        // A reply with only a red packet gives the single-reward dialog with its value and the
        // voucher unit.
        l.onResponse("{\"res_code\":1,\"information_list\":[{\"red_packet_money\":\"30\"}]}");
        assertTrue(r.confirmDialog.isShowing());
        assertEquals("30", text(r.confirmDialog, R.id.dialog_reward_single_tv_value));
        assertEquals(r.getString(R.string.yuan_voucher), text(r.confirmDialog, R.id.dialog_reward_single_tv_unit));
        // A reply with only a rate coupon reuses the single dialog with the percent unit.
        l.onResponse("{\"res_code\":1,\"information_list\":[{\"interest_coupon_rate\":\"0.8\"}]}");
        assertEquals(r.getString(R.string.percent_rate), text(r.confirmDialog, R.id.dialog_reward_single_tv_unit));
        Dialog last = r.confirmDialog;
        // An entry with neither field, and an empty list, show nothing: the dialog is unchanged,
        // no toast appears, and the combined dialog is never created.
        l.onResponse("{\"res_code\":1,\"information_list\":[{}]}");
        assertEquals(last, r.confirmDialog);
        l.onResponse("{\"res_code\":1,\"information_list\":[]}");
        assertEquals(last, r.confirmDialog);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(null, r.loadingDialog);
    }

    @Test
    public void shortfallIsRechargedThroughThePayer() {
        Store.User u = userWithCard(50);
        ToInvestActivity f = form(2, "月月盈 1 月期");
        TestSupport.waitUntil(() -> f.bankId != 0 && "50.00".equals(f.accountBalance));
        ((EditText) f.findViewById(R.id.t_invest_et_share)).setText("2");
        // Two shares make 200. The 50 balance covers part of it and the bank the remaining 150.0.
        assertEquals("150.0", text(f, R.id.t_invest_tv_bank_money));
        // unpaid: the failure dialog, nothing credited, no tender
        submit(f, "abc12345");
        TestSupport.waitUntil(() -> f.confirmDialog != null && f.confirmDialog.isShowing());
        // Unpaid, the payer reports a failure and the dialog ends with its status code. Nothing is
        // credited and the form stays open.
        assertTrue(text(f.confirmDialog, R.id.dialog_hint_tv_hint).endsWith("交易状态码:1006"));
        f.confirmDialog.findViewById(R.id.dialog_hint_btn_ensure).performClick();
        assertFalse(f.confirmDialog.isShowing());
        assertEquals(50, u.usemoney, 0.001);
        assertFalse(f.isFinishing());
        // paid: the service confirms the order, the server credits it, the tender goes through
        MobileSecurePayer.setPaidForTests(true);
        submit(f, "abc12345");
        TestSupport.waitUntil(f::isFinishing);
        Intent result = shadowOf(f).getNextStartedActivity();
        assertEquals(1, result.getIntExtra("resultType", -1));
        assertEquals("200元", result.getStringExtra("money"));
        // Once paid, the store credits the 150 from the card and the tender takes the whole 200.
        // This leaves a balance of 0 and records a tender with 150 from the bank.
        assertEquals(0, u.usemoney, 0.001);
        Store.Tender last = TestSupport.store().tenders.get(TestSupport.store().tenders.size() - 1);
        assertEquals(u.uid, last.uid);
        assertEquals(200, last.money, 0.001);
        assertEquals(150, last.bankUsed, 0.001);
    }
}
