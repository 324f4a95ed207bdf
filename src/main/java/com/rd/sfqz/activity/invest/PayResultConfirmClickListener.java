/*
 * Dismisses the confirm dialog that is shown when ret_code is 0000 but result_pay is not SUCCESS.
 */
package com.rd.sfqz.activity.invest;

import android.view.View;

class PayResultConfirmClickListener implements View.OnClickListener {
	final PayResultHandler parent;
	
	PayResultConfirmClickListener(PayResultHandler parent){
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v) {
		parent.activity.confirmDialog.dismiss();
	}
}
