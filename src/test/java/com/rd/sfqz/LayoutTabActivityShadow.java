/*
 * Makes TabActivity.getTabHost return the layout's own TabHost under Robolectric, so the tab setup
 * in MainTabActivity finds the tabs its layout declares.
 */
package com.rd.sfqz;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTabActivity;

/**
 * The host's TabActivity (set in robolectric.properties): Robolectric's own shadow hands out a new,
 * empty TabHost, whose setup() finds no tabs; this one returns the layout's @android:id/tabhost, as
 * TabActivity does on a device. Tabs stay recorded by ShadowTabHost and are not started.
 */
@Implements(TabActivity.class)
public class LayoutTabActivityShadow extends ShadowTabActivity {
    /**
     * Robolectric fills this with the activity being shadowed.
     */
    @RealObject
    private TabActivity realActivity;

    @Implementation
    @Override
    protected TabHost getTabHost() {
        // Gives null when the layout has no view with that id.
        return (TabHost) realActivity.findViewById(android.R.id.tabhost);
    }
}
