/*
 * Covers the notices list: a first page of 10 shown newest first, loading more when the list rests
 * at its end, and the footer's hidden, loading, all-loaded and reload states. It also covers
 * pull-to-refresh back to one page and opening a notice's detail page from the test server.
 * Listener objects are built around the activity and called directly in place of real gestures and
 * replies. The activity's page field holds the page last asked for, and the cases check how
 * failed, refused or empty replies step it back. The last case swaps in its own RequestQueue so it
 * can hold back one reply until after a refresh.
 */
package com.rd.sfqz.activity.more;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ResponseDelivery;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.google.gson.JsonArray;
import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.activity.other.WebViewActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** System notices (NoticesActivity): 10 a page, pull-to-refresh, load more, footer states, detail page. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

    private static NoticesActivity notices() {
        return TestSupport.start(NoticesActivity.class, new Intent(RuntimeEnvironment.getApplication(), NoticesActivity.class));
    }

    /** The user lets the list rest with its last row in view. */
    private static void scrollToEnd(NoticesActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.r_listview);
        // The list count includes the footer row, so count - 1 is the footer. Selecting count - 2
        // and letting layout run brings the footer into view, as the assertion checks.
        list.setSelection(list.getCount() - 2);
        // Without idling the main looper the list would not have laid out at the new selection
        // when positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
        // This is the call the list would make when a scroll stops. The listener checks whether
        // the last row is visible and, if so, asks for the next page.
        new NoticesScrollListener(activity).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void pagesThroughNoticesAndOpensOne() throws Exception {
        // The catalogue is the server's seed data. Its last element is the newest notice, which
        // the list must show first.
        JsonArray all = TestSupport.store().catalogue.getAsJsonArray("notices");
        NoticesActivity activity = notices();
        TestSupport.waitUntil(() -> activity.notices.size() == 10);
        // The footer stays hidden while only the first page is loaded.
        assertEquals(View.GONE, activity.footerView.getVisibility());
        String newest = all.get(all.size() - 1).getAsJsonObject().get("title").getAsString();
        assertEquals(newest, activity.notices.get(0).getTitle());
        ListView list = (ListView) activity.findViewById(R.id.r_listview);
        // Building row 0 straight from the adapter checks the bound title and formatted time
        // without scrolling.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(newest, ((android.widget.TextView) row.findViewById(R.id.notice_title)).getText().toString());
        assertEquals(AppUtils.formatTime(all.get(all.size() - 1).getAsJsonObject().get("addtime").getAsString()),
                ((android.widget.TextView) row.findViewById(R.id.notice_time)).getText().toString());

        scrollToEnd(activity);
        // page moves to 2 when the request goes out, before any reply arrives.
        assertEquals(2, activity.page);
        assertEquals(activity.getString(R.string.loading_data), activity.footerText.getText().toString());
        // stopping at the end again while page 2 is on its way asks for nothing more
        new NoticesScrollListener(activity).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(2, activity.page);
        // Waiting for the whole catalogue after page 2 relies on the seed fitting in two pages of
        // 10.
        TestSupport.waitUntil(() -> activity.notices.size() == all.size());
        assertEquals(View.VISIBLE, activity.footerView.getVisibility());
        // At the end the spinner is hidden and the footer text says everything is loaded.
        assertEquals(View.GONE, activity.footerProgress.getVisibility());
        assertEquals(activity.getString(R.string.all_the_data), activity.footerText.getText().toString());
        scrollToEnd(activity);
        // With everything loaded, resting at the end again asks for no page 3.
        assertEquals(2, activity.page);

        // setRefreshing(true) stands in for the pull gesture; calling onRefresh alone would not
        // show the spinner that the wait below watches clear.
        activity.refreshLayout.setRefreshing(true);
        new NoticesRefreshListener(activity).onRefresh();
        TestSupport.waitUntil(() -> !activity.refreshLayout.isRefreshing());
        // A refresh replaces the list with page 1 only, so the count drops back from the full
        // catalogue to 10.
        assertEquals(10, activity.notices.size());
        assertEquals(View.GONE, activity.footerView.getVisibility());

        list.performItemClick(null, 0, 0);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(activity.getString(R.string.notice), page.getStringExtra("title"));
        int id = activity.notices.get(0).getId();
        // The detail address is the base notice URL with the notice id as the only query
        // parameter.
        assertEquals(BaseVo.URL_NOTICE_DETAIL + "?id=" + id, page.getStringExtra("url"));
        // The page is fetched from the test server. The \A delimiter makes the Scanner return the
        // whole body as one token, which must contain the newest title.
        try (InputStream in = new URL(page.getStringExtra("url")).openStream()) {
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains(newest));
        }
        // The last position is the footer row, and clicking it starts nothing.
        list.performItemClick(null, list.getCount() - 1, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedFirstPageRetriesPageOne() {
        NoticesActivity activity = notices();
        // Cancelling the start-up request by its tag keeps its reply from landing after the
        // injected error and undoing the footer state.
        activity.requestQueue.cancelAll("NoticesActivity");
        new NoticesErrorListener(activity).onErrorResponse(new TimeoutError());
        assertEquals(activity.getString(R.string.http_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.footerReloadButton.getVisibility());
        assertEquals(View.GONE, activity.footerText.getVisibility());
        // The failed page was page 1, so the reload asks for page 1 again.
        activity.footerReloadButton.performClick();
        assertEquals(1, activity.page);
        TestSupport.waitUntil(() -> activity.notices.size() > 0 && !activity.footerView.isShown());
        assertEquals(10, activity.notices.size());

        // An unparsable reply steps page back by one, here from 1 to 0.
        new NoticesResponseListener(activity).onResponse("{oops");
        assertEquals(activity.getString(R.string.http_data_analysis_failure), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.page);
        // a page turned down or answered empty is asked for again next time
        activity.page = 2;
        // res_code 0 shows the server's res_msg as the toast and steps page back from 2 to 1.
        new NoticesResponseListener(activity).onResponse("{\"res_code\":0,\"res_msg\":\"公告维护中\"}");
        assertEquals("公告维护中", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.page);
        activity.page = 2;
        // An empty body gets its own toast and the same step back.
        new NoticesResponseListener(activity).onResponse("");
        assertEquals(activity.getString(R.string.http_no_data), ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.page);
        // a server that counts no pages is asked for no more
        new NoticesResponseListener(activity).onResponse("{\"res_code\":1,\"information_list\":[],\"page_info\":{\"total_page\":0}}");
        // After the zero-page reply the reload button asks for nothing, so page stays at 1.
        activity.footerReloadButton.performClick();
        assertEquals(1, activity.page);
        // With no active network the refresh only toasts and stops the spinner.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.refreshLayout.setRefreshing(true);
        new NoticesRefreshListener(activity).onRefresh();
        assertEquals(activity.getString(R.string.http_failure), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.refreshLayout.isRefreshing());
        // offline, a load-more asks for nothing, so the next one asks for the same page
        int page = activity.page;
        activity.footerReloadButton.performClick();
        assertEquals(page, activity.page);
    }

    @Test
    public void aRefreshDropsTheLoadMoreStillOnItsWay() {
        NoticesActivity activity = notices();
        TestSupport.waitUntil(() -> activity.notices.size() == 10);
        // The reply to the load-more is held until the refresh has asked for page 1.
        ExecutorDelivery main = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
        // A copy-on-write list is used because Volley's delivery thread adds to it while the test
        // thread polls its size.
        List<Runnable> late = new CopyOnWriteArrayList<>();
        // One network thread, no cache and a real HTTP stack aimed at the test server.
        RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 1, new ResponseDelivery() {
            public void postResponse(Request<?> request, Response<?> response) {
                postResponse(request, response, null);
            }

            public void postResponse(Request<?> request, Response<?> response, Runnable then) {
                // This queue is new, so sequence 1 is its first request, the load-more. That reply
                // is parked in late, and every other reply goes straight through.
                if (request.getSequence() == 1) late.add(() -> main.postResponse(request, response, then));
                else main.postResponse(request, response, then);
            }

            public void postError(Request<?> request, VolleyError error) {
                main.postError(request, error);
            }
        });
        queue.start();
        // Swapping the queue in before scrolling sends the load-more through the delivery above.
        activity.requestQueue = queue;
        scrollToEnd(activity);
        // The parked reply shows the page 2 answer has arrived but has not been delivered.
        TestSupport.waitUntil(() -> late.size() == 1);
        activity.refreshLayout.setRefreshing(true);
        new NoticesRefreshListener(activity).onRefresh();
        // The stale page 2 reply is released only after the refresh has asked for page 1, and
        // idling the main looper delivers it.
        late.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        // The late page 2 rows are dropped, not appended, so the list still holds 10.
        assertEquals(10, activity.notices.size());
        TestSupport.waitUntil(() -> !activity.refreshLayout.isRefreshing());
        assertEquals(10, activity.notices.size());
        JsonArray all = TestSupport.store().catalogue.getAsJsonArray("notices");
        assertEquals(all.get(all.size() - 1).getAsJsonObject().get("title").getAsString(), activity.notices.get(0).getTitle());
        // Stops the queue's dispatcher threads, which would otherwise outlive the test.
        queue.stop();
    }
}
