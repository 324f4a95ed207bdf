/*
 * Tests the bank card list screen. withCard puts a card and a balance straight into the store and
 * signs the user in. open builds the list and waits until both the loaded data and the drawn rows
 * reach the expected count. The tests cover the masked number, colour and background of a card
 * row, the limits page, the add link, unbinding through the swipe menu and the pay-password
 * dialog, a card removed elsewhere vanishing on return, and a recycled row keeping nothing of an
 * earlier card.
 */
package com.rd.sfqz.activity.account;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.activity.other.WebViewActivity;
import com.rd.sfqz.adapter.BankCardAdapter;
import com.rd.sfqz.base.BaseApplication;
import com.rd.sfqz.model.BankVo;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BankListActivityTest {

    /** The user, signed in, with a card of the bank and money in the account. */
    public static Store.User withCard(Store.User u, String bank, double money) {
        // The card and the balance are written under the store's lock, like the other direct store
        // writes in these tests.
        synchronized (TestSupport.store()) {
            Store.Card c = new Store.Card();
            // Bumping nextId gives the card an id no other store record has.
            c.id = TestSupport.store().nextId++;
            c.uid = u.uid;
            c.bankName = bank;
            c.account = "6222020200001235";
            // Cards are keyed by user id, so a second put for the same user replaces the first
            // card.
            TestSupport.store().cards.put(u.uid, c);
            u.usemoney = money;
        }
        TestSupport.signIn((BaseApplication) RuntimeEnvironment.getApplication(), u);
        return u;
    }

    static ActivityController<BankListActivity> open(int rows) {
        ActivityController<BankListActivity> c = Robolectric.buildActivity(BankListActivity.class, new Intent()).setup();
        ListView list = c.get().findViewById(R.id.bank_list_swiplistView);
        // Both bankList and the ListView's children are checked, because the data can arrive
        // before the rows are drawn.
        TestSupport.waitUntil(() -> c.get().bankList.size() == rows && list.getChildCount() == rows);
        return c;
    }

    @Test
    public void cardsWithTheirBankLooksLimitsAndAdd() throws Exception {
        withCard(TestSupport.newUser(), "招商银行", 0);
        BankListActivity a = open(1).get();
        // Each list item is a ViewGroup whose first child is the card face; the second child is
        // the swipe menu used in the unbind test.
        View row = ((ViewGroup) ((ListView) a.findViewById(R.id.bank_list_swiplistView)).getChildAt(0)).getChildAt(0);
        TextView number = row.findViewById(R.id.list_bank_tv_card_number);
        // Only the last four digits of 6222020200001235 are kept, behind three masked groups.
        assertEquals("**** **** **** 1235", number.getText().toString());
        assertEquals(a.getResources().getColor(BaseVo.BANK_CARD_COLOR.get("招商银行")), number.getCurrentTextColor());
        // The colour and the background both come from BaseVo maps keyed by bank name.
        assertEquals((int) BaseVo.BANK_NAME_BGIMG.get("招商银行"), shadowOf(row.findViewById(R.id.list_bank_ll_card).getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, a.findViewById(R.id.bank_card_ll_no_card).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.bank_list_tv_unbind_hint).getVisibility());
        a.findViewById(R.id.layout_bar_tv_right).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The limits URL is fetched directly, and the served table must list this bank with 50000.
        try (InputStream in = new URL(web.getStringExtra("url")).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<td>招商银行</td><td>50000</td>"));
        }
        a.findViewById(R.id.bank_list_ll_add_bank).performClick();
        assertEquals(AddBankActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unbindBySwipingTheRow() {
        Store.User u = withCard(TestSupport.newUser(), "中国工商银行", 0);
        BankListActivity a = open(1).get();
        ListView list = a.findViewById(R.id.bank_list_swiplistView);
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        // The drag runs at the row's vertical middle from x 300 to 20 in steps 50 ms apart. This
        // leftward swipe opens the menu, which leaves the row scrolled by a positive amount.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 20, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 20, y, 0));
        assertTrue(row.getScrollX() > 0);
        // The row's second child is the revealed unbind menu.
        TextView menu = (TextView) row.getChildAt(1);
        assertEquals(a.getString(R.string.un_binding), menu.getText().toString());
        // a wrong pay password: the server's message, the card stays
        menu.performClick();
        assertTrue(a.pwdDialog.isShowing());
        a.dialogFactory.extraEdit.setText("wrong");
        a.pwdDialog.findViewById(R.id.dialog_input_btn).performClick();
        // A wrong password shows the server's error text as a toast, and the list keeps its one
        // card.
        TestSupport.waitUntil(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, a.bankList.size());
        menu.performClick();
        // Reopening the dialog starts with an empty password field, so the wrong password is not
        // offered again.
        assertEquals("", a.dialogFactory.extraEdit.getText().toString());
        a.dialogFactory.extraEdit.setText("abc12345");
        a.pwdDialog.findViewById(R.id.dialog_input_btn).performClick();
        TestSupport.waitUntil(() -> a.getString(R.string.un_binding_success).equals(ShadowToast.getTextOfLatestToast()));
        // Idling the main looper for 100 ms lets the row removal finish before the child count is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.bank_card_ll_no_card).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.bank_list_tv_unbind_hint).getVisibility());
        assertFalse(TestSupport.store().cards.containsKey(u.uid));
    }

    @Test
    public void aCardGoneElsewhereLeavesTheListOnReturn() {
        Store.User u = withCard(TestSupport.newUser(), "交通银行", 0);
        ActivityController<BankListActivity> c = open(1);
        // The card is deleted in the store while the screen stays open.
        synchronized (TestSupport.store()) {
            TestSupport.store().cards.remove(u.uid);
        }
        // Cycling the activity through pause, stop, restart, start and resume makes it reload the
        // cards on return.
        c.pause().stop().restart().start().resume();
        ListView list = c.get().findViewById(R.id.bank_list_swiplistView);
        TestSupport.waitUntil(() -> c.get().findViewById(R.id.bank_card_ll_no_card).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, list.getChildCount());
        // Both the drawn rows and the adapter must be empty, not just the no-card view shown.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aRecycledRowKeepsNothingOfThePreviousCard() {
        // The second entry is an empty JSON object, so it has no bank name and no account.
        List<BankVo.InformationListEntity> cards = new Gson().fromJson("{\"information_list\":[{\"bank_name\":\"招商银行\",\"bank_account\":\"6222020200001235\"},{}]}", BankVo.class).getInformation_list();
        BankCardAdapter adapter = new BankCardAdapter(RuntimeEnvironment.getApplication(), cards);
        // fresh is row 1 drawn into a new view. recycled is row 1 drawn into the view just filled
        // with row 0's card, the way a ListView reuses views.
        View fresh = adapter.getView(1, null, null), recycled = adapter.getView(1, adapter.getView(0, null, null), null);
        TextView number = recycled.findViewById(R.id.list_bank_tv_card_number);
        // The recycled view must clear the number, return to a fresh view's colour and drop the
        // bank background.
        assertEquals("", number.getText().toString());
        assertEquals(((TextView) fresh.findViewById(R.id.list_bank_tv_card_number)).getCurrentTextColor(), number.getCurrentTextColor());
        assertNull(recycled.findViewById(R.id.list_bank_ll_card).getBackground());
    }
}
