/*
 * Handles the reply listing the friends invited by the account in userId, the first step of the
 * two-level friends screen. On code 1 it parses FriendVo and appends each entry to friendEntries,
 * with an empty award list at the same index in friendAwards. It then starts one detail request
 * per entry, and that request's ChildFriendListener later fills the list. Code 3 refreshes the
 * token and calls loadFriends through ParentFriendRetry; code 4 shows one notice dialog; codes 0,
 * 2, 5 and unknown codes show toasts.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.FriendAwardDetailVo;
import com.rd.sfqz.model.FriendVo;
import com.rd.sfqz.model.FriendVo.InformationListEntity;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

import java.util.ArrayList;

//父邀请列表的监听
class ParentFriendListener implements Response.Listener<String> {
    final MyFriendSecondActivity activity;

    ParentFriendListener(MyFriendSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String content) {
        AppUtils.log("MyFriendSecondActivity", "requestParent=" + content);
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
                        FriendVo friendVo = gson.fromJson(
                                content, FriendVo.class);
                        // No adapter is notified here; the friend adapter updates only as detail
                        // replies arrive. An empty list starts no requests.
                        if (AppUtils.isNotNull(friendVo) && AppUtils.isNotNull(friendVo.getInformation_list())) {
                            // Each entry is added, with an empty award list reserved at its index,
                            // before its detail request starts; the reply fills that list.
                            for (InformationListEntity entity : friendVo.getInformation_list()) {
                                activity.friendEntries.add(entity);
                                // Keeps friendAwards the same length as friendEntries, which
                                // ChildFriendListener's set(i, ...) depends on.
                                activity.friendAwards.add(new ArrayList<FriendAwardDetailVo.InformationListEntity>());
                                // Detail replies may arrive in any order; each finds its slot by
                                // matching the id, not by arrival order.
                                activity.loadAwardDetail(entity.getId(), false);
                            }
                        }
                        break;
                    case 2:
                        Toast.makeText(activity.context, activity.getString(R.string.appkey_error),
                                Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        // Nothing is appended on code 3; ParentFriendRetry calls loadFriends once
                        // the refresh completes.
                        activity.refreshToken(activity.context, new ParentFriendRetry(this));
                        break;
                    case 4:
                        // Only created while errorDialog is null, so a code-4 reply here and one
                        // from a detail request show a single dialog.
                        if (activity.errorDialog == null) {
                            activity.errorDialog = activity.dialogFactory.showNoticeDialog(activity.context);
                            activity.errorDialog.show();
                        }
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
                // Invalid JSON or a Gson failure ends here with the parse-failure toast, and
                // entries added before the failure stay in the lists.
                e.printStackTrace();
                Toast.makeText(activity.context, activity.getString(R.string.http_data_analysis_failure),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context, activity.getString(R.string.http_no_data),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
