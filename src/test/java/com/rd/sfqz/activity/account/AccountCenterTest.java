/*
 * Covers AccountCenterActivity against the local server; each test starts from a new signed-in
 * user made by AccountTest.signedIn. open() builds the centre with an empty headPicUrl and waits
 * until the user detail has loaded. After that, the real-name row, the gesture box and the
 * sign-out button reflect the server and the preferences. The tests check the real-name dialogs
 * for a user without and with a real name, and the gesture box, which starts LockSetupActivity or
 * LockActivity with the modify or close flag depending on whether a pattern is stored for
 * BaseVo.UID. They also check that signing out clears the token, the gesture preferences and
 * BaseVo.UID.
 */
package com.rd.sfqz.activity.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rd.loan.activity.MainTabActivity;
import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.lock.LockActivity;
import com.rd.sfqz.lock.LockSetupActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.rd.sfqz.TestSupport.waitUntil;
import static com.rd.sfqz.activity.account.AccountTest.app;
import static com.rd.sfqz.activity.account.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account centre (AccountCenterActivity): real-name status, gesture lock, sign out. */
@RunWith(RobolectricTestRunner.class)
public class AccountCenterTest {

    /**
     * Returns the controller, not the activity, so a test can pause and resume it; the wait fails
     * after 10 s if the detail never arrives.
     */
    static ActivityController<AccountCenterActivity> open() {
        ActivityController<AccountCenterActivity> c = Robolectric.buildActivity(AccountCenterActivity.class,
                new Intent(app(), AccountCenterActivity.class).putExtra("headPicUrl", "")).setup();
        waitUntil(() -> c.get().userDetail != null);
        return c;
    }

    @Test
    public void realNameStatusWithItsDialogOrTheHintToBindACard() {
        Store.User u = AccountTest.signedIn(0);
        // an expired token is refreshed and the detail asked again
        String old = app().getOauthToken().getInformation().getOauth_token();
        synchronized (TestSupport.store()) {
            TestSupport.store().expire(old);
        }
        AccountCenterActivity a = open().get();
        // The app now holds a token that differs from the expired one, which shows the refresh
        // replaced it.
        assertNotEquals(old, app().getOauthToken().getInformation().getOauth_token());
        // A new user has no real name or ID card, so the status reads not authenticated and the
        // row offers to bind a card.
        assertEquals(a.getString(R.string.not_authenticated), text(a, R.id.account_center_tv_real_name_status));
        a.findViewById(R.id.account_center_ll_real_name).performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.hint_authent_not_pass), ((TextView) hint.findViewById(R.id.dialog_hint_tv_title)).getText().toString());
        assertEquals(a.getString(R.string.goto_binding_bank_card_and_authent), ((TextView) hint.findViewById(R.id.dialog_hint_tv_hint)).getText().toString());
        hint.findViewById(R.id.dialog_hint_btn_ensure).performClick();
        assertEquals(AddBankActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Confirming the hint both starts AddBankActivity and dismisses the dialog.
        assertFalse(hint.isShowing());

        // the name and ID card of the bound card, the ID in upper case
        u.realname = "张三";
        // Set straight on the stored user; a new centre is opened so that its detail request sees
        // the change.
        u.cardId = "11010519491231002x";
        AccountCenterActivity b = open().get();
        assertEquals(b.getString(R.string.yes_authenticated), text(b, R.id.account_center_tv_real_name_status));
        b.findViewById(R.id.account_center_ll_real_name).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(b.getString(R.string.name_colon) + "张三", ((TextView) info.findViewById(R.id.dialog_hint_tv_name)).getText().toString());
        assertEquals(b.getString(R.string.ID_number_colon) + "11010519491231002X", ((TextView) info.findViewById(R.id.dialog_hint_tv_idcard)).getText().toString());
    }

    @Test
    public void gestureLockOnOffAndChange() {
        Store.User u = AccountTest.signedIn(0);
        // Set to this user so the centre looks for the pattern under this user's key.
        BaseVo.UID = String.valueOf(u.uid);
        ActivityController<AccountCenterActivity> c = open();
        AccountCenterActivity a = c.get();
        CheckBox box = a.findViewById(R.id.account_center_chkbox);
        // No pattern is stored yet, so the box is unchecked and the change row is hidden.
        assertFalse(box.isChecked());
        assertEquals(View.GONE, a.findViewById(R.id.account_center_ll_change_gesture_pwd).getVisibility());
        box.performClick();
        Intent setup = shadowOf(a).getNextStartedActivity();
        assertEquals(LockSetupActivity.class.getName(), setup.getComponent().getClassName());
        // Turning the lock on goes to LockSetupActivity with no extras, unlike the modify and
        // close paths below, which go to LockActivity.
        assertNull(setup.getExtras());

        // the lock screens store a pattern; back in the centre the lock shows as on
        a.prefs.edit().putString(BaseVo.GESTURE_LOCK_KEY + "_" + u.uid, "0123").commit();
        // The pause and resume make the centre read the stored pattern again.
        c.pause().resume();
        assertTrue(box.isChecked());
        assertEquals(View.VISIBLE, a.findViewById(R.id.account_center_ll_change_gesture_pwd).getVisibility());
        a.findViewById(R.id.account_center_ll_change_gesture_pwd).performClick();
        Intent modify = shadowOf(a).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), modify.getComponent().getClassName());
        assertTrue(modify.getBooleanExtra(BaseVo.GESTURE_LOCK_MODIFY, false));
        // Unchecking the box while a pattern is stored asks LockActivity to close the lock; the
        // modify flag is absent.
        box.performClick();
        Intent close = shadowOf(a).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), close.getComponent().getClassName());
        assertTrue(close.getBooleanExtra(BaseVo.GESTURE_LOCK_CLOSE, false));
        assertFalse(close.getBooleanExtra(BaseVo.GESTURE_LOCK_MODIFY, false));
    }

    @Test
    public void signOutForgetsTokenAndGestureAndShowsHome() {
        Store.User u = AccountTest.signedIn(0);
        BaseVo.UID = String.valueOf(u.uid);
        AccountCenterActivity a = open().get();
        // Stores a gesture uid and a pattern so that sign-out has entries to remove.
        a.prefs.edit().putInt(BaseVo.GESTURE_UID, u.uid).putString(BaseVo.GESTURE_LOCK_KEY + "_" + u.uid, "0123").commit();
        assertEquals(View.VISIBLE, a.findViewById(R.id.login_btn_sign_out).getVisibility());
        a.findViewById(R.id.login_btn_sign_out).performClick();
        assertNull(app().getOauthToken());
        assertFalse(a.prefs.contains(BaseVo.GESTURE_UID));
        assertFalse(a.prefs.contains(BaseVo.GESTURE_LOCK_KEY + "_" + u.uid));
        // UID is set to the empty string, not to null.
        assertEquals("", BaseVo.UID);
        assertTrue(a.isFinishing());
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), home.getComponent().getClassName());
        // The default of -1 shows the extra is present and equals 0, the home tab.
        assertEquals(0, home.getIntExtra("tabHostId", -1));
        // signed out, the centre offers no sign-out
        assertEquals(View.GONE, Robolectric.buildActivity(AccountCenterActivity.class).setup().get().findViewById(R.id.login_btn_sign_out).getVisibility());
    }
}
