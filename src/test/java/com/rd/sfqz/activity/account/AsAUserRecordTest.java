/*
 * Plays one user's money history straight against the server's endpoints rather than through
 * screens. call posts signed forms and insists on res_code 1, and pay completes a returned order
 * through the payment service. bindCardAndRecharge chains both for the card binding and the
 * recharge. The test then opens the investment screen and follows its links, checking that the
 * transaction, recharge, withdrawal and investment lists agree with those calls.
 */
package com.rd.sfqz.activity.account;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.server.Store;
import com.yintong.pay.utils.MobileSecurePayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static com.rd.sfqz.TestSupport.waitUntil;
import static com.rd.sfqz.activity.account.AccountTest.app;
import static com.rd.sfqz.activity.account.TransactionRecordTest.items;
import static com.rd.sfqz.activity.account.TransactionRecordTest.row;
import static com.rd.sfqz.activity.account.TransactionRecordTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** As a user: recharge, invest twice and withdraw through the server's endpoints, then every record list shows it. */
@RunWith(RobolectricTestRunner.class)
public class AsAUserRecordTest {

    /** A form to the endpoint "app/" + name, signed with the app's token as the app signs it; the JSON reply. */
    static JsonObject call(String name, String... kv) throws Exception {
        JsonObject out = JsonParser.parseString(TestSupport.post(name, app().getOauthToken().getInformation().getOauth_token(), kv)).getAsJsonObject();
        // The reply text is the assertion message, so a failing call shows the server's answer.
        assertEquals(out.toString(), 1, out.get("res_code").getAsInt());
        return out;
    }

    /** Pays the order of a reply through the payment service, which confirms it to the server. */
    static void pay(JsonObject reply) {
        JsonObject order = reply.getAsJsonObject("auth_ll_pay");
        // The paid flag is static and shared with the other tests, so it is set only for this
        // payment and cleared in finally, even when the wait times out.
        MobileSecurePayer.setPaidForTests(true);
        try {
            // The result is posted to a main-looper handler with request code 1. The test ignores
            // that result and waits on the server's order, which reaches status 1 once the service
            // confirms it.
            new MobileSecurePayer().pay(order.toString(), new Handler(Looper.getMainLooper()), 1, null, false);
            waitUntil(() -> TestSupport.store().orders.get(order.get("no_order").getAsString()).status == 1);
        } finally {
            MobileSecurePayer.setPaidForTests(false);
        }
    }

    /** Binds an ICBC card ending 1235 and recharges the money through it; the card's id. */
    static String bindCardAndRecharge(String money) throws Exception {
        // The binding itself returns an order that must be paid. The withdrawal row below shows
        // which bank bank_code 1 becomes.
        pay(call("add_bank", "realname", "李四", "card_id", "110105194912310021", "bank_code", "1", "branch", "朝阳支行", "bank_account", "6222020200001235"));
        // The bank endpoint lists the user's cards. The new card is the first entry, and its id is
        // what recharge and withdrawal take.
        String card = call("bank").getAsJsonArray("information_list").get(0).getAsJsonObject().get("id").getAsString();
        pay(call("account_dorecharage", "paypassword", "abc12345", "bank_id", card, "money", money));
        return card;
    }

