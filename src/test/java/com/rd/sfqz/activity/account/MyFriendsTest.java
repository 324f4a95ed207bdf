/*
 * Robolectric tests of the friends-circle screen and a friend's award detail screen, run against
 * the test server and store that TestSupport provides. Each test builds a referral tree by
 * registering users with an inviter's phone and has some of them tender through the real endpoint,
 * so the server records the awards. It then signs in the root user and reads the views, adapters
 * and fields the activities expose. waitUntil polls until Volley replies have been delivered, so
 * assertions come after it. Two tests swap the activity's requestQueue: one holds invitee replies
 * and releases them out of order, the other makes every request fail.
 */
package com.rd.sfqz.activity.account;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.ExecutorDelivery;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ResponseDelivery;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import static com.rd.sfqz.TestSupport.register;
import static com.rd.sfqz.TestSupport.waitUntil;
import static com.rd.sfqz.activity.account.CouponsTest.items;
import static com.rd.sfqz.activity.account.CouponsTest.row;
import static com.rd.sfqz.activity.account.CouponsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Friends circle (MyFriendsActivity), a friend's award detail (MyFriendSecondActivity) and inviting friends. */
@RunWith(RobolectricTestRunner.class)
public class MyFriendsTest {
    /**
     * Set before every test; tests use it to sign in, to build intents and to reach the shadowed
     * ConnectivityManager.
     */
    BaseApplication app;

    @Before
    public void setUp() {
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        TestSupport.server();
    }

    /** The user invests money of their own in product 6, through the tender endpoint. */
    static void tender(Store.User u, int money) throws Exception {
        String token;
        // The balance change and the token issue happen under the store's lock, the same lock the
        // other tests take before touching the store.
        synchronized (TestSupport.store()) {
            // The user is first credited with exactly the amount, so the tender has the balance it
            // spends.
            u.usemoney += money;
            token = (String) TestSupport.store().issueToken(u).get("oauth_token");
        }
        // Tenders in product 6 with no interest coupon and no red packet. The awards later tests
        // expect come from the server's handling of this post: 1000 gives 5.00, 2000 gives 10.00
        // and 3000 gives 15.00.
        TestSupport.post("account_dotender", token, "id", "6", "money", "" + money, "paypassword", "abc12345", "interest_coupon_id", "0", "red_packet_id", "0");
    }

    static String masked(Store.User u) {
        // Builds the masked phone the screens show: the first three characters, four stars, then
        // everything from index 7. For example, "13800001234" becomes "138****1234". It needs a
        // phone of at least 7 characters.
        return u.phone.substring(0, 3) + "****" + u.phone.substring(7);
    }

    static void assertShareDialogShows(View inviteButton) {
        inviteButton.performClick();
        // Waits for a dialog that holds the share view, so an unrelated dialog does not satisfy
        // the check.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_wx) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    MyFriendsActivity openFriends() {
        // The screen is started directly rather than from the account tab. The wait needs the
        // signed-in user to have at least one invitee, since it ends only once the first page
        // shows a row.
        MyFriendsActivity f = TestSupport.start(MyFriendsActivity.class, new Intent(app, MyFriendsActivity.class));
        waitUntil(() -> items((ListView) f.findViewById(R.id.listview)) > 0);
        return f;
    }

