/*
 * Checks the investment-record screen against records seeded in the test server's store: the open
 * and repaid tabs each load a first page of ten, the tab headers switch the pager and recolour,
 * and a row tap opens the record's detail. Tenders are added through AccountTest.tender before the
 * screen opens, so the first load already sees them. The detail helper waits on either the loaded
 * amount or a toast, which lets the same helper serve both a found record and one that the server
 * refuses.
 */
package com.rd.sfqz.activity.account;

import android.content.Intent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.TextView;

import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.server.Store;
import com.rd.sfqz.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.rd.sfqz.TestSupport.waitUntil;
import static com.rd.sfqz.activity.account.AccountTest.app;
import static com.rd.sfqz.activity.account.AccountTest.tender;
import static com.rd.sfqz.activity.account.TransactionRecordTest.items;
import static com.rd.sfqz.activity.account.TransactionRecordTest.row;
import static com.rd.sfqz.activity.account.TransactionRecordTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Investment records (InvestmentRecordActivity): the open and repaid tabs, paging, no data; a record's detail. */
@RunWith(RobolectricTestRunner.class)
public class InvestmentRecordTest {

    static InvestmentRecordActivity open() {
        return TestSupport.start(InvestmentRecordActivity.class, new Intent(app(), InvestmentRecordActivity.class));
    }

