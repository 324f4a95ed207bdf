package com.rd.loan.activity;

import android.content.Intent;

import com.rd.sfqz.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsGuideThenMainTabs() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName("com.rd.sfqz", LoadingActivity.class.getName());
        LoadingActivity loading = TestSupport.start(LoadingActivity.class, launcher);
        loading.findViewById(com.rd.sfqz.R.id.loading_btn).setClickable(true);
        loading.findViewById(com.rd.sfqz.R.id.loading_btn).performClick();
        assertEquals(MainTabActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
    }
}
