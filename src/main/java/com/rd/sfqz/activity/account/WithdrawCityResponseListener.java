/*
 * Volley success callback for the withdraw screen's city-list request. It parses the body as JSON
 * and switches on res_code. On code 1 it rebuilds the activity's shared cities list element by
 * element with Gson, then hands it to areaPicker. Code 3 refreshes the token through
 * WithdrawCityRetryCallback. Code 4 shows the single error dialog, and the other codes toast.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.rd.sfqz.R;
import com.rd.sfqz.model.AreaVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills activity.cities from information_list and hands the list to the area picker.
 */
class WithdrawCityResponseListener implements com.android.volley.Response.Listener<String> {

    /**
     * Owner of the cities list, areaPicker, errorDialog, dialogFactory and refreshToken used
     * below.
     */
    final WithdrawActivity activity;

    WithdrawCityResponseListener(final WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        AppUtils.log("WithdrawActivity", response);
        // An empty body shows nothing and leaves the city list untouched.
        if (AppUtils.isNotEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // optInt yields 0 for a missing or non-numeric res_code, so such replies take case
                // 0.
                switch (jsonObject.optInt("res_code")) {
                    case 1:
                        // getJSONArray throws if the key is absent. The catch then runs before
                        // clear(), so the old cities remain.
                        JSONArray array = jsonObject.getJSONArray("information_list");
                        // Cleared only after the array is found. A bad element mid-loop leaves a
                        // partial list, and the picker is not updated.
                        activity.cities.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject json = array.getJSONObject(i);
                            // A new Gson is built for each element. Each element is turned back
                            // into text with toString and parsed into AreaVo on its own.
                            com.google.gson.Gson g = new com.google.gson.Gson();
                            AreaVo city = g.fromJson(json.toString(), AreaVo.class);
                            // Cities are appended in array order, so three elements fill indices
                            // 0, 1 and 2.
                            activity.cities.add(city);
                        }
                        // The picker gets the list only after every element has parsed.
                        activity.areaPicker.setCityList(activity.cities);
                        break;
                    case 0:
                        // Only a present, non-empty res_msg is toasted. Otherwise code 0 is
                        // silent.
                        if (AppUtils.hasKey(jsonObject, "res_msg") && AppUtils.isNotEmpty(jsonObject.getString("res_msg"))) {
                            Toast.makeText(activity.context, jsonObject.getString("res_msg"), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        Toast.makeText(activity.context, activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        // refreshToken receives a callback that holds this listener.
                        activity.refreshToken(activity.context, new WithdrawCityRetryCallback(this));
                        break;
                    case 4:
                        // The dialog is shown once, while the field is still null.
                        if (activity.errorDialog == null) {
                            activity.errorDialog = activity.dialogFactory.showNoticeDialog(activity.context);
                            activity.errorDialog.show();
                        }
                        break;
                    case 5:
                        Toast.makeText(activity.context, activity.getString(R.string.signature_error), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        // Any other code, for example 6, gets the unknown-reply toast. No break is
                        // needed because this is the last case.
                        Toast.makeText(activity.context, activity.getString(R.string.http_unknown), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // This covers JSON errors, such as a missing information_list, and Gson failures
                // for any city.
                e.printStackTrace();
                Toast.makeText(activity.context, activity.getString(R.string.http_data_analysis_failure),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

}
