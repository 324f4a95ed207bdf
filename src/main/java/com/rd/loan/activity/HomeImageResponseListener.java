package com.rd.loan.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.HomeImageVo;
import com.rd.sfqz.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Handles the banner image list. On res_code 1 it stores bannerItems and loads one URL per entry.
 */
class HomeImageResponseListener implements Response.Listener<String> {
    final HomeActivity activity;

    HomeImageResponseListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The dialog and the refresh spinner are stopped first, so success, an empty body and a
        // parse failure all close them.
        activity.stopLoading(activity.loadingDialog);
        activity.stopRefreshing(activity.homeRefreshLayout);
        AppUtils.log("HomeActivity", "requestImage=" + response);

        if (AppUtils.isNotEmpty(response)) {
            try {
                JSONObject object = new JSONObject(response);

                // Any other res_code is ignored silently, and bannerItems keeps its previous value.
                if (object.optInt("res_code") == 1) {
                    List<String> imgUrl = new ArrayList<String>();

                    //处理数据
                    Gson gson = new Gson();
                    HomeImageVo imageVo = gson.fromJson(response, HomeImageVo.class);
                    activity.bannerItems = imageVo.getInformation_list();

                    for (int i = 0; i < activity.bannerItems.size(); i++) {
                        // A missing URL becomes "", so imgUrl keeps the same length and order as
                        // bannerItems.
                        imgUrl.add(AppUtils.isNotEmpty(activity.bannerItems.get(i).getImg_url()) ? activity.bannerItems.get(i).getImg_url() : "");
                    }

                    activity.loadBanners(imgUrl);
                }
            } catch (Exception e) {
                // Malformed JSON, a Gson failure or any other exception in this block ends here
                // with the parse-failure toast.
                e.printStackTrace();
                Toast.makeText(activity.context, activity.getString(R.string.http_data_analysis_failure), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context, activity.getString(R.string.http_no_data), Toast.LENGTH_SHORT).show();
        }
    }
}
