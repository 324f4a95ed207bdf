/*
 * Handles the user detail reply for the account screen by first stopping the refresh and then
 * branching on res_code. Code 1 sets inviteLink by prefixing BaseVo.URL to invite_url. Code 3
 * refreshes the token and repeats the request through UserDetailRetryCallback, and code 4 shows
 * one shared notice dialog. The other codes, empty bodies and parse errors end in toasts.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.model.UserDetailVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

/**
 * Reads the invite link from the user detail reply into inviteLink, which the QR code button
 * encodes.
 */
class UserDetailResponseListener implements Listener<String> {

    final AccountActivity activity;

    UserDetailResponseListener(AccountActivity activity) { this.activity = activity; }

    @Override
    public void onResponse(String response) {
        // The spinner stops before any branch, so it also stops for empty or unparseable replies.
        activity.stopRefreshing(activity.refreshLayout);
        AppUtils.log("AccountActivity", "requestUserDetail=" + response);
        if (AppUtils.isNotEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A missing or non-numeric res_code reads as 0 through optInt.
                switch (jsonObject.optInt("res_code")) {
                    case 0:
                        if (AppUtils.hasKey(jsonObject, "res_msg") && AppUtils.isNotEmpty(
                                jsonObject.getString("res_msg"))) {
                            Toast.makeText(activity.context,
                                    jsonObject.getString("res_msg"), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        UserDetailVo userDetailVo = new Gson().fromJson(response,
                                UserDetailVo.class);
                        // Gson returns an object here because the body already parsed as a JSON
                        // object. Without information, inviteLink keeps its previous value.
                        if (AppUtils.isNotNull(userDetailVo.getInformation())) {
                            // An invite_url of "abc" becomes BaseVo.URL followed by "abc". An
                            // empty invite_url sets inviteLink to "", so the QR button falls back
                            // to URL_DOWNLOAD_APP.
                            activity.inviteLink = AppUtils.isNotEmpty(
                                    userDetailVo.getInformation().getInvite_url()) ? BaseVo.URL +
                                    userDetailVo.getInformation().getInvite_url() : "";
                        }
                        break;
                    case 2:
                        Toast.makeText(activity.context,
                                activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT)
                                .show();
                        break;
                    case 3:
                        // UserDetailRetryCallback runs requestUserDetail once the token refresh
                        // completes, which sends this request again.
                        activity.refreshToken(activity.context, new UserDetailRetryCallback(this));
                        break;
                    case 4:
                        // Only the first code 4 reply creates and shows the dialog; later ones
                        // find errorDialog already set and do nothing.
                        if (activity.errorDialog == null) {
                            activity.errorDialog = activity.dialogFactory.showNoticeDialog(
                                    activity.context);
                            activity.errorDialog.show();
                        }
                        break;
                    case 5:
                        Toast.makeText(activity.context,
                                activity.getString(R.string.signature_error), Toast.LENGTH_SHORT)
                                .show();
                        break;
                    default:
                        Toast.makeText(activity.context,
                                activity.getString(R.string.http_unknown), Toast.LENGTH_SHORT)
                                .show();
                        break;
                }
            } catch (Exception e) {
                // Parse errors leave inviteLink as it was and show http_data_analysis_failure.
                e.printStackTrace();
                Toast.makeText(activity.context,
                        activity.getString(R.string.http_data_analysis_failure),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context,
                    activity.getString(R.string.http_no_data), Toast.LENGTH_SHORT).show();
        }
    }
}
