/*
 * Robolectric test of the transaction record list, plus helpers shared with the other record
 * lists. pages() runs one script of paging against any record screen, given its list, footer, page
 * getter, scroll and refresh listeners and reply listener. The script covers a failed next page
 * through a queue whose network always throws, offline scrolling, reload with its footer states,
 * the end of the data, pull-down refresh and a zero-page reply. The test itself checks row text
 * and colours by sign, then a user with no logs who gets the no-data layout.
 */
package com.rd.sfqz.activity.account;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.server.Store;
import com.rd.sfqz.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Consumer;
import java.util.function.IntSupplier;

import static com.rd.sfqz.TestSupport.waitUntil;
import static com.rd.sfqz.activity.account.AccountTest.app;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Transaction records (TransactionRecordActivity), and the paging every record list follows. */
@RunWith(RobolectricTestRunner.class)
public class TransactionRecordTest {

    static int items(ListView list) {
        // Counts data rows only, leaving out the footer views the adapter also reports.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** A row as the list's adapter draws it. */
    static View row(ListView list, int i) {
        // Drawn with no recycled view, so each call builds a fresh row.
        return list.getAdapter().getView(i, null, list);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The user lets the list rest with its last row in view; the screen's scroll listener hears it. */
    static void restAtEnd(ListView list, AbsListView.OnScrollListener scroll) {
        // Selecting the second-to-last position and letting the looper run 100 ms lays out the
        // list so its last position, the footer, is in view. The assertion checks that before the
        // listener is told the scroll went idle.
        list.setSelection(list.getCount() - 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /**
     * The paging of a record list of 13 records: page 1 shows 10 with no footer; a failed next page shows
     * the reload link and goes back to page 1; reload shows "loading", appends the other 3 and then "all
     * the data"; at the end nothing more is asked; pull-down replaces the list with page 1 again. A reply
     * (handed to the screen's listener) of no pages is the last page.
     */
    static void pages(BaseActivity a, ListView list, LinearLayout foot, IntSupplier page, AbsListView.OnScrollListener scroll, SwipeRefreshLayout.OnRefreshListener refresh,
                      Consumer<String> reply) {
        // Page 1 has arrived: ten rows and the footer hidden.
        waitUntil(() -> items(list) == 10 && foot.getVisibility() == View.GONE);
        View reload = foot.findViewById(R.id.list_footview_tv_reload);
        RequestQueue real = a.requestQueue;
        // Every request through this queue fails with NoConnectionError; the queue must be started
        // before the scroll adds one.
        a.requestQueue = new RequestQueue(new NoCache(), request -> {
            throw new NoConnectionError();
        });
        a.requestQueue.start();
        restAtEnd(list, scroll);
        waitUntil(() -> reload.getVisibility() == View.VISIBLE);
        // The real queue is restored right after the failure so that the reload later on reaches
        // the server.
        a.requestQueue.stop();
        a.requestQueue = real;
        // The failed page 2 sends the page counter back to 1.
        assertEquals(1, page.getAsInt());
        assertEquals(app().getString(R.string.http_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, foot.findViewById(R.id.list_footview_tv).getVisibility());
        // offline: nothing is asked and the page stays
        NetworkInfo online = app().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // With no active network, resting at the end gives the failure toast at once and the page
        // stays at 1.
        restAtEnd(list, scroll);
        assertEquals(app().getString(R.string.http_failure), ShadowToast.getTextOfLatestToast());
        assertEquals(1, page.getAsInt());
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(online);

        reload.performClick();
        // Reload hides its link and shows the loading text and image at once, before any reply.
        assertEquals(View.GONE, reload.getVisibility());
        assertEquals(app().getString(R.string.loading_data), text(foot, R.id.list_footview_tv));
        assertEquals(View.VISIBLE, foot.findViewById(R.id.list_footview_iv).getVisibility());
        // stopping at the end again while page 2 is on its way asks for nothing more
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(2, page.getAsInt());
        // Page 2 holds the remaining 3 records.
        waitUntil(() -> items(list) == 13);
        assertEquals(2, page.getAsInt());
        assertEquals(View.VISIBLE, foot.getVisibility());
        assertEquals(View.GONE, foot.findViewById(R.id.list_footview_iv).getVisibility());
        assertEquals(app().getString(R.string.all_the_data), text(foot, R.id.list_footview_tv));
        // At the end of the data, another rest at the bottom asks for no page 3.
        restAtEnd(list, scroll);
        assertEquals(2, page.getAsInt());

        refresh.onRefresh();
        waitUntil(() -> items(list) == 10 && foot.getVisibility() == View.GONE);
        assertEquals(1, page.getAsInt());
        // A zero-page reply handed to the listener marks the list as ended, so the reload after it
        // leaves the page at 1.
        reply.accept("{\"res_code\":1,\"information_list\":[],\"page_info\":{\"total_page\":0}}");
        reload.performClick();
        assertEquals(1, page.getAsInt());
    }

    @Test
    public void signedAmountsInTheirColoursPagedOrNoData() {
        Store.User u = AccountTest.signedIn(0);
        Store.Log odd = new Store.Log();
        synchronized (TestSupport.store()) {
            // Writes 12 logs in turn: odd i is one type with true, even i the other with false,
            // each of i * 10. The newest, i = 12 and i = 11, show right after the entry added at
            // index 0.
            for (int i = 1; i <= 12; i++) TestSupport.store().log(u, i % 2 == 0 ? "投资" : "充值", i * 10, i % 2 == 1);
            odd.uid = u.uid;
            odd.type = "调整";
            odd.money = 1.5;
            odd.addtime = Store.now();
            // Added at the front of the logs with its own type; the test expects it first, with
            // its amount unsigned and in red.
            TestSupport.store().logs.add(0, odd);
        }
        TransactionRecordActivity a = TestSupport.start(TransactionRecordActivity.class, new Intent(app(), TransactionRecordActivity.class));
        ListView list = a.findViewById(R.id.r_listview);
        waitUntil(() -> items(list) == 10);
        assertEquals(View.GONE, a.noDataLayout.getVisibility());
        int red = a.getResources().getColor(R.color.app_red), green = a.getResources().getColor(R.color.app_green);
        String[][] rows = {{"调整", "1.50"}, {"投资", "-120.00"}, {"充值", "+110.00"}};
        for (int i = 0; i < rows.length; i++) {
            View r = row(list, i);
            assertEquals(rows[i][0], text(r, R.id.list_transaction_title));
            assertEquals(rows[i][1], text(r, R.id.list_transaction_money));
            // Only row 1, the negative amount, is green; the rows with a plus sign and with no
            // sign are red.
            assertEquals(i == 1 ? green : red, ((TextView) r.findViewById(R.id.list_transaction_money)).getCurrentTextColor());
            // All three rows are expected to show odd's time, so the logs above must be written
            // with the same time value.
            assertEquals(AppUtils.formatTime(String.valueOf(odd.addtime)), text(r, R.id.list_transaction_time));
        }
        pages(a, list, a.footerView, () -> a.pageIndex, new TransactionScrollListener(a), new TransactionRefreshListener(a), new TransactionRecordResponseListener(a)::onResponse);

        // A fresh user with no logs: the list ends with the footer hidden, the no-data layout
        // shown and zero rows.
        AccountTest.signedIn(0);
        TransactionRecordActivity none = TestSupport.start(TransactionRecordActivity.class, new Intent(app(), TransactionRecordActivity.class));
        waitUntil(() -> none.footerView.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, none.noDataLayout.getVisibility());
        assertEquals(0, items(none.findViewById(R.id.r_listview)));
    }
}
