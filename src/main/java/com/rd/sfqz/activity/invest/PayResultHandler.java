/*
 * Turns a payment result string into the next UI step. Only messages whose what is 1 are handled:
 * their JSON carries ret_code, ret_msg and result_pay. Code 0000 with result_pay SUCCESS makes the
 * activity query the recharge result, and every other outcome replaces activity.confirmDialog with
 * a hint dialog that shows the message and the code.
 */
package com.rd.sfqz.activity.invest;

import android.os.Handler;
import android.os.Message;

import com.rd.sfqz.R;
import com.rd.sfqz.model.BaseVo;
import com.yintong.pay.utils.BaseHelper;

import org.json.JSONObject;

class PayResultHandler extends Handler {
	final ToInvestActivity activity;
	
	PayResultHandler(ToInvestActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Reset on every message, whatever its what value.
		BaseVo.IS_DONOT_GESTURE = false;
		// The cast runs for any what value, so obj must be a String or null.
		String strRet = (String) msg.obj;
		switch (msg.what) {
			case 1:
				JSONObject objContainer = BaseHelper.string2JSON(strRet);
				String retCode = objContainer.optString("ret_code");
				String retMsg = objContainer.optString("ret_msg");
				
				if ("0000".equals(retCode)) {
					String resulPay = objContainer.optString("result_pay");
					if ("SUCCESS".equalsIgnoreCase(resulPay)) {
						
						activity.queryRechargeResult();
					} else {
						// 0000 with any other result_pay, for example an empty one, still reports
						// ret_msg and the code.
						activity.confirmDialog = activity.dialogFactory.showSimpleHintDialog(activity.context,new PayResultConfirmClickListener(this),activity.getString(R.string.hint),retMsg + "，交易状态码:" + retCode,false);
						activity.confirmDialog.show();
					}
				} else if ("2008".equals(retCode) && "PROCESSING".equalsIgnoreCase(objContainer.optString("result_pay"))) {
					activity.confirmDialog = activity.dialogFactory.showSimpleHintDialog(activity.context,new PayProcessingClickListener(this),activity.getString(R.string.hint),objContainer.optString("ret_msg") + "交易状态码：" + retCode,false);
					activity.confirmDialog.show();
				}else {
					// Every other code, 2008 without PROCESSING too, shows the message and code in a
					// dialog with a dismiss-only button.
					activity.confirmDialog = activity.dialogFactory.showSimpleHintDialog(activity.context,new PayErrorClickListener(this),activity.getString(R.string.hint),retMsg + "，交易状态码:" + retCode,false);
					activity.confirmDialog.show();
				}
				break;
		}
		super.handleMessage(msg);
	}
}
