/*
 * Click handler for one banner page: it looks up the banner item at its fixed position and, when
 * that item has a non-empty click URL, opens that URL in WebViewActivity.
 */
package com.rd.loan.activity;

import android.content.Intent;
import android.view.View;

import com.rd.sfqz.activity.other.WebViewActivity;
import com.rd.sfqz.util.AppUtils;

class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    final int position;

    BannerClickListener(final BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Assumes bannerItems has at least position + 1 entries. Only emptiness is checked.
        String url = AppUtils.isListNotEmpty(adapter.activity.bannerItems) ? (AppUtils.isNotNull(adapter.activity.bannerItems.get(position)) ? adapter.activity.bannerItems.get(position).getClick_url() : "") : "";

        // A null item or an empty click_url leaves url as "", so the tap does nothing.
        if (AppUtils.isNotEmpty(url)) {
            Intent intent = new Intent(adapter.activity.context, WebViewActivity.class);
            intent.putExtra("url", url);
            adapter.activity.startActivity(intent);
        }
    }
}