    @Test
    public void friendsCircleShowsTheAwardChartAndInvitedFriendsAndInvites() throws Exception {
        // a has no inviter; b and c register with a's phone as the inviter, and only b tenders.
        Store.User a = register(""), b = register(a.phone), c = register(a.phone);
        tender(b, 1000);
        TestSupport.signIn(app, a);
        AccountActivity account = TestSupport.start(AccountActivity.class, new Intent(app, AccountActivity.class));
        account.findViewById(R.id.account_tv_friedns_circle).performClick();
        // Building the activity from the intent the tap started proves the account tab link leads
        // to this screen.
        MyFriendsActivity f = Robolectric.buildActivity(MyFriendsActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        ListView list = (ListView) f.findViewById(R.id.listview);
        // Waits until both invitees are listed.
        waitUntil(() -> items(list) == 2);
        // The total reward is b's award for tendering 1000.
        assertEquals("5.00", ((TextView) f.findViewById(R.id.my_friends_tv_reward)).getText().toString());
        // The chart: the last 7 days, today (with the day's award) on the right.
        LineData chart = ((LineChart) f.findViewById(R.id.my_friends_linechart)).getData();
        // The chart has seven x labels, so index 6 is the rightmost one and carries today's month
        // and day.
        assertEquals(new SimpleDateFormat("MM-dd").format(new Date()), chart.getXVals().get(6));
        assertEquals(5f, chart.getDataSets().get(0).getYVals().get(6).getVal(), 0.001);
        // Only today's point carries the award; the day before is 0.
        assertEquals(0f, chart.getDataSets().get(0).getYVals().get(5).getVal(), 0.001);
        f.findViewById(R.id.my_friedns_ll_show_friend_list).performClick();
        // The tap swaps the two layouts: the list becomes visible and the chart's layout hides.
        assertEquals(View.VISIBLE, f.listLayout.getVisibility());
        assertEquals(View.GONE, f.friendListLayout.getVisibility());
        // c registered after b yet comes first, so the list shows the latest invitee first.
        assertEquals(masked(c), text(row(list, 0), R.id.list_my_friends_tv_phone));
        assertEquals("0.00元", text(row(list, 0), R.id.list_my_friends_tv_reward));
        assertEquals(masked(b), text(row(list, 1), R.id.list_my_friends_tv_phone));
        assertEquals("5.00元", text(row(list, 1), R.id.list_my_friends_tv_reward));
        assertShareDialogShows(f.findViewById(R.id.layout_bar_tv_right));
    }

    @Test
    public void aFriendRowOpensThatFriendsAwardsAndInvitees() throws Exception {
        // A chain of three: a invites b and b invites d, so on b's detail screen d is the only
        // invitee.
        Store.User a = register(""), b = register(a.phone), d = register(b.phone);
        tender(b, 1000);
        tender(d, 2000);
        TestSupport.signIn(app, a);
        MyFriendsActivity f = openFriends();
        ListView list = (ListView) f.findViewById(R.id.listview);
        // Row 0 is b, a's only invitee.
        row(list, 0).findViewById(R.id.list_my_friends_ll).performClick();
        Intent intent = shadowOf(f).getNextStartedActivity();
        assertEquals(b.uid, intent.getIntExtra("id", 0));
        // The controller is kept so the screen can be paused and resumed after sharing.
        ActivityController<MyFriendSecondActivity> controller = Robolectric.buildActivity(MyFriendSecondActivity.class, intent).setup();
        MyFriendSecondActivity s = controller.get();
        // Waits for both replies: b's own award list and the award of b's first invitee group.
        waitUntil(() -> s.selfAwards.size() == 1 && s.friendAdapter.getChildrenCount(0) == 1);
        assertEquals(masked(b), ((TextView) s.findViewById(R.id.layout_bar_tv_center)).getText().toString());
        assertEquals("5.00", ((TextView) s.findViewById(R.id.my_friend_second_tv_reward)).getText().toString());
        // The name line is b's masked phone followed by the who_friend string.
        assertEquals(masked(b) + s.getString(R.string.who_friend), ((TextView) s.findViewById(R.id.my_friends_second_tv_name)).getText().toString());
        // The friend's own group: what their tender earned; then the friend's invitees with theirs.
        View self = s.selfAdapter.getGroupView(0, false, null, null), selfAward = s.selfAdapter.getChildView(0, 0, true, null, null);
        assertEquals(b.phone, text(self, R.id.list_my_friends_second_tv_title));
        assertEquals("5.00元", text(self, R.id.list_my_friends_second_tv_money));
        assertTrue(text(selfAward, R.id.list_my_friends_second_tv_title).contains("好友投资1000.00元"));
        assertEquals("5.00元", text(selfAward, R.id.list_my_friends_second_tv_money));
        assertEquals(1, s.friendAdapter.getGroupCount());
        assertEquals(d.phone, text(s.friendAdapter.getGroupView(0, false, null, null), R.id.list_my_friends_second_tv_title));
        // d tendered 2000, so d's group and its child both show 10.00.
        assertEquals("10.00元", text(s.friendAdapter.getGroupView(0, false, null, null), R.id.list_my_friends_second_tv_money));
        assertEquals("10.00元", text(s.friendAdapter.getChildView(0, 0, true, null, null), R.id.list_my_friends_second_tv_money));
        assertShareDialogShows(s.findViewById(R.id.layout_bar_tv_right));
        // Back from sharing: the friends are not added again.
        controller.pause().resume();
        // Nothing can be polled for here, so the test waits a fixed 500 ms to give any repeated
        // reply time to arrive before counting entries.
        long until = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > until);
        assertEquals(1, s.friendEntries.size());
        assertEquals(1, s.friendAwards.size());
    }

