/*
 * Button handler for the update dialog on MoreActivity. It stores the activity but never reads it,
 * and either leaves the app running or ends it through AppManager.
 */
package com.rd.sfqz.activity.more;

import com.rd.sfqz.util.AppManager;
import com.umeng.update.UmengDialogButtonListener;

/**
 * 更新对话框按钮监听器
 */
class MoreUpdateDialogListener implements UmengDialogButtonListener {

    final MoreActivity activity;

    MoreUpdateDialogListener(MoreActivity moreActivity) {
        activity = moreActivity;
    }

    @Override
    public void onClick(int status) {
        // Status 5 does nothing; every other status from the dialog exits the whole app.
        switch (status) {
            case 5:
                break;
            default:
                AppManager.getInstance().exitApp();
                break;
        }
    }
}
