/*
 * Button callback for the update dialog: status 5 does nothing, and any other status shows a long
 * toast and starts UpdateDeclinedTask on a new thread with this listener.
 */
package com.rd.loan.activity;

import android.widget.Toast;

import com.rd.sfqz.R;
import com.umeng.update.UmengDialogButtonListener;

class UpdateDialogListener implements UmengDialogButtonListener {
    final MainTabActivity activity;

    UpdateDialogListener(final MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int status) {
        switch (status) {
            case 5:
                break;
            default:
                Toast.makeText(activity.context, activity.getString(R.string.sorry_for_you_can_not_use), Toast.LENGTH_LONG).show();
                new Thread(new UpdateDeclinedTask(this)).start();
        }
    }
}
