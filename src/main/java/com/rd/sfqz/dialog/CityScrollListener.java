/*
 * Re-applies the highlight to the city wheel once a scroll settles. It changes only text sizes;
 * the stored selection is left to CityChangedListener.
 */
package com.rd.sfqz.dialog;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class CityScrollListener implements OnWheelScrollListener{
    final AddressDialog dialog;
    CityScrollListener(AddressDialog addressDialog){
        this.dialog = addressDialog;
    }
    @Override public void onScrollingStarted(WheelView wheel) {
    }
    @Override public void onScrollingFinished(WheelView wheel) {
        String currentText = (String) this.dialog.cityAdapter.getItemText(wheel.getCurrentItem());
        this.dialog.highlightSelected(currentText, this.dialog.cityAdapter);
    }
}
