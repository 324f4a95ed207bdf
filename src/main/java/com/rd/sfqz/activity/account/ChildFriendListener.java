/*
 * Handles the reply to one award-detail request, either for the user's own awards or for one
 * friend's, and maps its res_code to UI actions. Code 1 parses the body with Gson into
 * FriendAwardDetailVo, stores its list in selfAwards or friendAwards and notifies the matching
 * adapter. Codes 0, 2, 5 and unknown codes show toasts. Code 3 refreshes the token with a
 * ChildFriendRetry that repeats this same detail request. Code 4 shows the notice dialog at most
 * once while errorDialog is set. ChildFriendRetry reads the fields back, so they must describe the
 * request this listener was attached to.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.FriendAwardDetailVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

//子邀请列表的监听
class ChildFriendListener implements Response.Listener<String> {
    final MyFriendSecondActivity activity;
    /**
     * True for the self list, false for a friend entry. In case 1 it picks the target list and
     * adapter, and it is passed unchanged on retry.
     */
    final boolean isFirstList;
    /**
     * Friend id this reply belongs to. In case 1 every friendEntries position with this id
     * receives the list, so duplicate ids all get it.
     */
    final int itemId;

    ChildFriendListener(MyFriendSecondActivity activity, boolean isFirstList, int id) {
        this.activity = activity;
        this.isFirstList = isFirstList;
        itemId = id;
    }

    @Override
    public void onResponse(String content) {
        AppUtils.log("MyFriendSecondActivity", "requestChild=" + content);
        // An empty body skips parsing and shows the http_no_data toast.
        if (AppUtils.isNotEmpty(content)) {
            try {
                JSONObject object = new JSONObject(content);

                // optInt gives 0 when res_code is missing or not a number, so such replies fall
                // into case 0.
                switch (object.optInt("res_code")) {
                    case 0:
                        // The server's res_msg is shown only when the key exists and its text is
                        // not empty; otherwise the reply is dropped without a message.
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
                        FriendAwardDetailVo detailVo = gson.fromJson(
                                content, FriendAwardDetailVo.class);
                        // The self reply appends its whole information_list as one element; a
                        // friend's reply takes the place reserved at that friend's index. A reply
                        // without a list adds nothing and the adapter is not notified.
                        if (AppUtils.isNotNull(detailVo) && AppUtils.isNotNull(detailVo.getInformation_list())) {
                            if (isFirstList) {
                                activity.selfAwards.add(detailVo.getInformation_list());
                                activity.selfAdapter.notifyDataSetChanged();
                            } else {
                                // The loop does not stop at the first match. friendAwards must be
                                // at least as long as friendEntries; if it is shorter, set throws
                                // and the catch shows the parse-failure toast.
                                for (int i = 0; i < activity.friendEntries.size(); i++) {
                                    if (activity.friendEntries.get(i).getId() == itemId) {
                                        activity.friendAwards.set(i, detailVo.getInformation_list());
                                    }
                                }
                                // The friend adapter is notified even when no entry matched
                                // itemId.
                                activity.friendAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case 2:
                        Toast.makeText(activity.context, activity.getString(R.string.appkey_error),
                                Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        // Nothing is stored for code 3; the lists change only when the repeated
                        // request is answered.
                        activity.refreshToken(activity.context, new ChildFriendRetry(this));
                        break;
                    case 4:
                        // Many detail requests can be in flight at once. Creating the dialog only
                        // while errorDialog is null keeps repeated code-4 replies down to one
                        // dialog.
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
