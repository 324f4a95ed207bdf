/*
 * Robolectric test of the recharge record list, run on orders written straight into the test
 * store. It checks each row's payment title, amount, time and status. The status is shown by text,
 * colour and background for statuses 0 to 3, and left blank for anything else. The list then goes
 * through the shared paging checks in TransactionRecordTest.pages. Because the order that bound a
 * card is not a recharge, the store holds exactly the 13 records pages expects.
 */
package com.rd.sfqz.activity.account;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.model.BaseVo;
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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Recharge records (RechargeRecordActivity): payment, amount, time and the status by text, colour and background. */
@RunWith(RobolectricTestRunner.class)
public class RechargeRecordTest {

    /** The status view shows status 0 to 3 as record_status, RECORD_STATUS_COLOR and RECORD_STATUS_IMG say; others leave it blank. */
    static void assertStatus(View row, int id, int status) {
        TextView v = row.findViewById(id);
        // Any status above 3 must leave the view with empty text and no background; callers pass 0
        // or more.
        if (status > 3) {
            assertEquals("", v.getText().toString());
            assertNull(v.getBackground());
            return;
        }
        assertEquals(v.getResources().getStringArray(R.array.record_status)[status], v.getText().toString());
        assertEquals(v.getResources().getColor(BaseVo.RECORD_STATUS_COLOR[status]), v.getCurrentTextColor());
        // The background is checked by the resource id it was created from, so it must match
        // RECORD_STATUS_IMG at the same index as the text and colour.
        assertEquals(BaseVo.RECORD_STATUS_IMG[status], shadowOf(v.getBackground()).getCreatedFromResId());
    }

    @Test
    public void statusesByTextColourAndBackgroundPaged() {
        Store.User u = AccountTest.signedIn(0);
        long now = Store.now();
        synchronized (TestSupport.store()) {
            for (int i = 0; i <= 13; i++) {
                Store.Order o = new Store.Order();
                o.no = "T" + u.uid + "-" + i;
                o.uid = u.uid;
                o.money = 100 + i;
                // Order 0 gets status 5, outside the drawn range; the rest cycle through i % 4, so
                // orders 1 to 4 get 1, 2, 3, 0.
                o.status = i == 0 ? 5 : i % 4;
                // Each order is 60 seconds older than the one before, so the list shows order 0
                // first.
                o.addtime = now - i * 60;
                if (i == 13) o.card = new Store.Card(); // the small payment that bound a card is no recharge
                TestSupport.store().orders.put(o.no, o);
            }
        }
        RechargeRecordActivity a = TestSupport.start(RechargeRecordActivity.class, new Intent(app(), RechargeRecordActivity.class));
        ListView list = a.findViewById(R.id.r_listview);
        // 14 orders minus the card-binding one leaves 13 records: 10 on page 1.
        waitUntil(() -> items(list) == 10);
        assertEquals(View.GONE, a.noDataLayout.getVisibility());
        for (int i = 0; i < 5; i++) {
            View r = row(list, i);
            assertEquals("快捷充值", text(r, R.id.list_recharge_title));
            // Amount 100 + i is shown with the currency unit and two decimals, for example 102.00
            // for row 2.
            assertEquals(a.getString(R.string.unit_money_rmb) + (100 + i) + ".00", text(r, R.id.list_recharge_money));
            assertEquals(com.rd.sfqz.util.AppUtils.formatTime(String.valueOf(now - i * 60)), text(r, R.id.list_recharge_time));
            assertStatus(r, R.id.list_recharge_status, i == 0 ? 5 : i % 4);
        }
        // Redraws row 0 into the view drawn for row 1, which had status 1. A row reused for status
        // 5 must have its text and background cleared.
        assertStatus(list.getAdapter().getView(0, row(list, 1), list), R.id.list_recharge_status, 5); // on a recycled row
        TransactionRecordTest.pages(a, list, a.footerView, () -> a.pageIndex, new RechargeScrollListener(a), new RechargeRefreshListener(a), new RechargeRecordResponseListener(a)::onResponse);
    }
}
