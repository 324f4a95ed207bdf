// Stand-in for the Umeng update service: the update dialog's button callback.
package com.umeng.update;

public interface UmengDialogButtonListener {
    void onClick(int status);
}
