/*
 * Sends the broadcast the push library uses when a notification is opened. It then lets the main
 * looper deliver it to the app's receiver, and starts the detail screen from the intent that
 * receiver launched. The test checks that the title and alert text appear unchanged, that links in
 * the text can be tapped, and that the bar shows the app name.
 */
package com.rd.sfqz.activity.other;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.rd.sfqz.R;
import com.rd.sfqz.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An opened push notification: JPushReceiver (manifest) starts JPushDetailActivity with its title and text. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void openedNotificationShowsItsTitleAndText() {
        Application app = RuntimeEnvironment.getApplication();
        // The category and package are both set to the app's own package, so only this app's
        // receiver matches the broadcast.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "加息活动").putExtra(JPushInterface.EXTRA_ALERT, "今晚起投资加息 1%，详见 http://127.0.0.1/"));
        // Broadcasts are delivered on the main looper. Idling it runs the receiver before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(JPushDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Starting the screen from the receiver's own intent checks that the extras reach it
        // intact.
        JPushDetailActivity activity = TestSupport.start(JPushDetailActivity.class, detail);
        assertEquals("加息活动", ((TextView) activity.findViewById(R.id.detail_tv_title)).getText().toString());
        TextView content = (TextView) activity.findViewById(R.id.detail_tv_content);
        assertEquals("今晚起投资加息 1%，详见 http://127.0.0.1/", content.getText().toString());
        // LinkMovementMethod is what makes the address inside the alert text clickable.
        assertTrue(content.getMovementMethod() instanceof LinkMovementMethod);
        assertEquals(activity.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.layout_bar_tv_center)).getText().toString());
    }
}
