// Stand-in for the Umeng update service: there is no update server, so update() reports
// "no update" (status 1) to the listener set, on the main looper, and shows no dialog.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    private static UmengUpdateListener updateListener;

    /**
     * This setter and the next two ignore their argument, unlike the Umeng agent, which applies
     * each setting to later update checks.
     */
    public static void setUpdateCheckConfig(boolean check) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /** Only the update dialog calls it back; this stand-in never shows one. */
    public static void setDialogListener(UmengDialogButtonListener listener) {
    }

    public static void update(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (updateListener != null) updateListener.onUpdateReturned(1, null);
            }
        });
    }
}
