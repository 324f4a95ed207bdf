/*
 * Seeds thirteen withdrawals for a fresh signed-in user into the shared in-process store, opens
 * the withdrawal record screen and checks the first page's rows. It then hands the activity and
 * its listeners to the shared paging check borrowed from TransactionRecordTest. The store is
 * locked while seeding because the screen's requests read the same lists.
 */
package com.rd.sfqz.activity.account;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.rd.sfqz.TestSupport.waitUntil;
import static com.rd.sfqz.activity.account.AccountTest.app;
import static com.rd.sfqz.activity.account.TransactionRecordTest.items;
import static com.rd.sfqz.activity.account.TransactionRecordTest.row;
import static com.rd.sfqz.activity.account.TransactionRecordTest.text;
import static org.junit.Assert.assertEquals;

/** Withdrawal records (WithdrawRecordActivity): amount, time, bank and the card's last four digits, status. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawRecordTest {

    @Test
    public void bankTailAndStatusPaged() {
        Store.User u = AccountTest.signedIn(0);
        synchronized (TestSupport.store()) {
            // Counting down while inserting at index 0 leaves the list in order i = 0, 1, …, 12,
            // so on screen row n holds the record with i = n and total 200 + n.
            for (int i = 12; i >= 0; i--) {
                Store.Cash c = new Store.Cash();
                c.uid = u.uid;
                c.total = 200 + i;
                c.status = i == 0 ? 9 : i % 4;
                c.bankName = "招商银行";
                // Record 1's account is shorter than four digits, so its row shows the tail label
                // with no digits after it, as checked below.
                c.bankAccount = i == 1 ? "123" : "6222020200001235";
                c.addtime = Store.now();
                TestSupport.store().cashes.add(0, c);
            }
        }
        WithdrawRecordActivity a = TestSupport.start(WithdrawRecordActivity.class, new Intent(app(), WithdrawRecordActivity.class));
        ListView list = a.findViewById(R.id.r_listview);
        // Thirteen records give a first page of ten rows.
        waitUntil(() -> items(list) == 10);
        assertEquals(View.GONE, a.noDataLayout.getVisibility());
        String tail = a.getString(R.string.tail_number_colon);
        for (int i = 0; i < 5; i++) {
            View r = row(list, i);
            assertEquals(a.getString(R.string.unit_money_rmb) + (200 + i) + ".00", text(r, R.id.list_withdraw_money));
            assertEquals("招商银行(" + tail + (i == 1 ? "" : "1235") + ")", text(r, R.id.list_withdraw_bank_card));
            RechargeRecordTest.assertStatus(r, R.id.list_withdraw_status, i == 0 ? 9 : i % 4);
        }
        // Feeding row 1's view (status 1) back as the recycled view for position 0 shows that the
        // status is set again on reuse rather than kept from the old row.
        RechargeRecordTest.assertStatus(list.getAdapter().getView(0, row(list, 1), list), R.id.list_withdraw_status, 9); // on a recycled row
        TransactionRecordTest.pages(a, list, a.footerView, () -> a.pageIndex, new WithdrawRecordScrollListener(a), new WithdrawRecordRefreshListener(a), new WithdrawRecordResponseListener(a)::onResponse);
    }
}
