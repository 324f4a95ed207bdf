/*
 * Dismisses the activity's confirm dialog from the button shown while a payment is still
 * processing (2008).
 */
package com.rd.sfqz.activity.invest;

import android.view.View;

class PayProcessingClickListener implements View.OnClickListener {
	final PayResultHandler parent;
	
	PayProcessingClickListener(PayResultHandler parent){
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v) {
		parent.activity.confirmDialog.dismiss();
	}
}
