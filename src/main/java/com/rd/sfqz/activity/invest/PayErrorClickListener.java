/*
 * Closes the activity's confirm dialog when its button is pressed after a failed payment result.
 */
package com.rd.sfqz.activity.invest;

import android.view.View;

class PayErrorClickListener implements View.OnClickListener {
	final PayResultHandler parent;
	
	PayErrorClickListener(PayResultHandler parent){
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v) {
		parent.activity.confirmDialog.dismiss();
	}
}
