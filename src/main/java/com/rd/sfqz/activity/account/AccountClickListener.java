/*
 * Routes taps on the account screen's entries by view id. Most entries open another screen through
 * a fresh Intent, one asks the activity to fetch share info, and the QR entry builds a QR bitmap
 * and shows it in a dialog. It reads the activity's headerImgUrl, inviteLink and avatarBitmap, and
 * it writes avatarBitmap before the QR is built.
 */
package com.rd.sfqz.activity.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.rd.sfqz.R;
import com.rd.sfqz.activity.other.WebViewActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.util.AppConstants;
import com.rd.sfqz.util.AppUtils;
import com.rd.sfqz.util.QrCodeBuilder;

class AccountClickListener implements View.OnClickListener {

    final AccountActivity activity;

    AccountClickListener(AccountActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        // One Intent is made per click, and only the branches that start a screen fill it in; the
        // share and QR branches leave it unused.
        Intent intent = new Intent();
        switch(view.getId()) {
            case R.id.account_ll_account_center:
                intent.setClass(activity.context, AccountCenterActivity.class);
                // Passes the avatar URL on to the account center under the key headPicUrl.
                intent.putExtra("headPicUrl", activity.headerImgUrl);
                activity.startActivity(intent);
                break;
            case R.id.account_tv_my_investment:
                intent.setClass(activity.context, MyInvestmentActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.account_tv_bank_card:
                intent.setClass(activity.context, BankListActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.account_tv_reward_coupons:
                intent.setClass(activity.context, CouponsActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.account_tv_friedns_circle:
                intent.setClass(activity.context, MyFriendsActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.account_tv_recommend:
                // Hands off to activity.requestShareInfo instead of starting a screen.
                activity.requestShareInfo(activity.context);
                break;
            case R.id.account_tv_popular:
                intent.setClass(activity.context, WebViewActivity.class);
                intent.putExtra("title", activity.getString(R.string.popular));
                intent.putExtra("url", BaseVo.URL_HOT_ACTIVITY);
                activity.startActivity(intent);
                break;
            case R.id.account_tv_qrcode:
                // The shared AppConstants.headBitmap replaces avatarBitmap only when a header
                // image URL is set; otherwise the existing avatarBitmap goes to the QR builder
                // unchanged.
                if(AppUtils.isNotEmpty(activity.headerImgUrl)) {
                    activity.avatarBitmap = AppConstants.headBitmap;
                }
                // Encodes inviteLink, which UserDetailResponseListener sets, or URL_DOWNLOAD_APP
                // while inviteLink is empty.
                Bitmap bit = new QrCodeBuilder().build(activity.context,
                        AppUtils.isNotEmpty(activity.inviteLink) ?
                                activity.inviteLink : BaseVo.URL_DOWNLOAD_APP,
                        activity.avatarBitmap);
                // showQrDialog returns the dialog, and show() must still be called on it.
                activity.dialogFactory.showQrDialog(activity.context, bit).show();
                break;
            // Ids not listed above are ignored.
            default:
                break;
        }
    }
}
