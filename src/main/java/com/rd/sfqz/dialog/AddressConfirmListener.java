/*
 * Confirm-button handler for the address picker: passes the dialog's current province and city
 * names and ids to the registered listener, if one is set, then dismisses the dialog either way.
 */
package com.rd.sfqz.dialog;

import android.view.View;

class AddressConfirmListener implements View.OnClickListener{
    final AddressDialog dialog;
    AddressConfirmListener(AddressDialog addressDialog){
        this.dialog = addressDialog;
    }
    @Override public void onClick(View view) {
        if(this.dialog.selectListener!=null){
            this.dialog.selectListener.onAddressSelected(this.dialog.selectedProvince,this.dialog.selectedCity,this.dialog.selectedProvinceId,this.dialog.selectedCityId);
        }
        this.dialog.dismiss();
    }
}
