/*
 * Pager adapter for the guide pages, backed by a list of prebuilt views. It implements both the
 * View and the ViewGroup forms of the add, remove and update callbacks, so whichever form the
 * pager calls behaves the same. Each view serves as its own page key.
 */
package com.rd.loan.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class LoadingPagerAdapter extends PagerAdapter {
    private List<View> views;
    final LoadingActivity activity;

    public LoadingPagerAdapter(final LoadingActivity activity, List<View> views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public void finishUpdate(ViewGroup container) {
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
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
        // This works because both instantiateItem forms return the view they added.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no pager state is saved, and restoreState ignores what it receives.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
