/*
 * Handles the reply to the invest-after-recharge request, branching on res_code like the sibling
 * listeners. Code 1 stores orderNo in activity.rechargeOrderNo, the value RechargeResultRequest
 * sends as order_no and InvestNowRequest sends as recharge_order_no when recharged. It then hands
 * the auth_ll_pay object to MobileSecurePayer along with activity.handler and the activity. Code 3
 * refreshes the token with an InvestRechargeRetryCallback built from this listener; other codes
 * show a toast or open the single notice dialog.
 */
package com.rd.sfqz.activity.invest;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.rd.sfqz.R;
import com.rd.sfqz.activity.account.AddBankActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.util.AppUtils;
import com.yintong.pay.utils.MobileSecurePayer;

import org.json.JSONObject;

class InvestAfterRechargeListener implements Listener<String> {
    ToInvestActivity activity;


    InvestAfterRechargeListener(ToInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        AppUtils.log("ToInvestActivity", "requestInvestAfterRecharge=" + response);
        if (AppUtils.isNotEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                // A missing res_code reads as 0 and is handled as a failure.
                int code = json.optInt("res_code");
                switch (code) {
                    case 0: // 失败
                        if (AppUtils.hasKey(json,
                                "res_msg")
                                && AppUtils.isNotEmpty(json.getString("res_msg"))) {
                            Toast.makeText(
                                    activity.context,
                                    json.getString("res_msg"),
                                    Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        // orderNo is stored before the payment starts, so the later
                        // recharge-result query and the recharged invest request can read it.
                        // getString throws if orderNo is absent, which skips the payment and shows
                        // the analysis-failure toast.
                        activity.rechargeOrderNo = json.getString("orderNo");
                        // getJSONObject throws when auth_ll_pay is missing or not an object, so
                        // such a reply ends in the catch with rechargeOrderNo already set.
                        JSONObject payInfo = json.getJSONObject("auth_ll_pay");
                        if (AppUtils.isNotNull(payInfo)) {
                            // IS_DONOT_GESTURE is a static flag on BaseVo, set to true before the
                            // payer starts; nothing in this listener sets it back.
                            BaseVo.IS_DONOT_GESTURE = true;
                            MobileSecurePayer msp = new MobileSecurePayer();
                            // The payment object is passed as its JSON text. The boolean result
                            // only goes to the log, under AddBankActivity's simple class name as
                            // tag, and does not change the flow.
                            boolean bRet = msp.pay(payInfo.toString(), activity.handler, 1, activity, false);
                            Log.i(AddBankActivity.class.getSimpleName(), String.valueOf(bRet));
                        }
                        break;
                    case 2: // appkey错误
                        Toast.makeText(
                                activity.context,
                                activity.getString(R.string.appkey_error),
                                Toast.LENGTH_SHORT).show();
                        break;
                    case 3: // 刷新Oauth_Token
                        activity.refreshToken(
                                activity.context,
                                new InvestRechargeRetryCallback(this));
                        break;
                    case 4:
                        // Only one notice dialog is created; later code-4 replies reuse nothing
                        // and show nothing while errorDialog is set.
                        if (activity.errorDialog == null) {
                            activity.errorDialog = activity.dialogFactory
                                    .showNoticeDialog(activity.context);
                            activity.errorDialog.show();
                        }
                        break;
                    case 5: // 签名错误
                        Toast.makeText(
                                activity.context,
                                activity.getString(R.string.signature_error),
                                Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(activity.context,
                                activity.getString(R.string.http_unknown),
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            } catch (Exception e) {
                // Any parse failure ends here with one generic toast, and the payer is not started
                // if the failure came before pay.
                e.printStackTrace();
                Toast.makeText(
                        activity.context,
                        activity.getString(R.string.http_data_analysis_failure),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context,
                    activity.getString(R.string.http_no_data),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
