/*
 * Robolectric tests of the withdraw screen, opened from my investment with the usable balance. The
 * first test binds a card through AddBankActivityTest.bindCard, with MobileSecurePayer set to paid
 * only while binding. It then checks the bank shown, the province and city wheel, and the amount
 * and password checks in the order the screen applies them. A successful withdraw finishes the
 * screen, opens the finish screen, lowers the balance and records a cash entry in the store. The
 * second test shows that a user with no card, or an empty card list, is asked to bind one.
 */
package com.rd.sfqz.activity.account;

import android.content.Intent;
import android.widget.TextView;

import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.base.BaseApplication;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.server.Store;
import com.yintong.pay.utils.MobileSecurePayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import kankan.wheel.widget.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    /**
     * Clears the paid flag after every test, so a test that fails mid-way does not leave it set
     * for the next.
     */
    @After
    public void unpaid() {
        MobileSecurePayer.setPaidForTests(false);
    }

    /** The withdraw screen as "my investment" opens it, with the usable balance. */
    static WithdrawActivity open(String useMoney) {
        MyInvestmentActivity mine = TestSupport.start(MyInvestmentActivity.class, new Intent());
        // Waits for the exact formatted balance, so the withdraw intent carries the expected
        // useMoney.
        TestSupport.waitUntil(() -> useMoney.equals(mine.usableMoney));
        mine.findViewById(R.id.my_investment_ll_withdraw).performClick();
        return TestSupport.start(WithdrawActivity.class, shadowOf(mine).getNextStartedActivity());
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps submit with the amount and password typed; the toast it gives. */
    static String submit(WithdrawActivity a, String money, String password) {
        // The toast is reset first, so a tap that shows no toast returns null rather than an older
        // toast.
        ShadowToast.reset();
        a.moneyEdit.setText(money);
        a.passwordEdit.setText(password);
        a.findViewById(R.id.withdraw_btn_submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void withdrawToTheBoundCardThroughTheAddressWheel() {
        Store.User u = TestSupport.newUser();
        TestSupport.signIn((BaseApplication) RuntimeEnvironment.getApplication(), u);
        MobileSecurePayer.setPaidForTests(true);
        AddBankActivityTest.bindCard("钱七", "110105194912310021", 4, "6222020200001235");
        MobileSecurePayer.setPaidForTests(false);
        // The balance is set after binding, so the bind flow does not change the amount the screen
        // shows.
        u.usemoney = 1000;
        WithdrawActivity a = open("1000.00");
        // Waits for three separate replies: the withdraw limits, the four provinces and the bound
        // card's bank name.
        TestSupport.waitUntil(() -> a.mostCash > 0 && a.provinces.size() == 4 && "招商银行".equals(text(a, R.id.withdraw_tv_bank_name)));
        assertEquals("1000.00" + a.getString(R.string.unit_money_brackets), text(a, R.id.withdraw_tv_can_use_money));
        assertEquals("**** **** **** 1235", text(a, R.id.withdraw_tv_bank_number));
        // The card's icon is the resource that BANK_NAME_ICON maps the bank name to.
        assertEquals((int) BaseVo.BANK_NAME_ICON.get("招商银行"), shadowOf(a.bankPicView.getDrawable()).getCreatedFromResId());
        // Without an area chosen, the submit is refused before any amount check.
        assertEquals(a.getString(R.string.please_to_choice_area), submit(a, "300", "abc12345"));
        // the wheel: provinces, then the cities of the one turned to
        a.addressText.performClick();
        WheelView provinces = a.areaPicker.findViewById(R.id.dialog_address_wv_province), cities = a.areaPicker.findViewById(R.id.dialog_address_wv_city);
        // Opening the wheel loads the first province's three cities.
        TestSupport.waitUntil(() -> a.cities.size() == 3 && "东城区".equals(a.cities.get(0).getName()));
        provinces.setCurrentItem(2);
        // Turning to province index 2 reloads the city list, so the test waits for that province's
        // first city.
        TestSupport.waitUntil(() -> "广州市".equals(a.cities.get(0).getName()));
        cities.setCurrentItem(1);
        a.areaPicker.findViewById(R.id.dialog_address_btn).performClick();
        // The chosen province and city are joined with two spaces.
        assertEquals("广东省  深圳市", text(a, R.id.withdraw_tv_address));
        // the amount and password checks, in order
        assertEquals(a.getString(R.string.withdraw_money_can_not_been_zero), submit(a, "0", "abc12345"));
        // A lone "." counts as zero, the same as "0".
        assertEquals(a.getString(R.string.withdraw_money_can_not_been_zero), submit(a, ".", "abc12345"));
        // The limits appear as doubles from the server, 100.0 and 50000.0; 2000 is within them but
        // above the balance of 1000.
        assertEquals(a.getString(R.string.withdraw_money_low_lowest_cash) + "100.0元", submit(a, "50", "abc12345"));
        assertEquals(a.getString(R.string.withdraw_money_high_most_cash) + "50000.0元", submit(a, "60000", "abc12345"));
        assertEquals(a.getString(R.string.withdraw_money_can_not_more_than_can_use_money), submit(a, "2000", "abc12345"));
        assertEquals(a.getString(R.string.pleast_input_hqb_pwd), submit(a, "300", ""));
        // A wrong password is rejected by the server, so its toast arrives later and is waited
        // for.
        submit(a, "300", "wrong");
        TestSupport.waitUntil(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        submit(a, "300", "abc12345");
        TestSupport.waitUntil(a::isFinishing);
        WithdrawFinishActivity f = TestSupport.start(WithdrawFinishActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals("招商银行 (" + a.getString(R.string.tail_number) + "1235)", text(f, R.id.withdraw_finish_tv_bank_card));
        assertEquals(a.getString(R.string.unit_money_rmb) + " 300", text(f, R.id.withdraw_finish_tv_money));
        // 1000 less the 300 withdrawn leaves 700, and the store's first cash entry records the
        // same user and total.
        assertEquals(700, u.usemoney, 0.001);
        Store.Cash cash = TestSupport.store().cashes.get(0);
        assertEquals(u.uid, cash.uid);
        assertEquals(300, cash.total, 0.001);
        f.findViewById(R.id.withdraw_finish_btn).performClick();
        assertTrue(f.isFinishing());
    }

    @Test
    public void withoutCardItAsksToBindOne() {
        TestSupport.signIn((BaseApplication) RuntimeEnvironment.getApplication(), TestSupport.newUser());
        WithdrawActivity a = open("0.00");
        // The user has no bound card, so opening the screen shows the bind dialog.
        TestSupport.waitUntil(() -> a.bindBankDialog.isShowing());
        // an empty card list is no card either
        a.bindBankDialog.dismiss();
        // Feeding a reply whose card list is empty shows the dialog again.
        new WithdrawCardListResponseListener(a).onResponse("{\"res_code\":1,\"information_list\":[]}");
        assertTrue(a.bindBankDialog.isShowing());
        // Submitting without a card gives the bind prompt instead of the amount checks.
        assertEquals(a.getString(R.string.please_to_binding_bank), submit(a, "300", "abc12345"));
        a.bindBankDialog.findViewById(R.id.dialog_hint_btn_ensure).performClick();
        assertEquals(AddBankActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Confirming the dialog opens the add-card screen and finishes the withdraw screen.
        assertTrue(a.isFinishing());
    }
}
