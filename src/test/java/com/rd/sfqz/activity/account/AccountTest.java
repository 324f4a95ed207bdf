/*
 * Tests the account tab, AccountActivity, against the local server's Store, and holds the helpers
 * that the other account tests import statically. Each test first sets up the server side by
 * writing users, tenders and awards straight into the store under its lock, then builds the
 * activity and waits for its replies. The summary test checks the figures the server derives from
 * that data, the count-up of the income figure and a reload through pull-to-refresh. The other
 * tests cover the shortcut rows, the share dialog, the QR code text with and without the invite
 * link, and what an unknown token or a missing network leads to.
 */
package com.rd.sfqz.activity.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.activity.other.WebViewActivity;
import com.rd.sfqz.base.BaseApplication;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.rd.sfqz.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account tab (AccountActivity): the summary the server computes, the shortcuts, share and the QR code. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The Robolectric application is cast to BaseApplication, which holds the oauth token the
     * screens read.
     */
    static BaseApplication app() {
        return (BaseApplication) RuntimeEnvironment.getApplication();
    }

    /** A new user with the balance, signed in. */
    static Store.User signedIn(double usemoney) {
        Store.User u = TestSupport.newUser();
        u.usemoney = usemoney;
        TestSupport.signIn(app(), u);
        return u;
    }

    /** A tender of the user in the product, put into the store as the tender endpoint would leave it. */
    static Store.Tender tender(Store.User u, int product, double money, double interest, int status) {
        // The id is taken from the store's nextId counter under the lock; repayTime is addtime
        // plus 30 days, counted in seconds as the 30 * 24 * 3600 offset shows.
        Store.Tender t = new Store.Tender();
        synchronized (TestSupport.store()) {
            t.id = TestSupport.store().nextId++;
            t.uid = u.uid;
            t.productId = product;
            t.money = money;
            t.interest = interest;
            t.status = status;
            t.addtime = Store.now();
            t.repayTime = t.addtime + 30 * 24 * 3600;
            TestSupport.store().tenders.add(t);
        }
        return t;
    }

    /**
     * Assumes the id names a TextView in the activity; otherwise the cast or the null view throws.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static AccountActivity open() {
        AccountActivity a = TestSupport.start(AccountActivity.class, new Intent(app(), AccountActivity.class));
        // The tab is ready once the greeting starting with "Hi" and the invite link have both
        // arrived.
        waitUntil(() -> text(a, R.id.account_tv_phone).startsWith("Hi") && !a.inviteLink.isEmpty());
        return a;
    }

    /** The text a QR code bitmap holds. */
    static String decode(Bitmap b) throws Exception {
        // Copies the pixels as ARGB ints, with a row stride equal to the width, for zxing's
        // luminance source; decode throws NotFoundException when no code is found.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    /** Shows the QR dialog of the account tab and decodes its picture. */
    static String qrText(AccountActivity a) throws Exception {
        // Each click shows a new dialog and the latest one is read, so repeated calls decode the
        // newest code.
        a.findViewById(R.id.account_tv_qrcode).performClick();
        ImageView iv = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_qrimage_iv);
        return decode(((BitmapDrawable) iv.getDrawable()).getBitmap());
    }

    @Test
    public void summaryCountsUpWhatTheServerComputesAndPullDownReloads() throws Exception {
        Store.User u = signedIn(1000);
        u.frozen = 100;
        // Status 0 counts as still to come back, 500 plus 5 interest into total assets; status 1
        // counts as repaid, so its 8 interest is income.
        tender(u, 2, 500, 5, 0);
        tender(u, 3, 300, 8, 1);
        Store.Award award = new Store.Award();
        award.uid = u.uid;
        award.money = 2;
        synchronized (TestSupport.store()) {
            TestSupport.store().awards.add(award);
        }
        // Only created, not started, so the watcher is attached before the count-up runs and
        // catches its first value.
        ActivityController<AccountActivity> c = Robolectric.buildActivity(AccountActivity.class, new Intent(app(), AccountActivity.class)).create();
        AccountActivity a = c.get();
        List<String> counts = new ArrayList<>();
        ((TextView) a.findViewById(R.id.account_tv_all_income)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int i, int c, int n) {}
            public void onTextChanged(CharSequence s, int i, int b, int c) {}
            public void afterTextChanged(Editable s) {
                counts.add(s.toString());
            }
        });
        c.start().resume().visible();
        waitUntil(() -> counts.contains("10.00") && !a.inviteLink.isEmpty());
        assertEquals("Hi, " + u.phone, text(a, R.id.account_tv_phone));
        assertEquals("1605.00", text(a, R.id.account_tv_total_asset)); // 1000 + 100 frozen + 500 + 5 to come back
        assertEquals("1000.00", text(a, R.id.account_tv_available_balance));
        assertEquals(R.drawable.head_default, shadowOf(((ImageView) a.findViewById(R.id.account_iv_head)).getDrawable()).getCreatedFromResId());
        // income (8 repaid + 2 award) counts up from 0, while the rings turn once, opposite ways
        assertEquals("0.00", counts.get(0));
        // More than ten updates, with the middle one strictly between 0 and 10, show the income
        // counted up in steps instead of jumping to 10.00.
        assertTrue(counts.size() > 10 && Double.parseDouble(counts.get(counts.size() / 2)) > 0 && Double.parseDouble(counts.get(counts.size() / 2)) < 10);
        // Moving the looper's clock on 3 s lets the ring animations reach their final rotations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(360f, a.findViewById(R.id.account_iv_circle_in).getRotation(), 0);
        assertEquals(-360f, a.findViewById(R.id.account_iv_circle_out).getRotation(), 0);

        // The balance rises by 500 on the server, so total assets go from 1605.00 to 2105.00.
        u.usemoney = 1500;
        // Setting the spinner on stands in for the pull gesture, and the listener is called
        // directly; the wait also needs the spinner to stop.
        a.refreshLayout.setRefreshing(true);
        new AccountRefreshListener(a).onRefresh();
        waitUntil(() -> text(a, R.id.account_tv_available_balance).equals("1500.00") && !a.refreshLayout.isRefreshing());
        assertEquals("2105.00", text(a, R.id.account_tv_total_asset));
    }

    @Test
    public void shortcutsShareAndQrCode() throws Exception {
        Store.User u = signedIn(0);
        AccountActivity a = open();
        // The four shortcuts are paired by index with the screens they open.
        int[] ids = {R.id.account_tv_my_investment, R.id.account_tv_bank_card, R.id.account_tv_reward_coupons, R.id.account_tv_friedns_circle};
        Class<?>[] screens = {MyInvestmentActivity.class, BankListActivity.class, CouponsActivity.class, MyFriendsActivity.class};
        for (int i = 0; i < ids.length; i++) {
            a.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        a.findViewById(R.id.account_ll_account_center).performClick();
        Intent center = shadowOf(a).getNextStartedActivity();
        assertEquals(AccountCenterActivity.class.getName(), center.getComponent().getClassName());
        // The user has no head picture yet, so the centre is given an empty URL.
        assertEquals("", center.getStringExtra("headPicUrl"));
        a.findViewById(R.id.account_tv_popular).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(a.getString(R.string.popular), web.getStringExtra("title"));
        // The page URL is really fetched, and the page must contain the heading of popular
        // activities.
        try (InputStream in = new URL(web.getStringExtra("url")).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("热门活动"));
        }
        a.findViewById(R.id.account_tv_recommend).performClick();
        // Waits because the share dialog may only show after a looper pass, and it must hold the
        // dialog_share_wx view.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_wx) != null);

        assertEquals(BaseVo.URL + "app/together?inviter=" + u.phone, qrText(a));
        // before the invite link has come, the QR code leads to the download page
        a.inviteLink = "";
        assertEquals(BaseVo.URL_DOWNLOAD_APP, qrText(a));
    }

    @Test
    public void unknownTokenAsksToSignInOffline() {
        signedIn(42);
        synchronized (TestSupport.store()) {
            // Removing the token from the store makes it unknown to the server, unlike the expired
            // token that AccountCenterTest sees refreshed.
            TestSupport.store().tokens.remove(app().getOauthToken().getInformation().getOauth_token());
        }
        AccountActivity b = TestSupport.start(AccountActivity.class, new Intent(app(), AccountActivity.class));
        waitUntil(() -> b.errorDialog != null);
        assertTrue(b.errorDialog.isShowing());
        // No summary arrives, so the greeting stays empty.
        assertEquals("", text(b, R.id.account_tv_phone));

        // With no active network, the refresh fails at once with the http_failure toast and stops
        // the spinner without any wait.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        b.refreshLayout.setRefreshing(true);
        new AccountRefreshListener(b).onRefresh();
        assertEquals(app().getString(R.string.http_failure), ShadowToast.getTextOfLatestToast());
        assertFalse(b.refreshLayout.isRefreshing());
    }
}
