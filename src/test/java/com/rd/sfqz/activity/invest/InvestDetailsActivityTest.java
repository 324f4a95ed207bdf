/*
 * Drives the product detail screen against the in-process store and checks four things: the header
 * fields, the expected-return slider, the "invest now" routing and the loan calculator dialog. It
 * also covers the description page and the paged investment records, token refresh and re-login,
 * the offline state and an empty last page. Products and tenders seeded by a test are kept in a
 * list and removed after each test so later tests see the store unchanged. Each assertion waits on
 * the view text with TestSupport.waitUntil, because the screen fills itself from asynchronous
 * responses.
 */
package com.rd.sfqz.activity.invest;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.activity.other.LoginActivity;
import com.rd.sfqz.base.BaseApplication;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.model.OauthTokenVo;
import com.rd.sfqz.server.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvestDetailsActivityTest {
    /**
     * Holds every product and tender a test put into the shared store. The list is typed as Object
     * so one removeAll per store list can undo both kinds.
     */
    private final List<Object> added = new ArrayList<>();

    @After
    public void cleanUp() {
        synchronized (TestSupport.store()) {
            TestSupport.store().products.removeAll(added);
            TestSupport.store().tenders.removeAll(added);
        }
    }

    /** The detail screen of a product as a row tap of the lists opens it, for a signed-in user. */
    static InvestDetailsActivity open(int id, String title, int status) {
        // The extras id, title and status are the three values this screen reads. A status of 1 is
        // the on-sale case, and 3 gives the ended state checked below.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), InvestDetailsActivity.class)
                .putExtra("id", id).putExtra("title", title).putExtra("status", status);
        return TestSupport.start(InvestDetailsActivity.class, intent);
    }

    @Test
    public void detailSliderAndStartInvesting() {
        TestSupport.signIn((BaseApplication) org.robolectric.RuntimeEnvironment.getApplication(), TestSupport.newUser());
        InvestDetailsActivity a = open(2, "月月盈 1 月期", 1);
        TextView apr = a.findViewById(R.id.invest_detail_tv_apr);
        // The rate text is the last field to fill, so waiting for it means the detail reply has
        // been applied.
        TestSupport.waitUntil(() -> "8.50".equals(apr.getText().toString()));
        Store.Product p = TestSupport.store().product(2);
        assertEquals("期限：1个月", text(a, R.id.invest_detail_tv_timelimit));
        assertEquals(Store.money(p.left()) + "元", text(a, R.id.invest_detail_tv_can_invest));
        assertEquals("100元/份, 1份起购", text(a, R.id.invest_detail_tv_buy_type));
        assertEquals(a.getString(R.string.state_in_sale), text(a, R.id.invest_detail_tv_now_statue));
        // With the slider at its default of 1000: 1000 × 8.50% ÷ 12 months ≈ 7.083, shown as 7.08.
        assertEquals("7.08元", text(a, R.id.invest_detail_tv_expected_return));
        // the slider: three tiers, the picture flips to the tier's; outside the range back to 1000
        a.incomeSeekBar.setProgress(20000);
        // 20000 × 8.50% ÷ 12 ≈ 141.667, rounded to 141.67. This amount also falls in the middle
        // tier of the three, index 1.
        assertEquals("141.67元", text(a, R.id.invest_detail_tv_expected_return));
        assertEquals(a.getString(BaseVo.INVEST_DETAIL_MEAL_TXT[1]), text(a, R.id.invest_detail_tv_meal));
        // The picture is swapped after a delay, so the looper has to run for a second before the
        // drawable is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BaseVo.INVEST_DETAIL_MEAL_IMG[1], shadowOf(a.mealImage.getDrawable()).getCreatedFromResId());
        a.incomeSeekBar.setProgress(100000);
        assertEquals(a.getString(BaseVo.INVEST_DETAIL_MEAL_TXT[2]), text(a, R.id.invest_detail_tv_meal));
        a.incomeSeekBar.setProgress(500);
        // A progress below the floor is pushed back to 1000, which restores the first tier and the
        // 7.08 return.
        assertEquals(1000, a.incomeSeekBar.getProgress());
        assertEquals(a.getString(BaseVo.INVEST_DETAIL_MEAL_TXT[0]), text(a, R.id.invest_detail_tv_meal));
        assertEquals("7.08元", text(a, R.id.invest_detail_tv_expected_return));
        // invest now: the form with the product's data; signed out: the login
        a.findViewById(R.id.invest_detail_tv_immediate_invest).performClick();
        Intent form = shadowOf(a).getNextStartedActivity();
        assertEquals(ToInvestActivity.class.getName(), form.getComponent().getClassName());
        // The form gets the rate and term as strings, with isMonth marking the term as months.
        // "other" is the amount left to invest cut to an int, and lowest_account is the minimum,
        // 100.
        assertEquals("8.50", form.getStringExtra("apr"));
        assertEquals("1", form.getStringExtra("timeLimit"));
        assertTrue(form.getBooleanExtra("isMonth", false));
        assertEquals((int) p.left(), form.getIntExtra("other", 0));
        assertEquals(100, form.getIntExtra("lowest_account", 0));
        // Clearing the token signs the user out. The same button then routes to the login screen
        // instead of the form.
        a.app.setOauthToken(null);
        a.findViewById(R.id.invest_detail_tv_immediate_invest).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // a product not on sale: no button
        InvestDetailsActivity ended = open(2, "月月盈 1 月期", 3);
        TextView button = ended.findViewById(R.id.invest_detail_tv_immediate_invest);
        assertEquals(ended.getString(R.string.out_sale), button.getText().toString());
        assertFalse(button.isClickable());
    }

    @Test
    public void calculatorChecksItsFields() {
        TestSupport.signIn((BaseApplication) org.robolectric.RuntimeEnvironment.getApplication(), TestSupport.newUser());
        InvestDetailsActivity a = open(4, "季季盈 3 月期", 1);
        // timeLimit is set only from the detail reply, so waiting for "3" ensures the calculator
        // opens with loaded values.
        TestSupport.waitUntil(() -> "3".equals(a.timeLimit));
        a.findViewById(R.id.invest_detail_iv_calc).performClick();
        assertTrue(a.loadingDialog.isShowing());
        assertEquals("10000", a.dialogFactory.moneyEdit.getText().toString());
        assertEquals("3", a.dialogFactory.timeEdit.getText().toString());
        // The calculator opens with 10000 for 3 months and shows 250.00 for them.
        assertEquals("250.00", a.dialogFactory.incomeText.getText().toString());
        View compute = a.loadingDialog.findViewById(R.id.dialog_calculate_btn);
        a.dialogFactory.moneyEdit.setText("");
        compute.performClick();
        assertEquals(a.getString(R.string.please_input_money), ShadowToast.getTextOfLatestToast());
        a.dialogFactory.moneyEdit.setText("20000");
        a.dialogFactory.timeEdit.setText("");
        compute.performClick();
        assertEquals(a.getString(R.string.please_input_month), ShadowToast.getTextOfLatestToast());
        // A failed check leaves the previous result in place.
        assertEquals("250.00", a.dialogFactory.incomeText.getText().toString());
        a.dialogFactory.timeEdit.setText("6");
        compute.performClick();
        // 20000 for 6 months is twice the money for twice the time of the defaults, so the income
        // is four times 250.00, giving 1000.00.
        assertEquals("1000.00", a.dialogFactory.incomeText.getText().toString());
    }

    @Test
    public void descriptionAndRecordsPaged() throws Exception {
        Store.User u = TestSupport.newUser();
        Store store = TestSupport.store();
        // A product with id 950 and twelve tenders of 100, 200, …, 1200 is built under the store's
        // lock so that the record list has exactly two pages.
        Store.Product p = new Store.Product();
        synchronized (store) {
            p.id = 950;
            p.title = "记录测试标";
            p.apr = "10.00";
            p.time_limit = 3;
            p.lowest_account = "100";
            p.account = 100000;
            p.content = "记录测试标的借款说明。";
            added.add(p);
            store.products.add(p);
            for (int i = 0; i < 12; i++) {
                Store.Tender t = new Store.Tender();
                t.id = store.nextId++;
                t.uid = u.uid;
                t.productId = p.id;
                t.money = 100 * (i + 1);
                t.addtime = Store.now();
                added.add(t);
                store.tenders.add(t);
            }
        }
        BaseApplication app = (BaseApplication) org.robolectric.RuntimeEnvironment.getApplication();
        // The records belong to u, but a second new user is signed in. Its token is the one
        // expired and removed further down.
        OauthTokenVo token = TestSupport.signIn(app, TestSupport.newUser());
        ActivityController<InvestDetailsActivity> c = Robolectric.buildActivity(InvestDetailsActivity.class,
                new Intent().putExtra("id", p.id).putExtra("title", p.title).putExtra("status", 1)).setup();
        InvestDetailsActivity a = c.get();
        // The number of investors counts the twelve seeded tenders.
        assertEquals("12人", waitText(a, R.id.invest_detail_tv_invest_people, "12人"));
        // continue: the description page, loaded from the server, and the records tab
        a.findViewById(R.id.invest_detail_ll_continue_see).performClick();
        assertEquals(1, a.topViewPager.getCurrentItem());
        android.webkit.WebView web = a.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(BaseVo.URL_BORROW_CONTENT + "?id=950", url);
        // Fetching the loaded URL shows that the in-process server serves the product's content at
        // that address.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains(p.content));
        }
        a.findViewById(R.id.invest_detail_ll_list).performClick();
        assertEquals(1, a.bottomViewPager.getCurrentItem());
        AbsListView list = a.findViewById(R.id.bottom_listview);
        // Eleven items are the ten records of page 1 plus one more entry. After page 2 the count
        // is the twelve records plus that entry, 13.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 11);
        View row = list.getAdapter().getView(0, null, list);
        // The first row is the largest tender, 1200.00. Its user column keeps the first three and
        // the last digits of the phone number and masks positions 3 to 6 with four stars.
        assertEquals("1200.00", ((TextView) row.findViewById(R.id.invest_detail_bottom_tv_money)).getText().toString());
        assertEquals(u.phone.substring(0, 3) + "****" + u.phone.substring(7), ((TextView) row.findViewById(R.id.invest_detail_bottom_tv_user)).getText().toString());
        list.setSelection(9);
        // Selecting row 9 needs a layout pass before the scroll listener can see the list's last
        // visible item, hence the short idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        new LoadMoreScrollListener(a).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // After the last page, isLoading stays true, which keeps further scrolling from asking
        // again.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 13 && a.isLoading);
        // coming back after paging shows page 1 once
        c.pause().stop().restart().start().resume();
        // A restart reloads from page 1 and replaces the rows, so the count goes back to 11
        // instead of appending a duplicate page.
        TestSupport.waitUntil(() -> a.page == 1 && list.getAdapter().getCount() == 11);
        // an expired token is refreshed and the same page asked again; an unknown one asks to log in again
        store.expire(token.getInformation().getOauth_token());
        new InvestDetailsRefreshListener(a).onRefresh();
        // The first wait shows the stored token was replaced. The second wait shows the refresh
        // then reloaded page 1.
        TestSupport.waitUntil(() -> !token.getInformation().getOauth_token().equals(a.app.getOauthToken().getInformation().getOauth_token()));
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 11 && a.page == 1);
        synchronized (store) {
            // With the token gone from the server, no refresh is possible, so the screen shows the
            // re-login dialog.
            store.tokens.remove(a.app.getOauthToken().getInformation().getOauth_token());
        }
        new InvestDetailsRefreshListener(a).onRefresh();
        TestSupport.waitUntil(() -> a.errorDialog != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(a.getString(R.string.overdue_re_login), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_hint_tv_hint)).getText().toString());
        // offline: a toast, and neither the buttons nor the pages
        shadowOf(a.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Resuming runs the network check again. With no active network it shows a toast and hides
        // the buttons and the top pager.
        c.pause().resume();
        assertEquals(a.getString(R.string.http_failure), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.invest_detail_btnll).getVisibility());
        assertEquals(View.GONE, a.topViewPager.getVisibility());
        // a reply of no records and no pages is the last page
        new InvestmentListResponseListener(a).onResponse("{\"res_code\":1,\"information_list\":[],\"page_info\":{\"total_page\":0}}");
        assertTrue(a.isLoading);
    }

    private static String text(InvestDetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the view shows the expected text and returns it, so a timeout and a wrong value
     * fail in the same assertion.
     */
    private static String waitText(InvestDetailsActivity a, int id, String text) {
        TestSupport.waitUntil(() -> text.equals(text(a, id)));
        return text(a, id);
    }
}
