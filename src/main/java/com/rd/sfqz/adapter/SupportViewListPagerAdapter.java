/*
 * Pages through a fixed list of prebuilt views in a support ViewPager, using each view as its own
 * page object. instantiateItem adds the view at a position to the pager and returns it.
 * destroyItem removes it again, and isViewFromObject matches pages by identity. The View and
 * ViewGroup overloads behave the same, and saving and restoring state do nothing.
 */
package com.rd.sfqz.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager适配器
 */
public class SupportViewListPagerAdapter extends PagerAdapter {

    // ~ Fields ========================================================================================================

    private List<View> views;

    // ~ Constructors ==================================================================================================

    public SupportViewListPagerAdapter(List<View> views) {
        this.views = views;
    }

    // ~ Other override 所实现接口的方法 ================================================================================

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public void finishUpdate(View view) {

    }

    @Override
    public int getCount() {
        // A null list reports zero pages.
        return views != null ? views.size() : 0;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));

        return views.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position));

        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because the page object returned by instantiateItem is the very view
        // added to the pager.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager stores no adapter state to hand back to restoreState.
        return null;
    }

    @Override
    public void startUpdate(View view) {

    }
}
