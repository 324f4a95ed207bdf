/*
 * Walks one newly registered user through the account screens in order, against the local server.
 * The user logs in, binds a card, recharges 800, tenders 600, reads the account tab, opens the
 * account centre, changes the head picture, goes back to the tab, changes the password and signs
 * out. Each screen is built from the Intent the previous one recorded as started. Helpers from
 * AccountTest, ModifyPwdTest, AsAUserRecordTest and HeadPicTest carry out the separate steps.
 */
package com.rd.sfqz.activity.account;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.rd.loan.activity.MainTabActivity;
import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.server.Store;
import com.rd.sfqz.util.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.rd.sfqz.TestSupport.waitUntil;
import static com.rd.sfqz.activity.account.AccountTest.app;
import static com.rd.sfqz.activity.account.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** As a new user: log in, see the account, change the head picture and the password, show the QR code, sign out. */
@RunWith(RobolectricTestRunner.class)
public class AccountAsAUserTest {

    @Test
    public void logInSeeTheAccountChangePictureAndPasswordShowQrSignOut() throws Exception {
        // Registers over HTTP instead of calling newUser(), so the register endpoints are
        // exercised too.
        Store.User u = TestSupport.register("");
        assertTrue(ModifyPwdTest.logIn(u.phone, "abc12345"));
        // The 800 recharge less the 600 tender below leaves the 200.00 available balance asserted
        // on the tab.
        AsAUserRecordTest.bindCardAndRecharge("800");
        AsAUserRecordTest.call("account_dotender", "id", "2", "money", "600", "paypassword", "abc12345");

        ActivityController<AccountActivity> tab = Robolectric.buildActivity(AccountActivity.class, new Intent(app(), AccountActivity.class)).setup();
        AccountActivity a = tab.get();
        // Waits for both the greeting and the invite link, so the summary and the link have both
        // loaded before the figures are read.
        waitUntil(() -> text(a, R.id.account_tv_phone).equals("Hi, " + u.phone) && !a.inviteLink.isEmpty());
        assertEquals("200.00", text(a, R.id.account_tv_available_balance));
        assertEquals("804.25", text(a, R.id.account_tv_total_asset)); // 200 + 600 invested + 4.25 interest to come

        a.findViewById(R.id.account_ll_account_center).performClick();
        AccountCenterActivity c = Robolectric.buildActivity(AccountCenterActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        waitUntil(() -> c.userDetail != null);
        assertEquals(c.getString(R.string.yes_authenticated), text(c, R.id.account_center_tv_real_name_status));
        // Returns the URL of the new picture, which the tab's headerImgUrl must equal after the
        // reload.
        String url = HeadPicTest.takePhoto(c, u);

        // back on the tab: the new picture, also in the middle of the QR code, which still reads
        AppConstants.headBitmap = null;
        // With the cached headBitmap cleared, pausing and resuming the tab makes it load the
        // picture again.
        tab.pause().resume();
        waitUntil(() -> AppConstants.headBitmap != null && ((ImageView) a.findViewById(R.id.account_iv_head)).getDrawable() instanceof BitmapDrawable);
        assertEquals(url, a.headerImgUrl);
        assertEquals(BaseVo.URL + "app/together?inviter=" + u.phone, AccountTest.qrText(a));
        assertTrue(a.avatarBitmap != null);

        c.findViewById(R.id.account_center_ll_change_pwd).performClick();
        ModifyPwdActivity m = Robolectric.buildActivity(ModifyPwdActivity.class, shadowOf(c).getNextStartedActivity()).setup().get();
        // submit gives back the toast text; the new password is entered twice, the second time as
        // confirmation.
        assertEquals(m.getString(R.string.psw_modify_success), ModifyPwdTest.submit(m, "abc12345", "fresh2024", "fresh2024"));
        // Logging in over HTTP shows the change reached the store and not just the screen.
        assertFalse(ModifyPwdTest.logIn(u.phone, "abc12345"));
        assertTrue(ModifyPwdTest.logIn(u.phone, "fresh2024"));

        c.findViewById(R.id.login_btn_sign_out).performClick();
        assertNull(app().getOauthToken());
        assertEquals(MainTabActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
    }
}