    /** The detail screen a row tap of the list opens. */
    static InvestmentRecordDetailActivity detail(InvestmentRecordActivity a, ListView list, int position) {
        // Clicks the row view itself, so the list's item-click listener receives the real view and
        // position.
        list.performItemClick(row(list, position), position, position);
        InvestmentRecordDetailActivity d = Robolectric.buildActivity(InvestmentRecordDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // Ends on whichever comes first, the corpus field filled or a toast. Callers that expect
        // the toast must reset it beforehand, or an older toast would end the wait early.
        waitUntil(() -> !AccountTest.text(d, R.id.investment_detail_tv_corpus).isEmpty() || ShadowToast.getTextOfLatestToast() != null);
        return d;
    }

    @Test
    public void tabsWithTheirCursorPagingAndNoData() {
        Store.User u = AccountTest.signedIn(0);
        Store.Tender repaid = null;
        // Thirteen of each kind is more than one page, so each tab shows ten rows and keeps more
        // for paging.
        for (int i = 0; i < 13; i++) {
            tender(u, 2, 100 + i, 1 + i, 0);
            repaid = tender(u, 3, 900 + i, 13.5, 1);
        }
        InvestmentRecordActivity a = open();
        ListView open = a.pageViewList.get(0).findViewById(R.id.r_listview), done = a.pageViewList.get(1).findViewById(R.id.r_listview);
        waitUntil(() -> items(open) == 10 && items(done) == 10);
        assertEquals(View.GONE, a.unexpiredNoData.getVisibility());
        assertEquals(View.GONE, a.expiredNoData.getVisibility());
        // Row 0 is the last tender added: with i=12 its amount is 100+12 and its income 1+12,
        // shown as "112.00" and "13.00".
        View newest = row(open, 0);
        assertEquals("月月盈 1 月期", text(newest, R.id.list_investment_title));
        assertEquals("112.00", text(newest, R.id.list_investment_corpus));
        assertEquals("13.00", text(newest, R.id.list_investment_due_income));
        // repaid holds the last repaid tender added, which the repaid tab lists first.
        assertEquals(AppUtils.formatDate(String.valueOf(repaid.repayTime)), text(row(done, 0), R.id.list_investment_time));

        int red = a.getResources().getColor(R.color.app_red), grey = a.getResources().getColor(R.color.app_grey_3);
        a.findViewById(R.id.investment_record_ll_expired).performClick();
        assertEquals(1, a.vpPager.getCurrentItem());
        // Switching tabs animates the cursor under the headers with a TranslateAnimation.
        assertTrue(a.ivCursor.getAnimation() instanceof TranslateAnimation);
        assertEquals(red, ((TextView) a.findViewById(R.id.investment_record_tv_expired)).getCurrentTextColor());
        assertEquals(grey, ((TextView) a.findViewById(R.id.investment_record_tv_no_expired)).getCurrentTextColor());
        InvestmentRecordDetailActivity d = detail(a, done, 0);
        assertEquals("月月盈 2 月期", AccountTest.text(d, R.id.layout_bar_tv_center));
        assertEquals("912.00", AccountTest.text(d, R.id.investment_detail_tv_corpus));
        a.findViewById(R.id.investment_record_ll_no_expired).performClick();
        assertEquals(0, a.currIndex);
        assertEquals(red, ((TextView) a.findViewById(R.id.investment_record_tv_no_expired)).getCurrentTextColor());

        // Runs the shared paging checks on each tab, with that tab's list, footer, page counter
        // and listeners, so each tab is shown to page independently.
        TransactionRecordTest.pages(a, open, a.llFootNoExpired, () -> a.no_expired_page, new NoExpiredScrollListener(a), new InvestmentRefreshListener(a), new InvestmentNoExpiredResponseListener(a)::onResponse);
        TransactionRecordTest.pages(a, done, a.llFootExpired, () -> a.expired_page, new InvestmentExpiredScrollListener(a), new InvestmentExpiredRefreshListener(a), new ExpiredResponseListener(a)::onResponse);

        // A fresh sign-in with no tenders added, so both tabs must end with their footers gone and
        // their no-data views shown.
        AccountTest.signedIn(0);
        InvestmentRecordActivity none = open();
        waitUntil(() -> none.llFootNoExpired.getVisibility() == View.GONE && none.llFootExpired.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, none.unexpiredNoData.getVisibility());
        assertEquals(View.VISIBLE, none.expiredNoData.getVisibility());
    }

    @Test
    public void detailRatesTermMoneyAndDates() {
        Store.User u = AccountTest.signedIn(0);
        Store.Tender day = tender(u, 1, 200, 0.46, 0);
        Store.Tender t = tender(u, 2, 1000, 7.5, 0);
        // Extra rate, voucher and bank part are set on the stored tender after it is made, and
        // before the screen loads it.
        t.extraRate = 0.5;
        t.voucher = 20;
        t.bankUsed = 300;
        InvestmentRecordActivity a = open();
        ListView open = a.pageViewList.get(0).findViewById(R.id.r_listview);
        // Row 0 is t, which was added last; row 1 is the day product.
        waitUntil(() -> items(open) == 2);
        InvestmentRecordDetailActivity d = detail(a, open, 0);
        // The balance used is the amount less the voucher and the bank part: 1000 - 20 - 300 =
        // 680.00. The day product of 200 is paid wholly from balance, with no term or extra rate
        // shown.
        String[][] shown = {{"8.50%", "+0.50%", "1个月", "1000.00", "680.00", "20.00", "300.00", "7.50"},
                {"12.00%", "", "", "200.00", "200.00", "0.00", "0.00", "0.46"}};
        int[] ids = {R.id.investment_detail_tv_apr1, R.id.investment_detail_tv_apr2, R.id.investment_detail_tv_time_limit, R.id.investment_detail_tv_corpus,
                R.id.investment_detail_tv_use_balance, R.id.investment_detail_tv_use_vouvher, R.id.investment_detail_tv_debit_bank, R.id.investment_detail_tv_due_income};
        for (int i = 0; i < ids.length; i++) assertEquals(shown[0][i], AccountTest.text(d, ids[i]));
        assertEquals(AppUtils.formatDate(String.valueOf(t.addtime)), AccountTest.text(d, R.id.investment_detail_tv_buy_time));
        assertEquals(AppUtils.formatDate(String.valueOf(t.repayTime)), AccountTest.text(d, R.id.investment_detail_tv_due_time));
        // a day product has no term in months, and no extra rate
        InvestmentRecordDetailActivity d2 = detail(a, open, 1);
        for (int i = 0; i < ids.length; i++) assertEquals(shown[1][i], AccountTest.text(d2, ids[i]));
        assertEquals("新手体验标", AccountTest.text(d2, R.id.layout_bar_tv_center));

        // another user's record is not shown
        synchronized (TestSupport.store()) {
            day.uid = TestSupport.newUser().uid;
        }
        // Reset so that the wait in detail ends on this request's toast.
        ShadowToast.reset();
        InvestmentRecordDetailActivity gone = detail(a, open, 1);
        assertEquals("投资记录不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", AccountTest.text(gone, R.id.investment_detail_tv_corpus));
    }
}
