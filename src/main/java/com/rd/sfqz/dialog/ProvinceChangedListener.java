/*
 * On each province change, stores the name and id that provinceAdapter gives for the wheel's
 * current index and re-highlights that name. It then asks the hosting WithdrawActivity to load
 * that province's cities, so the dialog's context must be a WithdrawActivity.
 */
package com.rd.sfqz.dialog;

import com.rd.sfqz.activity.account.WithdrawActivity;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class ProvinceChangedListener implements OnWheelChangedListener{
    final AddressDialog dialog;
    ProvinceChangedListener(AddressDialog addressDialog){
        this.dialog = addressDialog;
    }
    @Override public void onChanged(WheelView wheel, int oldValue, int newValue) {
        String currentText = (String) this.dialog.provinceAdapter.getItemText(wheel.getCurrentItem());
        this.dialog.selectedProvince = currentText;
        this.dialog.selectedProvinceId = this.dialog.provinceAdapter.getAreaId(wheel.getCurrentItem());
        this.dialog.highlightSelected(currentText, this.dialog.provinceAdapter);
        ((WithdrawActivity)this.dialog.context).loadCities(this.dialog.selectedProvinceId);
    }
}
