/*
 * Checks the coupon screens against the server store. coupon adds a record of a given kind, value,
 * expiry and status directly. list, row, text and items read ListViews through their adapters, so
 * rows can be checked without layout. The tests cover both tabs filled from registration awards,
 * the see-more footer leading to the same tab's used and expired list, empty lists, the stamps on
 * used and expired coupons, paging with a failed page and repeated taps, and an expired token, an
 * unknown token and offline loads.
 */
package com.rd.sfqz.activity.account;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.base.BaseApplication;
import com.rd.sfqz.server.Store;
import com.rd.sfqz.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.rd.sfqz.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons and red packets (CouponsActivity) and the used or expired ones (CouponsExpiredActivity). */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
    /**
     * The running application, cast so tests can read and replace its OAuth token.
     */
    BaseApplication app;

    @Before
    public void setUp() {
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        TestSupport.server();
    }

    /**
     * Kind 0 stores the value as a rate and any other kind as money. Expiry 0 gives a never-due
     * coupon, as the row at 525 shows. The tests give a usable coupon status 1; a tender moves it
     * to 2 and expiry to 3, per the assertions below.
     */
    static Store.Coupon coupon(Store.User u, int kind, String value, long expires, int status) {
        Store.Coupon c = new Store.Coupon();
        // The id and the list entry are written under the store's lock, together with the other
        // fields.
        synchronized (TestSupport.store()) {
            c.id = TestSupport.store().nextId++;
            c.uid = u.uid;
            c.kind = kind;
            if (kind == 0) c.rate = value;
            else c.money = value;
            c.expires = expires;
            c.status = status;
            TestSupport.store().coupons.add(c);
        }
        return c;
    }

    static ListView list(View page) {
        return (ListView) page.findViewById(R.id.r_listview);
    }

    /** Rows of a list as the adapter draws them; footers after the items. */
    static View row(ListView list, int i) {
        // No convertView is passed, so each call inflates a new row. An index past the items
        // returns the footer.
        return list.getAdapter().getView(i, null, list);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static int items(ListView list) {
        // Footers count in the adapter, so they are subtracted to leave the number of coupon rows.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    static CouponsActivity openCoupons(Context app) {
        return TestSupport.start(CouponsActivity.class, new Intent(app, CouponsActivity.class));
    }

    @Test
    public void registerAwardsShowInTwoTabsAndSeeMoreOpensThatTabsExpiredList() throws Exception {
        // Registering gives the user award coupons of its own: the 1.0% rate and the 50 yuan red
        // packet asserted below.
        Store.User u = TestSupport.register("");
        // Two red packets are added by hand: 8 never expires, and 9 has an expiry already past.
        coupon(u, 1, "8", 0, 1);
        coupon(u, 1, "9", Store.now() - 60, 1);
        TestSupport.signIn(app, u);
        AccountActivity account = TestSupport.start(AccountActivity.class, new Intent(app, AccountActivity.class));
        account.findViewById(R.id.account_tv_reward_coupons).performClick();
        CouponsActivity a = Robolectric.buildActivity(CouponsActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        // The total-page fields hold -1 until a page reply sets them (see the unknown-token case),
        // so reaching 1 on both means both first pages arrived.
        waitUntil(() -> a.rateTotalPage == 1 && a.voucherTotalPage == 1);
        ListView rates = list(a.swiprlCoupon), packets = list(a.swiprlRedPacket);
        assertEquals(1, items(rates));
        View r = row(rates, 0);
        long expires = 0;
        // The rate award's expiry is read back from the store, because registration set it.
        for (Store.Coupon c : TestSupport.store().coupons) if (c.uid == u.uid && c.kind == 0) expires = c.expires;
        assertEquals("1.0", text(r, R.id.list_coupons_tv_money));
        assertEquals("%", text(r, R.id.list_coupons_tv_unit));
        assertEquals(a.getResources().getStringArray(R.array.ticket_name)[0], text(r, R.id.list_coupons_tv_title));
        // The due line is the formatted expiry followed by the due suffix.
        assertEquals(AppUtils.formatTime(String.valueOf(expires)) + a.getString(R.string.due), text(r, R.id.list_coupons_tv_time));
        a.findViewById(R.id.coupons_ll_voucher).performClick();
        // Tapping the red packet tab moves the pager to page 1 and turns that tab's label red.
        assertEquals(1, a.vpPager.getCurrentItem());
        assertEquals(a.getResources().getColor(R.color.app_red), ((TextView) a.findViewById(R.id.coupons_tv_voucher)).getCurrentTextColor());
        // The expired one is left out; the never-due one comes first (newest).
        assertEquals(2, items(packets));
        assertEquals("8", text(row(packets, 0), R.id.list_coupons_tv_money));
        assertEquals(a.getString(R.string.never_due), text(row(packets, 0), R.id.list_coupons_tv_time));
        assertEquals("50", text(row(packets, 1), R.id.list_coupons_tv_money));
        assertEquals("元", text(row(packets, 1), R.id.list_coupons_tv_unit));
        // Last page: the "see more" footer opens the expired list of that tab.
        row(packets, 2).findViewById(R.id.list_conpous_tv_to_see_more).performClick();
        // The tap above hit index 2, past the two items, so it reached the footer. On the last
        // page that footer is the see-more link.
        Intent next = shadowOf(a).getNextStartedActivity();
        // type tells the expired list which tab it serves: 1 for red packets, 0 for rate coupons.
        assertEquals(1, next.getIntExtra("type", -1));
        CouponsExpiredActivity e = Robolectric.buildActivity(CouponsExpiredActivity.class, next).setup().get();
        // mNoData turns GONE once records arrive.
        waitUntil(() -> e.mNoData.getVisibility() == View.GONE);
        ListView expired = (ListView) e.findViewById(R.id.r_listview);
        assertEquals(1, items(expired));
        assertEquals("9", text(row(expired, 0), R.id.list_coupons_tv_money));
    }

    @Test
    public void withNoneBothTabsStillSeeMoreAndTheUsedAndExpiredListsShowNoRecords() {
        TestSupport.signIn(app, TestSupport.newUser());
        CouponsActivity a = openCoupons(app);
        waitUntil(() -> a.rateTotalPage == 1 && a.voucherTotalPage == 1);
        ListView[] tabs = {list(a.swiprlCoupon), list(a.swiprlRedPacket)};
        for (int type = 0; type < 2; type++) {
            assertEquals(0, items(tabs[type]));
            // With no items the footer is row 0, so even an empty tab offers see more.
            row(tabs[type], 0).findViewById(R.id.list_conpous_tv_to_see_more).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(type, next.getIntExtra("type", -1));
            CouponsExpiredActivity e = Robolectric.buildActivity(CouponsExpiredActivity.class, next).setup().get();
            // The foot view hides when the load ends, and the empty result then shows no-data.
            waitUntil(() -> e.footView.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, e.mNoData.getVisibility());
            // a reply of no coupons and no pages is the last page
            (type == 0 ? new ExpiredCouponsResponseListener(e) : new ExpiredRedPacketResponseListener(e))
                    .onResponse("{\"res_code\":1,\"information_list\":[],\"page_info\":{\"total_page\":0}}");
            // Calling the listener directly with total_page 0 checks that zero pages counts as the
            // last page and sets noMore.
            assertTrue(e.noMore);
        }
        // The same rule holds for both tabs of the main coupons screen.
        new CouponsResponseListener(a).onResponse("{\"res_code\":1,\"information_list\":[],\"page_info\":{\"total_page\":0}}");
        new RedPacketResponseListener(a).onResponse("{\"res_code\":1,\"information_list\":[],\"page_info\":{\"total_page\":0}}");
        assertTrue(a.rateNoMore);
        assertTrue(a.voucherNoMore);
    }

    @Test
    public void aCouponUsedInATenderAndAnExpiredOneShowGreyWithTheirStamp() throws Exception {
        Store.User u = TestSupport.register("");
        // The registration rate award is taken from the store to be spent on a tender.
        Store.Coupon registerRate = TestSupport.store().coupons.stream().filter(c -> c.uid == u.uid && c.kind == 0).findFirst().get();
        Store.Coupon old = coupon(u, 0, "2.0", Store.now() - 1, 1);
        synchronized (TestSupport.store()) {
            // The balance must cover the 100 tender below.
            u.usemoney = 1000;
        }
        String token = TestSupport.signIn(app, u).getInformation().getOauth_token();
        // Tenders 100 into item 2 with the award as interest coupon and red packet id 0; the
        // server then marks the award status 2.
        TestSupport.post("account_dotender", token, "id", "2", "money", "100", "paypassword", "abc12345", "interest_coupon_id", "" + registerRate.id, "red_packet_id", "0");
        assertEquals(2, registerRate.status);
        // type 0 lists the used and expired rate coupons.
        CouponsExpiredActivity e = TestSupport.start(CouponsExpiredActivity.class, new Intent(app, CouponsExpiredActivity.class).putExtra("type", 0));
        waitUntil(() -> e.mNoData.getVisibility() == View.GONE);
        ListView list = (ListView) e.findViewById(R.id.r_listview);
        assertEquals(2, items(list));
        // Newest first: the hand-made 2.0 coupon has a later id than the award, so it comes first.
        View expired = row(list, 0), used = row(list, 1);
        assertEquals("2.0", text(expired, R.id.list_coupons_tv_money));
        assertEquals(R.drawable.img_coupons_expired, shadowOf(((ImageView) expired.findViewById(R.id.list_couponse_iv_statue)).getDrawable()).getCreatedFromResId());
        // Expired rows get the grey background and grey amount, and the used row gets its own
        // stamp.
        assertEquals(R.drawable.bg_reward_coupons2, shadowOf(expired.findViewById(R.id.list_coupons_ll).getBackground()).getCreatedFromResId());
        assertEquals(e.getResources().getColor(R.color.app_grey_6), ((TextView) expired.findViewById(R.id.list_coupons_tv_money)).getCurrentTextColor());
        assertEquals("1.0", text(used, R.id.list_coupons_tv_money));
        assertEquals(R.drawable.img_coupons_used, shadowOf(((ImageView) used.findViewById(R.id.list_couponse_iv_statue)).getDrawable()).getCreatedFromResId());
        // The server now holds the one past its expiry as expired; the coupons tab keeps only the first-tender award.
        assertEquals(3, old.status);
        CouponsActivity a = openCoupons(app);
        waitUntil(() -> a.rateTotalPage == 1);
        assertEquals(1, items(list(a.swiprlCoupon)));
        // The tab's one remaining row is the 0.5 rate.
        assertEquals("0.5", text(row(list(a.swiprlCoupon), 0), R.id.list_coupons_tv_money));
    }

    @Test
    public void pagesLoadMoreAndAFailedPageIsAskedAgain() {
        Store.User u = TestSupport.newUser();
        // Twelve coupons of each kind make two pages, with 10 rows on the first.
        for (int i = 0; i < 12; i++) {
            coupon(u, 0, "1." + i, 0, 1);
            coupon(u, 1, String.valueOf(i + 1), 0, 1);
        }
        TestSupport.signIn(app, u);
        CouponsActivity a = openCoupons(app);
        waitUntil(() -> a.rateTotalPage == 2 && a.voucherTotalPage == 2);
        ListView rates = list(a.swiprlCoupon);
        assertEquals(10, items(rates));
        assertFalse(a.rateNoMore);
        // Index 10 is the footer after ten rows. With more pages to come, it carries the reload
        // link.
        assertNotNull(row(rates, 10).findViewById(R.id.list_footview_tv_reload));
        // A failed page shows the reload link and is asked again on the next tap.
        RequestQueue real = a.requestQueue;
        // Every request on this queue throws NoConnectionError, so the next page fails. The queue
        // has to be started before it runs requests.
        a.requestQueue = new RequestQueue(new NoCache(), request -> {
            throw new NoConnectionError();
        });
        a.requestQueue.start();
        a.footCoupon.performClick();
        // The foot is hidden while the page loads and comes back when the failure is reported.
        waitUntil(() -> a.footCoupon.getVisibility() == View.VISIBLE);
        // A failed page is not counted, so rate_page stays at 1 and the next tap asks for page 2
        // again.
        assertEquals(1, a.rate_page);
        assertEquals(a.getString(R.string.http_error), ShadowToast.getTextOfLatestToast());
        // The failing queue is stopped and the real one put back before the retry.
        a.requestQueue.stop();
        a.requestQueue = real;
        // a second tap while the page is on its way asks for nothing more, in either tab
        a.footCoupon.performClick();
        a.footCoupon.performClick();
        // Two taps move the page only from 1 to 2.
        assertEquals(2, a.rate_page);
        a.footRedPacket.performClick();
        a.footRedPacket.performClick();
        assertEquals(2, a.voucher_page);
        waitUntil(() -> items(rates) == 12 && items(list(a.swiprlRedPacket)) == 12);
        assertEquals("1.0", text(row(rates, 11), R.id.list_coupons_tv_money)); // newest first: the first one comes last
        assertTrue(a.rateNoMore);
        // Index 12 is the footer after all twelve rows, and on the last page it is see more.
        assertNotNull(row(rates, 12).findViewById(R.id.list_conpous_tv_to_see_more));
    }

    @Test
    public void expiredTokenIsRefreshedUnknownTokenAsksToSignInOffline() {
        Store.User u = TestSupport.newUser();
        coupon(u, 0, "1.5", 0, 1);
        coupon(u, 1, "5", 0, 1);
        String old = TestSupport.signIn(app, u).getInformation().getOauth_token();
        synchronized (TestSupport.store()) {
            // Expiring the old token makes the next screen's first requests get the expired reply.
            TestSupport.store().expire(old);
        }
        CouponsActivity a = openCoupons(app);
        // Both lists get res_code 3, and BaseActivity keeps one retry callback: the list whose
        // refresh went out last is asked again.
        waitUntil(() -> a.voucherTotalPage == 1 || a.rateTotalPage == 1);
        // Only one tab is certain to have reloaded, so the check reads whichever reports one total
        // page.
        assertEquals(1, items(list(a.voucherTotalPage == 1 ? a.swiprlRedPacket : a.swiprlCoupon)));
        // The refresh put a new token into the app.
        assertNotEquals(old, app.getOauthToken().getInformation().getOauth_token());

        synchronized (TestSupport.store()) {
            // Deleting the refreshed token makes it unknown to the server, which answers with a
            // sign-in dialog instead of a refresh.
            TestSupport.store().tokens.remove(app.getOauthToken().getInformation().getOauth_token());
        }
        CouponsActivity b = openCoupons(app);
        waitUntil(() -> b.errorDialog != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No page arrived, so the total stays at -1.
        assertEquals(-1, b.rateTotalPage);

        // With no active network the app sees itself offline. The expired list then shows the
        // failure toast and the no-data view.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        CouponsExpiredActivity e = TestSupport.start(CouponsExpiredActivity.class, new Intent(app, CouponsExpiredActivity.class).putExtra("type", 1));
        assertEquals(app.getString(R.string.http_failure), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, e.mNoData.getVisibility());
        // a next page asked offline leaves the page as it was, for either kind
        CouponsExpiredActivity rates = TestSupport.start(CouponsExpiredActivity.class, new Intent(app, CouponsExpiredActivity.class).putExtra("type", 0));
        for (CouponsExpiredActivity x : new CouponsExpiredActivity[]{e, rates}) {
            // Load more while offline must leave the page at 1 for either kind.
            new ExpiredLoadMoreClickListener(x).onClick(null);
            assertEquals(1, x.page);
        }
        // The same holds for both load-more listeners of the main coupons screen.
        new CouponsLoadMoreClickListener(b).onClick(null);
        new RedPacketLoadMoreClickListener(b).onClick(null);
        assertEquals(1, b.rate_page);
        assertEquals(1, b.voucher_page);
    }
}
