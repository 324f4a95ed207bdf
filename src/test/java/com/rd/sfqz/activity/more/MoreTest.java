/*
 * Covers the More tab, the screens its rows open and the contact screen. more() starts
 * MainTabActivity on tab 3 and then starts MoreActivity from the content Intent of that tab's
 * spec, so the activity gets what the tab host would give it. One case checks that each row starts
 * its screen and that the version name is shown. Another drives the update listeners directly: the
 * version row switches to an update notice and stops navigating, and only one dialog button code
 * ends the process. The last case goes through the contact screen's confirm dialogs and clipboard
 * rows.
 */
package com.rd.sfqz.activity.more;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.rd.loan.activity.MainTabActivity;
import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;
import com.rd.sfqz.activity.other.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The More tab (MoreActivity) and its plain screens: product intro, version, contact us. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    /** The More tab started from the Intent MainTabActivity records for it. */
    private static MoreActivity more() {
        // Extra 3 selects the More tab, so getCurrentTabSpec below returns its spec.
        MainTabActivity main = TestSupport.start(MainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("tabHostId", 3));
        // The first shadowOf wraps the TabHost and the second wraps its TabSpec, which exposes the
        // Intent the tab would launch.
        return TestSupport.start(MoreActivity.class, shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent());
    }

    /**
     * The cast fails if the id names a view that is not a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsOpenTheirScreensAndVersionShowsTheName() {
        MoreActivity more = more();
        // The version name is filled in after start, not during it, so reading it any earlier
        // would see empty text.
        TestSupport.waitUntil(() -> more.versionCodeText.getText().length() > 0);
        assertEquals("1.0.0", more.versionCodeText.getText().toString());
        // Grey is the colour before any update is found; the second case expects red once one is
        // found.
        assertEquals(more.getResources().getColor(R.color.app_grey_3), more.versionCodeText.getCurrentTextColor());
        assertEquals(more.getString(R.string.more), text(more, R.id.layout_bar_tv_center));
        // rows and screens are parallel arrays: a click on rows[i] must start screens[i], so a new
        // row needs an entry at the same index in both.
        int[] rows = {R.id.more_notice, R.id.more_produce_intro, R.id.more_contact, R.id.more_feedback, R.id.more_version};
        Class<?>[] screens = {NoticesActivity.class, ProductIntroActivity.class, ContactActivity.class, FeedbackActivity.class, VersionActivity.class};
        for (int i = 0; i < rows.length; i++) {
            more.findViewById(rows[i]).performClick();
            // getNextStartedActivity consumes the recorded Intent, so each pass sees only the
            // Intent from its own click.
            assertEquals(screens[i].getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        }
        VersionActivity version = TestSupport.start(VersionActivity.class, new Intent(more, VersionActivity.class));
        assertEquals("1.0.0", text(version, R.id.version_tv_code));
        assertEquals(more.getString(R.string.version_code), text(version, R.id.layout_bar_tv_center));
        ProductIntroActivity intro = TestSupport.start(ProductIntroActivity.class, new Intent(more, ProductIntroActivity.class));
        assertEquals(more.getString(R.string.product_introduction), text(intro, R.id.layout_bar_tv_center));
        // The left arrow in the top bar finishes the screen.
        intro.findViewById(R.id.layout_bar_iv_left).performClick();
        assertTrue(intro.isFinishing());
    }

    @Test
    public void foundUpdateIsShownAndDeclinedUpdateExits() {
        MoreActivity more = more();
        TestSupport.waitUntil(() -> more.versionCodeText.getText().length() > 0);
        // Status 0 with null info is enough for the listener to flag an update.
        new MoreUpdateListener(more).onUpdateReturned(0, null);
        assertEquals(more.getString(R.string.update_version), more.versionCodeText.getText().toString());
        assertEquals(more.getResources().getColor(R.color.app_red), more.versionCodeText.getCurrentTextColor());
        more.findViewById(R.id.more_version).performClick();
        // Once an update is flagged, the version row no longer starts VersionActivity.
        assertNull(shadowOf(more).getNextStartedActivity());
        // Code 5 leaves the process alive; code 6 kills it and finishes the activity, as the next
        // assertions check.
        new MoreUpdateDialogListener(more).onClick(5);
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        new MoreUpdateDialogListener(more).onClick(6);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertTrue(more.isFinishing());
    }

    @Test
    public void contactRowsConfirmCallOpenSiteAndCopy() {
        ContactActivity contact = TestSupport.start(ContactActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class));
        contact.findViewById(R.id.contact_url).performClick();
        // Each row reuses the screen's one dialog field, so its hint text is checked before
        // confirming.
        assertEquals(contact.getString(R.string.are_you_visit_hqb_url), text(contact.dialog, R.id.dialog_hint_tv_hint));
        contact.dialog.findViewById(R.id.dialog_hint_btn_ensure).performClick();
        // Confirming closes the dialog and opens WebViewActivity with the site address from
        // resources as the "url" extra.
        assertFalse(contact.dialog.isShowing());
        Intent site = shadowOf(contact).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), site.getComponent().getClassName());
        assertEquals(contact.getString(R.string.contact_us_url_num), site.getStringExtra("url"));

        contact.findViewById(R.id.contact_tel).performClick();
        assertEquals(contact.getString(R.string.are_you_call_hqb_phone), text(contact.dialog, R.id.dialog_hint_tv_hint));
        // Cancel closes the dialog and starts nothing.
        contact.dialog.findViewById(R.id.dialog_hint_btn_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(contact).getNextStartedActivity());
        // The cancel closed the dialog, so the row is clicked again before confirming. The
        // confirmed call is an ACTION_CALL on a tel: URI built from the number resource.
        contact.findViewById(R.id.contact_tel).performClick();
        contact.dialog.findViewById(R.id.dialog_hint_btn_ensure).performClick();
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:" + contact.getString(R.string.hqb_phone_number)), call.getData());

        ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each pair is a row id and the string resource that row must put on the clipboard.
        int[][] rows = {{R.id.contact_wechat, R.string.contact_us_wechat_num}, {R.id.contact_sina, R.string.contact_us_sina_num}, {R.id.contact_address, R.string.contact_us_address_num}};
        for (int[] row : rows) {
            // Clearing toasts first makes the toast check below match this row's click and not one
            // left from an earlier row.
            ShadowToast.reset();
            contact.findViewById(row[0]).performClick();
            assertEquals(contact.getString(row[1]), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals(contact.getString(R.string.copy_to_clipbroad), ShadowToast.getTextOfLatestToast());
        }
        // On this screen the top bar's left text, not its image, finishes the activity.
        contact.findViewById(R.id.layout_bar_tv_left).performClick();
        assertTrue(contact.isFinishing());
    }

    /**
     * Overload for dialogs: Dialog and Activity share no type that declares findViewById.
     */
    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
