/*
 * Robolectric tests of the home tab against the test store from TestSupport, whose products and
 * tenders give the expected values. homeTab starts MainTabActivity, builds HomeActivity from the
 * Intent its current tab spec holds, and waits until banners and products have loaded, so every
 * test starts with data. The tests then drive the activity's fields and listener classes directly
 * and check views, started Intents and toasts. Expected totals are recomputed from the store
 * rather than written in.
 */
package com.rd.loan.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.activity.invest.InvestDetailsActivity;
import com.rd.sfqz.activity.other.LoginActivity;
import com.rd.sfqz.activity.other.WebViewActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (HomeActivity): banners, platform totals, recommended products and their pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The home tab started from the Intent MainTabActivity records for it, with its data loaded. */
    private static ActivityController<HomeActivity> homeTab() {
        MainTabActivity main = TestSupport.start(MainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        // Using the tab's own Intent gives HomeActivity the same extras it would get from the real
        // tab host.
        ActivityController<HomeActivity> tab = Robolectric.buildActivity(HomeActivity.class, shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent()).setup();
        // Loading is asynchronous, so setup() alone does not ensure banners or products are
        // present yet.
        TestSupport.waitUntil(() -> tab.get().bannerViews.size() > 0 && tab.get().borrowItems.size() > 0);
        return tab;
    }

    private static HomeActivity home() {
        return homeTab().get();
    }

    private static String shown(HomeActivity home, int[] ids) {
        // Runs the main looper two seconds ahead so pending digit updates land, then joins the
        // digit views in order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StringBuilder sb = new StringBuilder();
        for (int id : ids) sb.append(((TextView) home.findViewById(id)).getText());
        return sb.toString();
    }

    /** The totals as the server adds them up: all tenders, and what is still to be collected. */
    private static String[] totals() {
        // Every tender counts toward the total; only status 0 adds principal and interest to the
        // amount still to collect.
        double tender = 0, collection = 0;
        for (Store.Tender t : TestSupport.store().tenders) {
            tender += t.money;
            if (t.status == 0) collection += t.money + t.interest;
        }
        // Rounded to whole units and zero-padded to the 7 and 6 digit views: 1234.6 gives
        // "0001235".
        return new String[]{String.format("%07d", Math.round(tender)), String.format("%06d", Math.round(collection))};
    }

    /**
     * T holds the seven digit views of the tender total and C the six of the collection total, in
     * display order.
     */
    private static final int[] T = {R.id.homr_tv_t0, R.id.homr_tv_t1, R.id.homr_tv_t2, R.id.homr_tv_t3, R.id.homr_tv_t4, R.id.homr_tv_t5, R.id.homr_tv_t6};
    private static final int[] C = {R.id.homr_tv_c0, R.id.homr_tv_c1, R.id.homr_tv_c2, R.id.homr_tv_c3, R.id.homr_tv_c4, R.id.homr_tv_c5};

    @Test
    public void showsBannersTotalsAndProductsAndRefreshStopsSpinner() {
        HomeActivity home = home();
        assertEquals(3, home.bannerPager.getAdapter().getCount());
        assertEquals(3, ((LinearLayout) home.findViewById(R.id.home_tabiv)).getChildCount());
        ListView list = (ListView) home.findViewById(R.id.listview);
        int recommended = 0;
        // The list must show exactly the products whose recommend_status is 1.
        for (Store.Product p : TestSupport.store().products) if (p.recommend_status == 1) recommended++;
        assertEquals(recommended, list.getAdapter().getCount());
        assertEquals(TestSupport.store().products.get(0).title, home.borrowItems.get(0).getTitle());
        String[] before = totals();
        // The digits may still be changing, so the check waits for a match rather than reading
        // once.
        TestSupport.waitUntil(() -> before[0].equals(shown(home, T)) && before[1].equals(shown(home, C)));

        // A new tender of 1200 with interest 34; totals() recomputes the expected digits from
        // whatever status it has.
        Store.Tender t = new Store.Tender();
        t.money = 1200;
        t.interest = 34;
        // Holds the store's lock while adding, so the change does not interleave with other code
        // that locks the same object.
        synchronized (TestSupport.store()) {
            TestSupport.store().tenders.add(t);
        }
        // Turning the spinner on first lets the wait below prove that the refresh turned it off.
        home.homeRefreshLayout.setRefreshing(true);
        new HomeRefreshListener(home).onRefresh();
        TestSupport.waitUntil(() -> !home.homeRefreshLayout.isRefreshing());
        String[] after = totals();
        TestSupport.waitUntil(() -> after[0].equals(shown(home, T)) && after[1].equals(shown(home, C)));
    }

    @Test
    public void bannersScrollByThemselvesAndDotsFollow() throws Exception {
        ActivityController<HomeActivity> tab = homeTab();
        HomeActivity home = tab.get();
        LinearLayout dots = (LinearLayout) home.findViewById(R.id.home_tabiv);
        // Each run of the task moves one page forward and wraps after three, so the pages go 1, 2,
        // 0.
        for (int expected : new int[]{1, 2, 0}) {
            new AutoScrollTask(home).run();
            TestSupport.waitUntil(() -> home.bannerPager.getCurrentItem() == expected);
            assertEquals(R.drawable.img_banner_select, shadowOf(((ImageView) dots.getChildAt(expected)).getDrawable()).getCreatedFromResId());
            // The dot after the current one must be back to normal, so only one dot is selected at
            // a time.
            assertEquals(R.drawable.img_banner_normal, shadowOf(((ImageView) dots.getChildAt((expected + 1) % 3)).getDrawable()).getCreatedFromResId());
        }
        // Tapping a dot moves both the pager and the activity's own currentPage.
        dots.getChildAt(2).performClick();
        assertEquals(2, home.bannerPager.getCurrentItem());
        assertEquals(2, home.currentPage);

        // coming back reloads the banners; the dot selected is still the page shown
        View shown = dots.getChildAt(2);
        tab.pause().resume();
        // Resume reloads the banners, which replaces the dot views; a new view at index 2 shows
        // the reload is done.
        TestSupport.waitUntil(() -> dots.getChildAt(2) != shown);
        int at = home.bannerPager.getCurrentItem();
        for (int i = 0; i < 3; i++) {
            assertEquals(i == at ? R.drawable.img_banner_select : R.drawable.img_banner_normal, shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
        // leaving the home screen for good stops its auto-scroll
        tab.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Real time, not looper time, so a scroll timer still running would have posted by now;
        // after destroy, the handler must hold no message 0.
        Thread.sleep(3500);
        assertFalse(home.handler.hasMessages(0));
    }

    @Test
    public void bannerShortcutsAndProductsOpenTheirScreens() {
        HomeActivity home = home();
        home.bannerViews.get(1).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(home.bannerItems.get(1).getClick_url(), page.getStringExtra("url"));
        // The second banner's link is expected to be the site URL plus app/together.
        assertEquals(BaseVo.URL + "app/together", page.getStringExtra("url"));

        home.findViewById(R.id.home_iv_gift).performClick();
        page = shadowOf(home).getNextStartedActivity();
        assertEquals(home.getString(R.string.new_gift), page.getStringExtra("title"));
        assertEquals(BaseVo.URL_NEW_GIFT, page.getStringExtra("url"));
        home.findViewById(R.id.homt_iv_together).performClick();
        page = shadowOf(home).getNextStartedActivity();
        assertEquals(home.getString(R.string.make_together), page.getStringExtra("title"));
        assertEquals(BaseVo.URL_TOGETHER, page.getStringExtra("url"));

        ListView list = (ListView) home.findViewById(R.id.listview);
        // While signed out, opening a product leads to login instead of its details.
        list.performItemClick(null, 1, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        TestSupport.signIn(home.app, TestSupport.newUser());
        list.performItemClick(null, 1, 0);
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(InvestDetailsActivity.class.getName(), details.getComponent().getClassName());
        // id, title and status of the clicked item travel as extras; -1 and 0 defaults make a
        // missing extra fail.
        assertEquals(home.borrowItems.get(1).getId(), details.getIntExtra("id", 0));
        assertEquals(home.borrowItems.get(1).getTitle(), details.getStringExtra("title"));
        assertEquals(home.borrowItems.get(1).getStatus(), details.getIntExtra("status", -1));
    }

    @Test
    public void listenersHandleBadAnswersAndNoNetwork() {
        HomeActivity home = home();
        int items = home.borrowItems.size();
        // Three bad answers: empty text, text that is not JSON, and a res_code of 0 whose res_msg
        // must be shown as it is.
        String[][] answers = {{"", home.getString(R.string.http_no_data)}, {"{oops", home.getString(R.string.http_data_analysis_failure)},
                {"{\"res_code\":0,\"res_msg\":\"系统维护中\"}", "系统维护中"}};
        for (String[] answer : answers) {
            new BorrowResponseListener(home).onResponse(answer[0]);
            assertEquals(answer[1], ShadowToast.getTextOfLatestToast());
            // The message is changed for the totals listener so each toast is shown to come from
            // the answer, not from a fixed string.
            new HomeCalResponseListener(home).onResponse(answer[0].replace("维护", "升级"));
            assertEquals(answer[1].replace("维护", "升级"), ShadowToast.getTextOfLatestToast());
        }
        // None of the failed answers may change the loaded product list.
        assertEquals(items, home.borrowItems.size());
        int toasts = ShadowToast.shownToastCount();
        // A failed banner answer shows no toast and keeps the three banners already loaded.
        new HomeImageResponseListener(home).onResponse("{\"res_code\":0,\"res_msg\":\"无图\"}");
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(3, home.bannerViews.size());

        home.homeRefreshLayout.setRefreshing(true);
        new HomeImageErrorListener(home).onErrorResponse(new VolleyError());
        assertFalse(home.homeRefreshLayout.isRefreshing());
        assertEquals(home.getString(R.string.http_error), ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the next check see only the toast from HomeErrorListener.
        ShadowToast.reset();
        new HomeErrorListener(home).onErrorResponse(new VolleyError());
        assertEquals(home.getString(R.string.http_error), ShadowToast.getTextOfLatestToast());

        // With no active network, a refresh must toast http_failure and stop the spinner at once.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.homeRefreshLayout.setRefreshing(true);
        new HomeRefreshListener(home).onRefresh();
        assertEquals(home.getString(R.string.http_failure), ShadowToast.getTextOfLatestToast());
        assertFalse(home.homeRefreshLayout.isRefreshing());
    }
}
