/*
 * Restyles the province wheel when a scroll settles so the centred name is enlarged. Unlike
 * ProvinceChangedListener it neither changes the selection nor reloads cities.
 */
package com.rd.sfqz.dialog;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class ProvinceScrollListener implements OnWheelScrollListener{
    final AddressDialog dialog;
    ProvinceScrollListener(AddressDialog addressDialog){
        this.dialog = addressDialog;
    }
    @Override public void onScrollingStarted(WheelView wheel) {
    }
    @Override public void onScrollingFinished(WheelView wheel) {
        String currentText = (String) this.dialog.provinceAdapter.getItemText(wheel.getCurrentItem());
        this.dialog.highlightSelected(currentText, this.dialog.provinceAdapter);
    }
}
