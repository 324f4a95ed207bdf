/*
 * Parses the bank-card reply and branches on res_code in the same way as the other invest
 * listeners: 1 carries data, 3 refreshes the token and reruns loadBankInfo through BankListRetry,
 * 4 opens one notice dialog, and other codes show a toast. With no card, a hint dialog opens whose
 * buttons are AddBankClickListener and CancelBankClickListener. Both reach that dialog through
 * activity.loadingDialog.
 */
package com.rd.sfqz.activity.invest;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.BankVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

/**
 * Handles the bank card list. The first card becomes the payment source, and without a card the
 * user is asked to bind a card.
 */
class BankListListener implements Listener<String> {
    ToInvestActivity activity;


    BankListListener(ToInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        AppUtils.log("ToInvestActivity", "requestBank=" + response);
        // An empty reply does nothing here: no toast, and bankId and bankText stay unchanged.
        if (AppUtils.isNotEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                // optInt reads a missing res_code as 0, so such a reply falls into case 0 and
                // shows a toast only if res_msg is non-empty.
                int code = json.optInt("res_code");
                switch (code) {
                    case 0:
                        if (AppUtils.hasKey(json, "res_msg") && AppUtils.isNotEmpty(json.getString("res_msg"))) {
                            Toast.makeText(activity.context, json.getString("res_msg"), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        BankVo vo = new Gson().fromJson(response, BankVo.class);
                        if (AppUtils.isNotNull(vo) && AppUtils.isListNotEmpty(vo.getInformation_list())) {
                            // Only the first card is used. bankId keeps its id, and the label
                            // shows the bank name, the last four account characters in brackets,
                            // then the deduct_money text; an account ending 6789 shows (6789). An
                            // account shorter than four characters makes substring throw, which
                            // ends in the catch's toast.
                            activity.bankId = vo.getInformation_list().get(0).getId();
                            String bankNumber = vo.getInformation_list().get(0).getBank_account();
                            activity.bankText.setText(vo.getInformation_list().get(0).getBank_name() + "(" + bankNumber.substring(bankNumber.length() - 4) + ")"
                                    + activity.getString(R.string.deduct_money));
                        } else {
                            // The dialog is stored in loadingDialog so both click listeners can
                            // dismiss it through their parent's activity reference.
                            activity.loadingDialog = activity.dialogFactory.showHintDialog(
                                    activity.context, new AddBankClickListener(this),
                                    new CancelBankClickListener(this),
                                    activity.getString(R.string.hint),
                                    activity.getString(R.string.you_are_not_banding_bank_are_you_go_to_banding),
                                    "", "", true);
                            activity.loadingDialog.show();
                        }
                        break;
                    case 2:
                        Toast.makeText(activity.context,
                                activity.getString(R.string.appkey_error),
                                Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        activity.refreshToken(activity.context,
                                new BankListRetry(this));
                        break;
                    case 4:
                        // The null check stops repeated code-4 replies from opening a second
                        // notice dialog while errorDialog holds one.
                        if (activity.errorDialog == null) {
                            activity.errorDialog = activity.dialogFactory
                                    .showNoticeDialog(activity.context);
                            activity.errorDialog.show();
                        }
                        break;
                    case 5:
                        Toast.makeText(activity.context,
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
                // JSON or Gson failures, and null values hit while building the label, all end
                // here with one generic toast.
                e.printStackTrace();
                Toast.makeText(
                        activity.context,
                        activity.getString(R.string.http_data_analysis_failure),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
