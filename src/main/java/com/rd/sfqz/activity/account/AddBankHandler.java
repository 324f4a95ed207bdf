/*
 * Handles the bind result, posted as a JSON string in msg.obj with what set to 1. The ret_code and
 * result_pay fields pick one of three outcomes: a toast and closing the screen, or a hint dialog
 * kept in loadingDialog that its OK listener dismisses. Every message first resets
 * BaseVo.IS_DONOT_GESTURE.
 */
package com.rd.sfqz.activity.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.rd.sfqz.R;
import com.rd.sfqz.model.BaseVo;
import com.yintong.pay.utils.BaseHelper;

import org.json.JSONObject;

/**
 * UI线程处理
 */
class AddBankHandler extends Handler {

	final AddBankActivity addBankActivity;

	AddBankHandler(AddBankActivity addBankActivity) {
		this.addBankActivity = addBankActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		BaseVo.IS_DONOT_GESTURE = false;
		String result = (String) msg.obj;
		// Only what == 1 is acted on; any other value falls through to the base handler untouched.
		switch (msg.what) {
			case 1:
				JSONObject objContainer = BaseHelper.string2JSON(result);
				String retCode = objContainer.optString("ret_code");
				String retMsg = objContainer.optString("ret_msg");

				// Example: ret_code "0000" with result_pay "success" toasts and finishes, because
				// case is ignored; "0000" with any other result_pay shows the message and code
				// instead.
				if ("0000".equals(retCode)) {
					if ("SUCCESS".equalsIgnoreCase(objContainer.optString("result_pay"))) {
						Toast.makeText(addBankActivity.context, addBankActivity.getString(R.string.binding_success), Toast.LENGTH_SHORT).show();
						addBankActivity.finish();
					} else {
						// The dialog is stored on the activity because BindSuccessDialogListener
						// reaches it through this handler to dismiss it.
						addBankActivity.loadingDialog = addBankActivity.dialogFactory.showSimpleHintDialog(addBankActivity.context, new BindSuccessDialogListener(AddBankHandler.this),
								addBankActivity.getString(R.string.hint),
								retMsg + "，交易状态码:" + retCode, false);
						addBankActivity.loadingDialog.show();
					}
				} else if ("2008".equals(retCode) && "PROCESSING".equalsIgnoreCase(objContainer.optString("result_pay"))) {// 订单正在处理中
					addBankActivity.loadingDialog = addBankActivity.dialogFactory.showSimpleHintDialog(addBankActivity.context, new ProcessingDialogListener(AddBankHandler.this),
							addBankActivity.getString(R.string.hint),
							objContainer.optString("ret_msg") + "交易状态码：" + retCode, false);
					addBankActivity.loadingDialog.show();
				} else {
					// Any other ret_code, including a missing one or 2008 without PROCESSING, shows
					// the failure dialog.
					addBankActivity.loadingDialog = addBankActivity.dialogFactory.showSimpleHintDialog(addBankActivity.context, new FailureDialogListener(AddBankHandler.this),
							addBankActivity.getString(R.string.hint),
							retMsg + "，交易状态码:" + retCode, false);
					addBankActivity.loadingDialog.show();
				}
				break;
		}
		super.handleMessage(msg);
	}
}
