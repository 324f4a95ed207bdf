/*
 * Volley success callback for the withdraw screen's card-list request. It reads res_code from a
 * JSONObject. On code 1 it parses the raw body again with Gson into BankVo. It copies the first
 * card's id, bank name and account into activity fields, then into the icon, name and
 * masked-number views. Code 3 refreshes the token with a callback that reloads the cards. Code 4
 * shows the activity's one error dialog. Other codes and any exception end in a toast.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.BankVo;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

/**
 * Handles the bank card reply for WithdrawActivity. It fills the bank fields and card views from
 * the first entry, or offers the bind dialog when the list is missing or empty.
 */
class WithdrawCardListResponseListener implements Listener<String> {

    /**
     * Its fields and views are written here. Volley delivers responses on the main thread by
     * default, so the view updates run there.
     */
    final WithdrawActivity activity;

    WithdrawCardListResponseListener(WithdrawActivity activity) { this.activity = activity; }

    @Override
    public void onResponse(String response) {
        AppUtils.log("WithdrawActivity", "requestBankList=" + response);
        if(AppUtils.isNotEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // optInt gives 0 for a missing or non-numeric res_code, so such replies take case
                // 0.
                switch(jsonObject.optInt("res_code")) {
                    case 0:
                        // res_msg is toasted only when the key exists and is non-empty. Otherwise
                        // code 0 is silent.
                        if(AppUtils.hasKey(jsonObject, "res_msg") && AppUtils.isNotEmpty(jsonObject.getString("res_msg"))) {
                            Toast.makeText(activity.context,
                                    jsonObject.getString("res_msg"), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        // Gson reads the raw response text, not the JSONObject, so the body is
                        // parsed a second time.
                        BankVo bankVo = new Gson().fromJson(response, BankVo.class);
                        if(AppUtils.isNotNull(bankVo) && AppUtils.isListNotEmpty(bankVo.getInformation_list())) {
                            // Only the first card is used.
                            activity.bankId = bankVo.getInformation_list().get(0).getId()+"";
                            activity.bankName = bankVo.getInformation_list().get(0).getBank_name();
                            // If the substring below throws, bankId, bankName and cardNumber keep
                            // the values just assigned while the views stay unchanged.
                            activity.cardNumber = bankVo.getInformation_list().get(0).getBank_account();
                            // Keeps the last four characters of bank_account. For example,
                            // "1234567890123456" gives "3456", shown below as "**** **** ****
                            // 3456". Shorter values throw into the catch.
                            activity.cardTailNumber = activity.cardNumber.substring(
                                    activity.cardNumber.length() - 4);

                            // The icon comes from BaseVo's shared BANK_NAME_ICON map, keyed by the
                            // bank_name text from the reply.
                            activity.bankPicView.setImageResource(BaseVo.BANK_NAME_ICON.get(activity.bankName));
                            activity.bankNameText.setText(activity.bankName);
                            activity.bankNumberText.setText("**** **** **** " + activity.cardTailNumber);
                        } else {
                            // Shown only when the dialog exists and is not already up, so repeated
                            // replies do not stack it.
                            if (activity.bindBankDialog != null &&
                                    !activity.bindBankDialog.isShowing()) {
                                activity.bindBankDialog.show();
                            }
                        }
                        break;
                    case 2:
                        // Code 2 shows appkey_error and does not retry.
                        Toast.makeText(activity.context,
                                activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        // After the refresh, the callback calls loadBankCards and sends the
                        // card-list request again.
                        activity.refreshToken(activity.context, new WithdrawCardListRetryCallback(this));
                        break;
                    case 4:
                        // Built and shown once. While the field is set, later code 4 replies do
                        // nothing.
                        if (activity.errorDialog == null) {
                            activity.errorDialog = activity.dialogFactory.showNoticeDialog(
                                    activity.context);
                            activity.errorDialog.show();
                        }
                        break;
                    case 5:
                        Toast.makeText(activity.context,
                                activity.getString(R.string.signature_error), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        // Any res_code outside 0 to 5, for example 7, gets the unknown-reply
                        // toast.
                        Toast.makeText(activity.context,
                                activity.getString(R.string.http_unknown), Toast.LENGTH_SHORT).show();
                        break;
                }
            } catch (Exception e) {
                // This covers JSON parse errors, Gson errors and the substring failure above.
                e.printStackTrace();
                Toast.makeText(activity.context,
                        activity.getString(R.string.http_data_analysis_failure), Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            // A null or empty body never reaches the JSON parser.
            Toast.makeText(activity.context,
                    activity.getString(R.string.http_no_data), Toast.LENGTH_SHORT).show();
        }
    }
}