    @Test
    public void eachInviteesAwardShowsUnderThatInviteeWhicheverReplyComesFirst() throws Exception {
        // b invites three users, who tender 1000, 2000 and 3000 in registration order.
        Store.User a = register(""), b = register(a.phone), d1 = register(b.phone), d2 = register(b.phone), d3 = register(b.phone);
        tender(d1, 1000);
        tender(d2, 2000);
        tender(d3, 3000);
        TestSupport.signIn(app, a);
        MyFriendsActivity f = openFriends();
        row((ListView) f.findViewById(R.id.listview), 0).findViewById(R.id.list_my_friends_ll).performClick();
        // The invitees' award replies are held, then handed to their listeners last request first.
        ExecutorDelivery main = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
        // Keyed by request sequence in reverse order, so iteration yields the most recently added
        // request first.
        Map<Integer, Runnable> held = new ConcurrentSkipListMap<>(Comparator.reverseOrder());
        // A queue with no cache, a real HTTP stack and four network threads. Its delivery is the
        // only change from a normal queue.
        RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 4, new ResponseDelivery() {
            public void postResponse(Request<?> request, Response<?> response) {
                postResponse(request, response, null);
            }

            public void postResponse(Request<?> request, Response<?> response, Runnable then) {
                // Only ChildFriendRequest replies are held; every other reply goes through to the
                // screen straight away.
                if (request instanceof ChildFriendRequest) held.put(request.getSequence(), () -> main.postResponse(request, response, then));
                else main.postResponse(request, response, then);
            }

            public void postError(Request<?> request, VolleyError error) {
                main.postError(request, error);
            }
        }) {
            public <T> Request<T> add(Request<T> request) {
                request.setShouldCache(false); // else a request waits for a held one of the same URL
                return super.add(request);
            }
        };
        // The queue's threads must be running before the screen adds requests to it.
        queue.start();
        // Only onCreate runs here. The queue is swapped in before start and resume, so the invitee
        // requests go through the holding queue.
        ActivityController<MyFriendSecondActivity> controller = Robolectric.buildActivity(MyFriendSecondActivity.class, shadowOf(f).getNextStartedActivity()).create();
        MyFriendSecondActivity s = controller.get();
        s.requestQueue = queue;
        controller.start().postCreate(null).resume().visible();
        // One held reply for each of the three invitees.
        waitUntil(() -> held.size() == 3);
        Iterator<Runnable> replies = held.values().iterator();
        // The first reply released is for the last request sent, and it must land in group 2 while
        // group 0 stays empty. This shows that each award is matched to its invitee and not to
        // arrival order.
        replies.next().run();
        waitUntil(() -> s.friendAdapter.getChildrenCount(2) == 1);
        assertEquals(0, s.friendAdapter.getChildrenCount(0));
        while (replies.hasNext()) replies.next().run();
        waitUntil(() -> s.friendAdapter.getChildrenCount(0) == 1 && s.friendAdapter.getChildrenCount(1) == 1);
        // Groups run from the latest invitee to the earliest, and each award follows that
        // invitee's tender: 3000 gives 15.00, 2000 gives 10.00, 1000 gives 5.00.
        Store.User[] invitees = {d3, d2, d1};
        String[] awards = {"15.00元", "10.00元", "5.00元"};
        for (int i = 0; i < 3; i++) {
            View group = s.friendAdapter.getGroupView(i, true, null, null);
            assertEquals(invitees[i].phone, text(group, R.id.list_my_friends_second_tv_title));
            assertEquals(awards[i], text(group, R.id.list_my_friends_second_tv_money));
            assertEquals(awards[i], text(s.friendAdapter.getChildView(i, 0, true, null, null), R.id.list_my_friends_second_tv_money));
        }
        // Stops the four network threads this test started.
        queue.stop();
    }

    @Test
    public void eachPageIsAskedOnceAndAFailedPageAgain() {
        Store.User a = TestSupport.newUser();
        synchronized (TestSupport.store()) {
            // Twelve invitees of a, two more than the ten rows a first page shows.
            for (int i = 0; i < 12; i++) TestSupport.store().addUser(TestSupport.newPhone(), "abc12345", a.uid);
        }
        TestSupport.signIn(app, a);
        MyFriendsActivity f = openFriends();
        ListView list = (ListView) f.findViewById(R.id.listview);
        assertEquals(10, items(list));
        // Several moves near the bottom while the next page is on its way ask for it once.
        for (int i = 0; i < 3; i++) f.scrollView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
        assertEquals(2, f.page);
        waitUntil(() -> items(list) == 12);
        // With all 12 shown, a further move does not ask for a third page.
        f.scrollView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
        assertEquals(2, f.page);

        MyFriendsActivity g = openFriends();
        RequestQueue real = g.requestQueue;
        // A queue whose network always throws NoConnectionError; it must be started before the
        // reload tap adds a request.
        g.requestQueue = new RequestQueue(new NoCache(), request -> {
            throw new NoConnectionError();
        });
        g.requestQueue.start();
        // Asks for page 2, which fails. The test waits for the reload link to show again, then
        // checks the error toast, that page is back at 1 and that loading is cleared.
        g.footReload.performClick();
        waitUntil(() -> g.footReload.getVisibility() == View.VISIBLE);
        assertEquals(g.getString(R.string.http_error), ShadowToast.getTextOfLatestToast());
        assertEquals(1, g.page);
        assertFalse(g.loading);
        // offline: nothing is asked and the page stays
        ShadowConnectivityManager cm = shadowOf(app.getSystemService(ConnectivityManager.class));
        NetworkInfo online = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // With no active network the tap gives the failure toast at once, and page is not
        // advanced.
        cm.setActiveNetworkInfo(null);
        g.footReload.performClick();
        assertEquals(g.getString(R.string.http_failure), ShadowToast.getTextOfLatestToast());
        assertEquals(1, g.page);
        // Restores the network and the real queue, stopping the failing queue's threads, so the
        // next reload fetches the remaining two friends.
        cm.setActiveNetworkInfo(online);
        g.requestQueue.stop();
        g.requestQueue = real;
        g.footReload.performClick();
        ListView gList = (ListView) g.findViewById(R.id.listview);
        waitUntil(() -> items(gList) == 12);
    }

    @Test
    public void aReplyWithoutInformationDrawsTheDefaultChartAndNoTokenIsSentEmpty() throws Exception {
        TestSupport.signIn(app, TestSupport.newUser());
        MyFriendsActivity f = TestSupport.start(MyFriendsActivity.class, new Intent(app, MyFriendsActivity.class));
        ShadowToast.reset();
        // A reply with res_code 1, zero total pages and no information list. It raises no toast
        // and draws the chart with the default date labels.
        new InviterListListener(f).onResponse("{\"res_code\":1,\"page_info\":{\"total_page\":0}}");
        assertNull(ShadowToast.getTextOfLatestToast());
        // loading stays true after a zero-page reply, which is what keeps further pages from being
        // asked.
        assertTrue(f.loading); // no pages: the last page
        assertEquals(Arrays.asList(AppUtils.defaultDateLabels()), ((LineChart) f.findViewById(R.id.my_friends_linechart)).getData().getXVals());
        app.setOauthToken(null);
        // With the token cleared, the request still builds its params and sends oauth_token as an
        // empty string rather than failing.
        assertEquals("", new InviterListRequest(f, Request.Method.POST, "", null, null).getParams().get("oauth_token"));
    }
}
