/*
 * Bottom sheet offering photograph, album and cancel actions on the dialog_upload_pic layout; the
 * first two use caller-supplied listeners, and cancel dismisses uploadHeadpicDialog. onCreate
 * installs the content and styling through the window of the DialogManager's uploadHeadpicDialog
 * field rather than through this dialog's own calls.
 */
package com.rd.sfqz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.rd.sfqz.R;

class UploadPicDialog extends Dialog {

    final DialogManager owner;
    LinearLayout contentView;
    final Context context;
    final View.OnClickListener photographListener;
    final View.OnClickListener albumListener;

    UploadPicDialog(DialogManager owner, Context dialogContext, int theme, Context context, View.OnClickListener photographListener, View.OnClickListener albumListener) {
        super(dialogContext, theme);
        this.owner = owner;
        this.context = context;
        this.photographListener = photographListener;
        this.albumListener = albumListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = (LinearLayout) ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_upload_pic, null);
        this.contentView.findViewById(R.id.dialog_upload_pic_photograph).setOnClickListener(this.photographListener);
        this.contentView.findViewById(R.id.dialog_upload_pic_album).setOnClickListener(this.albumListener);
        this.contentView.findViewById(R.id.dialog_upload_pic_cancel).setOnClickListener(new UploadPicCancelListener(this));
        // uploadHeadpicDialog must be assigned before this dialog is first shown, since onCreate
        // runs at that point and dereferences it.
        Window window = this.owner.uploadHeadpicDialog.getWindow();
        window.setContentView(UploadPicDialog.this.contentView);
        window.setGravity(Gravity.BOTTOM);
        // Full-width, content-height window pinned to the bottom, using popup_anim_style for its
        // animations and an alpha of 0.9 written into the window's attributes.
        window.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.popup_anim_style);
        window.getAttributes().alpha = 0.9F;
    }
}
