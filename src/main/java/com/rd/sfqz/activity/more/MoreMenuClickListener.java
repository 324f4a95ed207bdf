/*
 * Routes taps on the more-page menu rows to their screens. Notices, product intro, contact and
 * feedback each open their own activity. The version row hands off to the Umeng update agent when
 * the owning MoreActivity has set hasUpdate, and opens the version page otherwise. One Intent is
 * built per tap and filled only for the matched view id, so an unmatched id starts nothing.
 */
package com.rd.sfqz.activity.more;

import android.content.Intent;
import android.view.View;

import com.rd.sfqz.R;
import com.umeng.update.UmengUpdateAgent;

/**
 * 显示详情页面监听器
 */
class MoreMenuClickListener implements View.OnClickListener {

    /**
     * Owning MoreActivity, which supplies the context for every Intent and the hasUpdate flag read
     * on the version row.
     */
    final MoreActivity activity;

    MoreMenuClickListener(MoreActivity moreActivity) {
        activity = moreActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.more_notice:
                intent.setClass(activity.context, NoticesActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.more_produce_intro:
                intent.setClass(activity.context, ProductIntroActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.more_contact:
                intent.setClass(activity.context, ContactActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.more_feedback:
                intent.setClass(activity.context, FeedbackActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.more_version:
                //如果有新版本,显示新版本对话框
                if (activity.hasUpdate) {
                    // Auto popup is switched on before update() is called, so the agent's own
                    // dialog, not a page of this app, presents the new version.
                    UmengUpdateAgent.setUpdateAutoPopup(true);
                    UmengUpdateAgent.update(activity.context);
                } else {
                    intent.setClass(activity.context, VersionActivity.class);
                    activity.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
