/*
 * Checks the two-tab product list screen: a short-term tab and a long-term tab, each a paged list
 * filled from the in-process store. Twelve long-term products are added before each test and
 * removed after it, which together with the store's own products gives the long-term tab exactly
 * two pages. The tests cover load-more by scroll, pull-to-refresh, reloading when the screen comes
 * back, routing a row tap to login or to the detail screen, and the error, empty and offline
 * replies of the long-term listeners.
 */
package com.rd.sfqz.activity.invest;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.activity.other.LoginActivity;
import com.rd.sfqz.base.BaseApplication;
import com.rd.sfqz.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListsActivityTest {
    private final List<Store.Product> added = new ArrayList<>();

    /** 12 more long-term products, so the long-term list has two pages. */
    @Before
    public void addProducts() {
        synchronized (TestSupport.store()) {
            for (int i = 0; i < 12; i++) {
                Store.Product p = new Store.Product();
                p.id = 900 + i;
                p.title = "长期测试标" + i;
                p.apr = "10.00";
                p.time_limit = 12;
                p.time_limit_type = 2;
                p.lowest_account = "1000";
                p.account = 10000;
                p.content = "测试";
                added.add(p);
            }
            TestSupport.store().products.addAll(added);
        }
    }

    @After
    public void removeProducts() {
        synchronized (TestSupport.store()) {
            TestSupport.store().products.removeAll(added);
        }
    }

    @Test
    public void twoPagesLoadMoreRefreshAndComingBack() {
        ActivityController<ListsActivity> c = Robolectric.buildActivity(ListsActivity.class).setup();
        ListsActivity a = c.get();
        // Page 1 of the long-term tab holds ten products; the short-term tab has four in all.
        TestSupport.waitUntil(() -> a.longTermList.size() == 10 && a.shortTermList.size() == 4);
        assertEquals("新手体验标", a.shortTermList.get(0).getTitle());
        // scrolling to the bottom loads page 2: 14 rows, all the data
        AbsListView list = (AbsListView) a.pageViews.get(1).findViewById(R.id.r_listview);
        scrollToBottom(a, list);
        // The store's two long-term products and the twelve added here make fourteen, so page 2
        // brings four more and ends the list.
        TestSupport.waitUntil(() -> a.longTermList.size() == 14);
        assertEquals(a.getString(R.string.all_the_data), a.longTermFooterText.getText().toString());
        scrollToBottom(a, list);
        // Scrolling again at the end of the data asks for nothing, so the page stays at 2.
        assertEquals(2, a.longTermPage);
        // pull to refresh: page 1 again
        new LongListRefreshListener(a).onRefresh();
        TestSupport.waitUntil(() -> a.longTermList.size() == 10);
        scrollToBottom(a, list);
        TestSupport.waitUntil(() -> a.longTermList.size() == 14);
        // coming back after paging shows page 1 once, not page 2 appended again
        c.pause().stop().restart().start().resume();
        TestSupport.waitUntil(() -> a.longTermPage == 1 && a.longTermList.size() == 10);
        TestSupport.waitUntil(() -> a.shortTermList.size() == 4);
        // The added products come after the store's own two long-term products, so the first of
        // them is at index 2.
        assertEquals("长期测试标0", a.longTermList.get(2).getTitle());
    }

    @Test
    public void openProductLoggedInOrLogin() {
        ListsActivity a = TestSupport.start(ListsActivity.class, new Intent());
        TestSupport.waitUntil(() -> a.shortTermList.size() == 4 && a.longTermList.size() == 10);
        AbsListView shortList = (AbsListView) a.pageViews.get(0).findViewById(R.id.r_listview);
        // While signed out, a tap on a product opens the login screen instead of the detail.
        shortList.performItemClick(null, 1, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        TestSupport.signIn((BaseApplication) a.getApplication(), TestSupport.newUser());
        AbsListView longList = (AbsListView) a.pageViews.get(1).findViewById(R.id.r_listview);
        longList.performItemClick(null, 0, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(InvestDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The first long-term row is the store's product 5. The detail intent carries its id, its
        // title and status 1.
        assertEquals(5, detail.getIntExtra("id", 0));
        assertEquals("半年盈 6 月期", detail.getStringExtra("title"));
        assertEquals(1, detail.getIntExtra("status", 0));
    }

    @Test
    public void listErrorPaths() {
        ListsActivity a = TestSupport.start(ListsActivity.class, new Intent());
        TestSupport.waitUntil(() -> a.longTermList.size() == 10);
        // a failed request of page 2 shows the footer's reload and steps the page back; the reload asks again
        a.longTermPage = 2;
        new LongListErrorListener(a).onErrorResponse(new com.android.volley.VolleyError());
        assertEquals(a.getString(R.string.http_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.longTermReloadText.getVisibility());
        // The failed page is stepped back to 1, so the reload asks for page 2 again and brings the
        // list to fourteen.
        assertEquals(1, a.longTermPage);
        a.longTermReloadText.performClick();
        TestSupport.waitUntil(() -> a.longTermList.size() == 14);
        // res_code 1 without a list; an unreadable page (rolled back); another code with its message
        LongListResponseListener l = new LongListResponseListener(a);
        l.onResponse("{\"res_code\":1}");
        assertEquals(a.getString(R.string.http_no_data), ShadowToast.getTextOfLatestToast());
        // A list with no page info cannot be read as a page. The page counter is rolled back and
        // stays at 1.
        l.onResponse("{\"res_code\":1,\"information_list\":[]}");
        assertEquals(a.getString(R.string.http_data_analysis_failure), ShadowToast.getTextOfLatestToast());
        assertEquals(1, a.longTermPage);
        l.onResponse("{\"res_code\":0,\"res_msg\":\"系统维护\"}");
        assertEquals("系统维护", ShadowToast.getTextOfLatestToast());
        // A reply whose res_code is not 1 shows its res_msg and leaves the fourteen rows
        // untouched.
        assertEquals(14, a.longTermList.size());
        // offline: a toast, no request
        shadowOf(a.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        // The toast is reset first, so the assertion below can only pass on a toast raised by the
        // offline refresh.
        ShadowToast.reset();
        new ShortListRefreshListener(a).onRefresh();
        assertEquals(a.getString(R.string.http_failure), ShadowToast.getTextOfLatestToast());
    }

    private static void scrollToBottom(ListsActivity a, AbsListView list) {
        // Selecting the second-to-last item and letting layout run for 100 ms brings the end of
        // the list into view. Firing the idle scroll state then makes the listener test whether
        // the end was reached.
        list.setSelection(list.getCount() - 2);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        new LongListLoadMoreScrollListener(a).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
