/*
 * On every change, stores the city name and id that cityAdapter gives for the wheel's current
 * index into AddressDialog, then re-highlights that name.
 */
package com.rd.sfqz.dialog;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class CityChangedListener implements OnWheelChangedListener{
    final AddressDialog dialog;
    CityChangedListener(AddressDialog addressDialog){
        this.dialog = addressDialog;
    }
    @Override public void onChanged(WheelView wheel, int oldValue, int newValue) {
        String currentText = (String) this.dialog.cityAdapter.getItemText(wheel.getCurrentItem());
        this.dialog.selectedCity = currentText;
        this.dialog.selectedCityId = this.dialog.cityAdapter.getAreaId(wheel.getCurrentItem());
        this.dialog.highlightSelected(currentText, this.dialog.cityAdapter);
    }
}
