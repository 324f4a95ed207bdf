/*
 * Robolectric tests of the my-investment screen, opened from the account tab as a user opens it,
 * with AccountTest's helpers signing in a user with a balance and writing tenders to the store.
 * They check the sums the server returns, the four record links and the withdraw link with its
 * balance extra, and that a pull-down refresh asks again. They also cover a token the server no
 * longer knows, which brings up the error dialog, and refreshing offline, which stops the spinner
 * with a toast.
 */
package com.rd.sfqz.activity.account;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.rd.sfqz.TestSupport.waitUntil;
import static com.rd.sfqz.activity.account.AccountTest.app;
import static com.rd.sfqz.activity.account.AccountTest.tender;
import static com.rd.sfqz.activity.account.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My investment (MyInvestmentActivity): the sums the server computes, the record links and withdraw. */
@RunWith(RobolectricTestRunner.class)
public class MyInvestmentTest {

    /** Opens my investment from the account tab, as the user does, and waits for the sums. */
    static MyInvestmentActivity open() {
        // The account tab opens first, so the test goes through the same link the user taps.
        AccountActivity a = AccountTest.open();
        a.findViewById(R.id.account_tv_my_investment).performClick();
        MyInvestmentActivity m = Robolectric.buildActivity(MyInvestmentActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // usableMoney stays null until the first reply is handled, so waiting on it means all the
        // sums are drawn.
        waitUntil(() -> m.usableMoney != null);
        return m;
    }

    @Test
    public void sumsLinksAndWithdrawWithTheBalance() {
        Store.User u = AccountTest.signedIn(1234.5);
        u.frozen = 100;
        // The third tender is marked as repaid and is left out of the sums: invested 500 + 1000 =
        // 1500.00, anticipated interest 5 + 20.5 = 25.50.
        tender(u, 2, 500, 5, 0);
        tender(u, 3, 1000, 20.5, 0);
        tender(u, 4, 300, 9, 1); // repaid: no longer invested
        MyInvestmentActivity m = open();
        assertEquals("1234.50", text(m, R.id.my_investment_tv_available_balance));
        assertEquals("100.00", text(m, R.id.my_investment_tv_blocked_fund));
        assertEquals("1500.00", text(m, R.id.my_investment_tv_investment));
        assertEquals("25.50", text(m, R.id.my_investment_tv_anticipated_interest));
        // The links and the screens they open are matched by index, so the two arrays must stay in
        // the same order.
        int[] links = {R.id.my_investment_tv_investment_record, R.id.my_investment_tv_transaction_record, R.id.my_investment_tv_recharge_record, R.id.my_investment_tv_withdraw_record};
        Class<?>[] screens = {InvestmentRecordActivity.class, TransactionRecordActivity.class, RechargeRecordActivity.class, WithdrawRecordActivity.class};
        for (int i = 0; i < links.length; i++) {
            m.findViewById(links[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        }
        m.findViewById(R.id.my_investment_ll_withdraw).performClick();
        Intent withdraw = shadowOf(m).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdraw intent carries the balance as the formatted string, which the withdraw
        // screen shows with its unit.
        assertEquals("1234.50", withdraw.getStringExtra("useMoney"));
        WithdrawActivity w = Robolectric.buildActivity(WithdrawActivity.class, withdraw).setup().get();
        assertEquals("1234.50" + w.getString(R.string.unit_money_brackets), text(w, R.id.withdraw_tv_can_use_money));

        // pull-down asks again
        u.usemoney = 34.5;
        m.refreshLayout.setRefreshing(true);
        new MyInvestmentRefreshListener(m).onRefresh();
        waitUntil(() -> text(m, R.id.my_investment_tv_available_balance).equals("34.50") && !m.refreshLayout.isRefreshing());
    }

    @Test
    public void unknownTokenAsksToSignInOfflineStopsTheSpinner() {
        AccountTest.signedIn(0);
        MyInvestmentActivity m = open();
        synchronized (TestSupport.store()) {
            // Drops the signed-in token from the store, so the next request is answered as unknown
            // and the screen shows its error dialog.
            TestSupport.store().tokens.remove(app().getOauthToken().getInformation().getOauth_token());
        }
        new MyInvestmentRefreshListener(m).onRefresh();
        waitUntil(() -> m.errorDialog != null);
        assertTrue(m.errorDialog.isShowing());

        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        m.refreshLayout.setRefreshing(true);
        new MyInvestmentRefreshListener(m).onRefresh();
        // Offline, the listener gives the failure toast and stops the spinner at once, without
        // sending a request.
        assertEquals(app().getString(R.string.http_failure), ShadowToast.getTextOfLatestToast());
        assertFalse(m.refreshLayout.isRefreshing());
    }
}
