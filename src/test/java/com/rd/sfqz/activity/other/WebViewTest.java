/*
 * Exercises the web page screen and its JavaScript bridge. Pages from the app's own URLs load
 * inside the WebView, while other sites and schemes go out through ACTION_VIEW, and back walks the
 * history before finishing. The bridge is read from the WebView's shadow under the name
 * "WebJavascript". Its clickCenter type selects an action: 1 shares given text, 2 shares info
 * fetched from the server, 4 registers or shows the gift dialog, and 5 asks for login. The types
 * that need a session send signed-out users to login or register, and the share request refreshes
 * an expired token first and reports a network failure by toast.
 */
package com.rd.sfqz.activity.other;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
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
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The web page screen (WebViewActivity) and its JS bridge WebJavascript.clickCenter, share included. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    /**
     * A null or empty title makes the bar show the app name instead.
     */
    private static WebViewActivity page(String title, String url) {
        return TestSupport.start(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("title", title).putExtra("url", url));
    }

    private static WebViewJsBridge bridge(WebViewActivity activity) {
        // Returns null when the screen did not add the bridge to this WebView.
        return (WebViewJsBridge) shadowOf((WebView) activity.findViewById(R.id.webview)).getJavascriptInterface("WebJavascript");
    }

    private static String startedClass(WebViewActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps WeChat on the share dialog and returns the text handed to the share target. */
    private static Intent share(WebViewActivity activity, Dialog dialog) {
        // The share button starts a chooser. The actual share intent travels wrapped inside it as
        // EXTRA_INTENT.
        dialog.findViewById(R.id.dialog_share_wx).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void loadsUrlKeepsLinksInsideAndBackWalksHistory() {
        WebViewActivity activity = page(null, BaseVo.URL_NEW_GIFT);
        WebView web = (WebView) activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(activity.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.layout_bar_tv_center)).getText().toString());
        assertEquals(BaseVo.URL_NEW_GIFT, shadow.getLastLoadedUrl());
        // History entries are pushed onto the shadow by hand, so that goBack has an earlier page
        // to return to.
        shadow.pushEntryToHistory(BaseVo.URL_NEW_GIFT);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // A link within the app's own site is claimed (returns true) but loaded in the same
        // WebView, and no activity is started.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, BaseVo.URL_TOGETHER));
        assertEquals(BaseVo.URL_TOGETHER, shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory(BaseVo.URL_TOGETHER);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // other sites and schemes open outside, and a page from elsewhere gets no bridge
        for (String link : new String[]{"tel:4000000000", "http://www.example.com/"}) {
            // Each outside link is also claimed, but it is handed to ACTION_VIEW, and the
            // WebView's last loaded URL stays unchanged.
            assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, link));
            Intent outside = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, outside.getAction());
            assertEquals(link, outside.getDataString());
        }
        assertEquals(BaseVo.URL_TOGETHER, shadow.getLastLoadedUrl());
        assertNull(bridge(page("", "http://www.example.com/")));

        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK), up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        activity.dispatchKeyEvent(down);
        activity.dispatchKeyEvent(up);
        // The first back goes back one page in the history and keeps the screen open. The second,
        // with no history left, finishes it.
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals(BaseVo.URL_NEW_GIFT, web.getUrl());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(down);
        activity.dispatchKeyEvent(up);
        assertTrue(activity.isFinishing());
        // A non-empty title extra replaces the app name in the bar.
        assertEquals("新手礼包", page("新手礼包", BaseVo.URL_NEW_GIFT).<TextView>findViewById(R.id.layout_bar_tv_center).getText().toString());
    }

    @Test
    public void bridgeSharesAsksToLogInOrRegister() {
        WebViewActivity activity = page("", BaseVo.URL_TOGETHER);
        WebViewJsBridge bridge = bridge(activity);
        // Type 1 takes title, content and url from the &-separated string. The shared text is the
        // content, a space, then the url.
        bridge.clickCenter(1, "title=一起赚&content=注册送红包&url=http://127.0.0.1/x?a=b");
        Intent text = share(activity, ShadowDialog.getLatestDialog());
        assertEquals("一起赚", text.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("注册送红包 http://127.0.0.1/x?a=b", text.getStringExtra(Intent.EXTRA_TEXT));

        // Without a session, type 2 toasts please_login and opens login, type 4 opens register,
        // and type 5 opens login.
        bridge.clickCenter(2, "");
        assertEquals(activity.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), startedClass(activity));
        bridge.clickCenter(4, "");
        assertEquals(RegisterActivity.class.getName(), startedClass(activity));
        bridge.clickCenter(5, "");
        assertEquals(LoginActivity.class.getName(), startedClass(activity));

        TestSupport.signIn(activity.app, TestSupport.newUser());
        // With a session, type 4 shows the gift dialog instead. Confirming it opens the
        // make-together page in this same screen.
        bridge.clickCenter(4, "");
        assertEquals(activity.getString(R.string.new_gift_hint_info), ((TextView) activity.giftDialog.findViewById(R.id.dialog_hint_tv_hint)).getText().toString());
        activity.giftDialog.findViewById(R.id.dialog_hint_btn_ensure).performClick();
        assertFalse(activity.giftDialog.isShowing());
        Intent together = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.make_together), together.getStringExtra("title"));
        assertEquals(BaseVo.URL_TOGETHER, together.getStringExtra("url"));
    }

    @Test
    public void shareInfoComesFromServerAndExpiredTokenIsRefreshed() {
        // A second screen is built first, so that it can be paused and stopped while this screen's
        // request is still running.
        ActivityController<WebViewActivity> before = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", BaseVo.URL_NEW_GIFT)).setup();
        WebViewActivity activity = page("", BaseVo.URL_TOGETHER);
        Store.User user = TestSupport.newUser();
        // The token is expired right after sign-in, so the share request has to refresh it first.
        String old = TestSupport.signIn(activity.app, user).getInformation().getOauth_token();
        synchronized (TestSupport.store()) {
            TestSupport.store().expire(old);
        }
        // The latest dialog is remembered so that a newer one marks the arrival of the share
        // dialog.
        Dialog shown = ShadowDialog.getLatestDialog();
        bridge(activity).clickCenter(2, "");
        // the screen it was opened from stops meanwhile, which leaves this screen's requests be
        before.pause().stop();
        // The share dialog appears only after the refresh and the share request have both
        // answered.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != shown);
        assertNotEquals(old, activity.app.getOauthToken().getInformation().getOauth_token());
        Intent text = share(activity, ShadowDialog.getLatestDialog());
        // The expected text is built as catalogue content + " " + BaseVo.URL + share_url +
        // "?inviter=" + the user's phone.
        com.google.gson.JsonObject catalogue = TestSupport.store().catalogue.getAsJsonObject("share");
        assertEquals(catalogue.get("title").getAsString(), text.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(catalogue.get("content").getAsString() + " " + BaseVo.URL + catalogue.get("share_url").getAsString() + "?inviter=" + user.phone,
                text.getStringExtra(Intent.EXTRA_TEXT));

        // a refresh that fails on the network is told
        RequestQueue offline = new RequestQueue(new NoCache(), request -> {
            throw new NoConnectionError();
        });
        offline.start();
        // After swapping the queue, a failed refresh must show http_error and must never call its
        // retry callback.
        activity.requestQueue = offline;
        activity.refreshToken(activity, () -> fail("no retry without a token"));
        TestSupport.waitUntil(() -> activity.getString(R.string.http_error).equals(ShadowToast.getTextOfLatestToast()));
        // Stops the queue's dispatcher threads that start() launched.
        offline.stop();
    }
}
