// Stand-in for ryanharter's PagerAdapter: the support PagerAdapter under this name.
package com.ryanharter.viewpager;

public abstract class PagerAdapter extends android.support.v4.view.PagerAdapter {
}