    static <T extends android.app.Activity> T follow(android.app.Activity from, int link, Class<T> type) {
        from.findViewById(link).performClick();
        // The activity is built from the intent the click recorded, and setup takes it through
        // create, start and resume.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void rechargeTwoTendersAndAWithdrawalInEveryList() throws Exception {
        Store.User u = AccountTest.signedIn(0);
        String card = bindCardAndRecharge("5000");
        // Tenders 1000 into item 2 and 2000 into item 5, then withdraws 300: 5000 - 1000 - 2000 -
        // 300 = 1700 is left for the balance checked below.
        call("account_dotender", "id", "2", "money", "1000", "paypassword", "abc12345");
        call("account_dotender", "id", "5", "money", "2000", "paypassword", "abc12345");
        call("account_docash", "bank_id", card, "pro_code", "11", "city_code", "1101", "branch", "", "paypassword", "abc12345", "money", "300");

        MyInvestmentActivity m = MyInvestmentTest.open();
        assertEquals("1700.00", AccountTest.text(m, R.id.my_investment_tv_available_balance));
        assertEquals("3000.00", AccountTest.text(m, R.id.my_investment_tv_investment));
        assertEquals("117.08", AccountTest.text(m, R.id.my_investment_tv_anticipated_interest)); // 1000 x 8.5% / 12 + 2000 x 11% / 2

        TransactionRecordActivity t = follow(m, R.id.my_investment_tv_transaction_record, TransactionRecordActivity.class);
        ListView logs = t.findViewById(R.id.r_listview);
        waitUntil(() -> items(logs) == 4);
        // Newest first: the withdrawal, the two tenders in reverse order, then the recharge.
        String[] moves = {"提现-300.00", "投资-2000.00", "投资-1000.00", "充值+5000.00"};
        for (int i = 0; i < 4; i++) {
            assertEquals(moves[i], text(row(logs, i), R.id.list_transaction_title) + text(row(logs, i), R.id.list_transaction_money));
            // The first three rows take money out and are green; the recharge brings money in and
            // is red.
            assertEquals(t.getResources().getColor(i < 3 ? R.color.app_green : R.color.app_red), ((TextView) row(logs, i).findViewById(R.id.list_transaction_money)).getCurrentTextColor());
        }

        RechargeRecordActivity r = follow(m, R.id.my_investment_tv_recharge_record, RechargeRecordActivity.class);
        ListView recharges = r.findViewById(R.id.r_listview);
        waitUntil(() -> items(recharges) == 1);
        assertEquals(r.getString(R.string.unit_money_rmb) + "5000.00", text(row(recharges, 0), R.id.list_recharge_money));
        // The recharge was confirmed through payment and shows status 1.
        RechargeRecordTest.assertStatus(row(recharges, 0), R.id.list_recharge_status, 1);

        WithdrawRecordActivity w = follow(m, R.id.my_investment_tv_withdraw_record, WithdrawRecordActivity.class);
        ListView cashes = w.findViewById(R.id.r_listview);
        waitUntil(() -> items(cashes) == 1);
        assertEquals("中国工商银行(" + w.getString(R.string.tail_number_colon) + "1235)", text(row(cashes, 0), R.id.list_withdraw_bank_card));
        // Nothing here confirms the withdrawal, and its row shows status 0.
        RechargeRecordTest.assertStatus(row(cashes, 0), R.id.list_withdraw_status, 0);

        InvestmentRecordActivity i = follow(m, R.id.my_investment_tv_investment_record, InvestmentRecordActivity.class);
        // Page 0 of the record pager holds the open investments. The wait also requires the
        // expired page's footer to be hidden, after which that page, having no records, shows its
        // no-data view.
        ListView open = i.pageViewList.get(0).findViewById(R.id.r_listview);
        waitUntil(() -> items(open) == 2 && i.llFootExpired.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, i.expiredNoData.getVisibility());
        // Row 0 is the newer 2000 tender: 11% over 6 months gives due income 2000 × 11% / 2 =
        // 110.00.
        InvestmentRecordDetailActivity d = InvestmentRecordTest.detail(i, open, 0);
        assertEquals("半年盈 6 月期", AccountTest.text(d, R.id.layout_bar_tv_center));
        assertEquals("11.00%6个月2000.002000.00110.00", AccountTest.text(d, R.id.investment_detail_tv_apr1) + AccountTest.text(d, R.id.investment_detail_tv_time_limit)
                + AccountTest.text(d, R.id.investment_detail_tv_corpus) + AccountTest.text(d, R.id.investment_detail_tv_use_balance) + AccountTest.text(d, R.id.investment_detail_tv_due_income));
        // The store's user object holds the same 1700 balance the screen showed.
        assertEquals(1700, u.usemoney, 0.001);
    }
}
