/*
 * Handles each page of the inviter list for MyFriendsActivity. It clears loading first, then maps
 * res_code to actions as the other listeners do. On code 1 it parses FriendVo, marks the end of
 * paging when the last page is reached and passes the page to fillData. Code 3 refreshes the token
 * and reloads through InviterListRetry. Whatever the outcome, including an empty body, the footer
 * is updated last with state 1 and the final loading and page values.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.FriendVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

class InviterListListener implements Response.Listener<String> {
    final MyFriendsActivity activity;

    InviterListListener(MyFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String content) {
        AppUtils.log("MyFriendsActivity", "requestInvisterUser=" + content);
        // Cleared before parsing so that scroll, touch and click triggers can request again; case
        // 1 may set it back to true.
        activity.loading = false;
        if (AppUtils.isNotEmpty(content)) {
            try {
                JSONObject object = new JSONObject(content);
                switch (object.optInt("res_code")) {
                    case 0:
                        if (AppUtils.hasKey(object,
                                "res_msg") && AppUtils.isNotEmpty(object
                                .getString("res_msg"))) {
                            Toast.makeText(activity.context, object
                                            .getString("res_msg"),
                                    Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        Gson gson = new Gson();
                        final FriendVo vo = gson.fromJson(
                                content, FriendVo.class);
                        if (AppUtils.isNotNull(vo)) {
                            // Once page reaches total_page, loading stays true, which the scroll,
                            // touch and load-more listeners take to mean there is nothing more to
                            // fetch. For example, page 3 of 3 stops paging.
                            if (activity.page >= vo.getPage_info()
                                    .getTotal_page()) {
                                activity.loading = true;
                            }
                            activity.fillData(vo);
                        }
                        break;
                    case 2:
                        Toast.makeText(activity.context, activity.getString(R.string.appkey_error),
                                Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        // page is left unchanged, so the retry asks for the same page again.
                        activity.refreshToken(activity.context, new InviterListRetry(this));
                        break;
                    case 4:
                        // Unlike the other listeners, this makes a new dialog on every code-4
                        // reply and replaces errorDialog.
                        activity.errorDialog = activity.dialogFactory.showNoticeDialog(activity.context);
                        activity.errorDialog.show();
                        break;
                    case 5:
                        Toast.makeText(activity.context, activity.getString(R.string.signature_error),
                                Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(activity.context, activity.getString(R.string.http_unknown),
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity.context, activity.getString(R.string.http_data_analysis_failure),
                        Toast.LENGTH_SHORT).show();
            }
        }
        // This runs after every reply, even an empty body, which gets no toast here. State 1
        // differs from the -1 the error listener sends on network failures.
        activity.showLoadState(
                activity.footView,
                activity.footProgress,
                activity.footText,
                activity.footReload, 1,
                activity.loading, activity.page);
    }
}
