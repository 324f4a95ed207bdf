/*
 * Handles the reward reply shown after an investment. On success it reads the first entry's red
 * packet amount and interest coupon rate and picks a dialog. Other res_code values lead to a
 * message toast, a token refresh with retry, a single notice dialog or an unknown-error toast.
 */
package com.rd.sfqz.activity.invest;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.RewardVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

class RewardResponseListener implements Response.Listener<String> {

	final InvestResultActivity activity;

	RewardResponseListener(InvestResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		AppUtils.log("InvestResultActivity", "requestReward=" + response);
		if (AppUtils.isNotEmpty(response)) {
			try {
				JSONObject json = new JSONObject(response);
				switch (json.optInt("res_code")) {
					case 1:
						Gson g = new Gson();
						RewardVo vo = g.fromJson(response, RewardVo.class);
						// Only the first list entry is read; an empty or missing list shows
						// nothing.
						if (AppUtils.isNotNull(vo) && AppUtils.isListNotEmpty(vo.getInformation_list())) {
							String redPacket = vo.getInformation_list().get(0).getRed_packet_money();
							String incomes = vo.getInformation_list().get(0).getInterest_coupon_rate();
							// Both values give the double dialog; only one gives the single reward
							// dialog, with true for a red packet and false for a coupon rate;
							// neither gives no dialog.
							if (AppUtils.isNotEmpty(redPacket) && AppUtils.isNotEmpty(incomes)) {
								// The double dialog is kept in loadingDialog and the single ones
								// in confirmDialog, so each field holds the last dialog of its
								// kind.
								activity.loadingDialog = activity.dialogFactory.showDoubleRewardDialog(activity.context, redPacket, incomes, null);
								activity.loadingDialog.show();
							} else if (AppUtils.isNotEmpty(redPacket) && !AppUtils.isNotEmpty(incomes)) {
								activity.confirmDialog = activity.dialogFactory.showRewardDialog(activity.context, redPacket, true, null);
								activity.confirmDialog.show();
							} else if (!AppUtils.isNotEmpty(redPacket) && AppUtils.isNotEmpty(incomes)) {
								activity.confirmDialog = activity.dialogFactory.showRewardDialog(activity.context, incomes, false, null);
								activity.confirmDialog.show();
							}
						}
						break;
					case 0:
						if (AppUtils.hasKey(json, "res_msg") && AppUtils.isNotEmpty(json.getString("res_msg"))) {
							Toast.makeText(activity.context, json.getString("res_msg"), Toast.LENGTH_SHORT).show();
						}
						break;
					case 2:
						Toast.makeText(activity.context, activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
						break;
					case 5:
						Toast.makeText(activity.context, activity.getString(R.string.signature_error), Toast.LENGTH_SHORT).show();
						break;
					case 3:
						// After the refresh, RetryRewardCallback calls requestAwardType again.
						activity.refreshToken(activity.context,new RetryRewardCallback(this));
						break;
					case 4:
						// The null check keeps repeated code-4 replies from stacking notice
						// dialogs.
						if (activity.errorDialog == null) {
							activity.errorDialog = activity.dialogFactory.showNoticeDialog(activity.context);
							activity.errorDialog.show();
						}
						break;
					default:
						Toast.makeText(activity.context, activity.getString(R.string.http_unknown), Toast.LENGTH_SHORT).show();
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(activity.context, activity.getString(R.string.http_data_analysis_failure), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
