/*
 * Fills the withdraw screen's province list from an area-list reply and hands the list to the area
 * picker. res_code selects the branch: success rebuilds the list, other codes show messages,
 * refresh the token or open a notice dialog once, and an unparsable or empty body shows a toast.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.rd.sfqz.R;
import com.rd.sfqz.model.AreaVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class WithdrawAreaResponseListener implements com.android.volley.Response.Listener<String> {

    final WithdrawActivity activity;

    WithdrawAreaResponseListener(final WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        AppUtils.log("WithdrawActivity", response);
        if (AppUtils.isNotEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A missing or non-numeric res_code reads as 0.
                switch (jsonObject.optInt("res_code")) {
                    case 1:
                        // getJSONArray throws when information_list is absent or not an array, and
                        // that lands in the catch before the old list is cleared.
                        JSONArray array = jsonObject.getJSONArray("information_list");
                        // Cleared only after the array is found, so a repeated reply replaces the
                        // list instead of adding to it.
                        activity.provinces.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject json = array.getJSONObject(i);
                            com.google.gson.Gson g = new com.google.gson.Gson();
                            // Each element is turned back into text and parsed by Gson into one
                            // AreaVo; an element that fails stops the loop, and the picker is not
                            // updated.
                            AreaVo province = g.fromJson(json.toString(), AreaVo.class);
                            activity.provinces.add(province);
                        }
                        activity.areaPicker.setProvinceList(activity.provinces);
                        break;
                    case 0:
                        if (AppUtils.hasKey(jsonObject, "res_msg") && AppUtils.isNotEmpty(jsonObject.getString("res_msg"))) {
                            Toast.makeText(activity.context, jsonObject.getString("res_msg"), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        Toast.makeText(activity.context, activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        // Starts a token refresh and passes a callback bound to this listener.
                        activity.refreshToken(activity.context, new WithdrawAreaRetryCallback(this));
                        break;
                    case 4:
                        // Only one notice dialog is created while errorDialog stays set.
                        if (activity.errorDialog == null) {
                            activity.errorDialog = activity.dialogFactory.showNoticeDialog(activity.context);
                            activity.errorDialog.show();
                        }
                        break;
                    case 5:
                        Toast.makeText(activity.context, activity.getString(R.string.signature_error), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(activity.context, activity.getString(R.string.http_unknown), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity.context, activity.getString(R.string.http_data_analysis_failure),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context, activity.getString(R.string.http_no_data), Toast.LENGTH_SHORT).show();
        }
    }
}
