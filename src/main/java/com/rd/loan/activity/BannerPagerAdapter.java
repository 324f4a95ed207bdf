/*
 * Pager adapter for the home banner, backed by a prebuilt list of views with one page per view.
 * Each page is added to the pager when it is instantiated and removed when it is destroyed, and
 * the view itself serves as the page key.
 */
package com.rd.loan.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class BannerPagerAdapter extends PagerAdapter {
    private List<View> views;
    final HomeActivity activity;

    public BannerPagerAdapter(final HomeActivity activity, List<View> views) {
        this.activity = activity;
        this.views = views;
    }

    /**
     * Removes by position from the same list that instantiateItem adds from, so the list must not
     * change while pages are live.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The listener is rebound on every instantiate so its position matches this page.
        // BannerClickListener reads bannerItems at that position.
        views.get(position).setOnClickListener(new BannerClickListener(this, position));
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the view it added.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }
}
