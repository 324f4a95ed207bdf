/*
 * Parses the registration reward reply and acts on its res_code. On 1 it reads the first reward
 * entry and picks one of three dialogs. On 3 it refreshes the token and retries through
 * RegisterFinishRetryCallback. The other codes show toasts or a notice dialog that is created only
 * once. The dialogs it creates are stored on the activity, where RegisterFinishDialogClickListener
 * closes them. An empty body produces no feedback.
 */
package com.rd.sfqz.activity.other;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.RewardVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

class RegisterFinishResponseListener implements Response.Listener<String> {
    final RegisterFinishActivity activity;

    RegisterFinishResponseListener(RegisterFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        AppUtils.log("RegisterFinishActivity", response);
        if (AppUtils.hasText(response)) {

            try {
                JSONObject jo = new JSONObject(response);
                // optInt returns 0 for a missing or non-numeric res_code, so such replies take
                // case 0 and show a toast only if res_msg exists and has text.
                int code = jo.optInt("res_code");
                switch (code) {
                    case 1:
                        Gson gson = new Gson();
                        // Gson re-parses the whole body into RewardVo; only the first entry of
                        // information_list is used, and an empty list shows no dialog.
                        RewardVo rewardVo = gson.fromJson(response, RewardVo.class);
                        if (AppUtils.isNotNull(rewardVo) && AppUtils.isNotEmpty(rewardVo
                                .getInformation_list())) {
                            activity.redPacketMoney = rewardVo.getInformation_list().get(0)
                                    .getRed_packet_money();
                            activity.interestCouponRate = rewardVo.getInformation_list().get(0)
                                    .getInterest_coupon_rate();

                            // Worked cases: money "10" with rate "2" opens the double-reward
                            // dialog held in promptDialog. Money alone passes true to
                            // showRewardDialog and rate alone passes false, both stored in
                            // openDialog. If neither is set, nothing is shown.
                            if (AppUtils.hasText(activity.redPacketMoney) && AppUtils.hasText
                                    (activity.interestCouponRate)) {
                                activity.promptDialog = activity.dialogFactory.showDoubleRewardDialog(activity.context, activity
                                        .redPacketMoney, activity.interestCouponRate,
                                        activity.createClickListener());
                                activity.promptDialog.show();
                            } else if (AppUtils.hasText(activity.redPacketMoney) && !AppUtils
                                    .hasText(activity.interestCouponRate)) {
                                activity.openDialog = activity.dialogFactory.showRewardDialog(activity.context, activity
                                        .redPacketMoney, true, activity.createClickListener());
                                activity.openDialog.show();
                            } else if (!AppUtils.hasText(activity.redPacketMoney) && AppUtils
                                    .hasText(activity.interestCouponRate)) {
                                activity.openDialog = activity.dialogFactory.showRewardDialog(activity.context, activity
                                        .interestCouponRate, false, activity.createClickListener());
                                activity.openDialog.show();
                            }
                        }
                        break;
                    case 0:
                        if (AppUtils.hasKey(jo, "res_msg") && AppUtils.hasText(jo.getString
                                ("res_msg"))) {
                            Toast.makeText(activity.context, jo.getString("res_msg"),
                                    Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        Toast.makeText(activity.context, activity.getString(R
                                .string.appkey_error), Toast.LENGTH_SHORT).show();
                        break;
                    case 3:

                        // The callback reloads the award info once refreshToken reports
                        // completion, so this listener never resends the request itself.
                        activity.refreshToken(activity.context, new RegisterFinishRetryCallback(this));
                        break;
                    case 4:
                        // While errorDialog stays set, later code-4 replies do not create or show
                        // another notice dialog.
                        if (null == activity.errorDialog) {
                            activity.errorDialog = activity.dialogFactory.showNoticeDialog(activity.context);
                            activity.errorDialog.show();
                        }
                        break;
                    case 5:
                        Toast.makeText(activity.context, activity.getString(R
                                .string.signature_error), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(activity.context, activity.getString(R
                                .string.http_unknown), Toast.LENGTH_SHORT).show();
                        break;
                }
            } catch (Exception e) {
                // Both org.json and Gson parse failures land here and show the data-analysis
                // toast.
                e.printStackTrace();
                Toast.makeText(activity.context, activity.getString(R.string
                        .http_data_analysis_failure), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
