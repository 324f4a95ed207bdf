/*
 * Supplies a fixed list of views as pages to the ViewPager from com.ryanharter.viewpager, using
 * each view as its own page object. instantiateItem adds the view for a position and returns it.
 * destroyItem removes whatever object it is given, which is that same view.
 */
package com.rd.sfqz.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ryanharter.viewpager.PagerAdapter;
import com.ryanharter.viewpager.ViewPager;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

    // ~ Fields ========================================================================================================

    private List<View> views;

    // ~ Constructors ==================================================================================================

    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
    }

    // ~ Other override からのオーバライド ==============================================================================

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Reads the list directly, so the list must not be null.
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position));

        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
