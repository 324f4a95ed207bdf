/*
 * Runs the app's start path once from end to end and reports what it sees instead of asserting
 * anything. Native graphics mode and the fixed w360dp-h640dp qualifiers make the drawing real and
 * keep the screen size the same from run to run. Each screen is built from the Intent that the
 * previous one recorded as started, so the steps only work in this order. Besides exceptions, the
 * only way it fails is a timeout in TestSupport.waitUntil while the home data loads from the local
 * server.
 */
package com.rd.sfqz;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.rd.loan.activity.HomeActivity;
import com.rd.loan.activity.LoadingActivity;
import com.rd.loan.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test of the suite): runs the server replacement, launches LoadingActivity from
 * the launcher Intent, walks the first-run guide, follows MainTabActivity, starts its current tab
 * (Home) as the TabHost's LocalActivityManager would, prints what the home screen shows and saves
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("server at " + TestSupport.server().base);
        // Looks up the launcher entry of the package by its literal name, as a device launcher
        // would.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.rd.sfqz");
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
        ViewPager guide = (ViewPager) loading.findViewById(R.id.loading_viewpager);
        // Steps through every page after the first, so the enter button, which works only on the
        // last page, can be clicked.
        for (int i = 1; i < guide.getAdapter().getCount(); i++) guide.setCurrentItem(i);
        loading.findViewById(R.id.loading_btn).performClick();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, shadowOf(loading).getNextStartedActivity()).setup().get();
        TabHost tabHost = main.getTabHost();
        // The shadow TabHost only records the tab Intents, so the current tab's Intent is read
        // back and its activity is built by hand.
        Intent tab = shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
        // Home is created, started, post-created and resumed but never made visible on its own,
        // because its decor view is placed into the main window's tab content instead.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tab).create().start().postCreate(null).resume().get();
        ((ViewGroup) main.findViewById(android.R.id.tabcontent)).addView(home.getWindow().getDecorView());
        ListView products = (ListView) home.findViewById(R.id.listview);
        ViewPager banners = (ViewPager) home.findViewById(R.id.home_viewpager);
        // Waits until products are listed, a banner page exists, and that banner's image is no
        // longer the default_image placeholder, so the picture has been fetched.
        TestSupport.waitUntil(() -> products.getAdapter().getCount() > 0 && banners.getChildCount() > 0
                && shadowOf(((ImageView) banners.getChildAt(0)).getDrawable()).getCreatedFromResId() != R.drawable.default_image);
        // Runs any work posted on the main looper within the next two seconds, so the frame is
        // drawn after it has settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View root = main.getWindow().getDecorView();
        int width = main.getResources().getDisplayMetrics().widthPixels, height = main.getResources().getDisplayMetrics().heightPixels;
        // Measures and lays out the window at the exact display size, so the views have real sizes
        // for isShown and for drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        System.out.println("banners: " + banners.getAdapter().getCount());
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("home screen:" + texts);
        // Each title comes from a new row view the adapter builds, so products that are off the
        // screen are printed too.
        for (int i = 0; i < products.getAdapter().getCount(); i++) {
            System.out.println("product: " + ((TextView) products.getAdapter().getView(i, null, products).findViewById(R.id.list_invest_title)).getText());
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target when it is missing; PNG is lossless, so the quality value of 100 has no
        // effect.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start.png");
    }

    /**
     * Walks the tree depth first and appends the text of each shown TextView that is not empty, in
     * brackets; a hidden view skips its whole subtree, and buttons count because they are
     * TextViews.
     */
    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
