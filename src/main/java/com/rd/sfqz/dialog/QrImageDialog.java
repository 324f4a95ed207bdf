/*
 * Dialog for a QR bitmap. onCreate inflates dialog_qrimage with the separate context, puts the
 * bitmap into its image view and wires the close icon to QrCloseListener, which dismisses through
 * DialogManager.qrDialog.
 */
package com.rd.sfqz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rd.sfqz.R;

class QrImageDialog extends Dialog {
    RelativeLayout rootLayout;

    final DialogManager owner;
    final Context context;
    /**
     * Kept by reference and shown as given; no scaling happens here.
     */
    final Bitmap qrBitmap;

    QrImageDialog(DialogManager dialogManager, Context dialogContext, int theme,
                  Context context,
                  Bitmap qrBitmap) {
        super(dialogContext, theme);
        this.owner = dialogManager;
        this.context = context;
        this.qrBitmap = qrBitmap;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.dialog_qrimage, null);
        ((ImageView) rootLayout.findViewById(R.id.dialog_qrimage_iv)).setImageBitmap(qrBitmap);
        ((ImageView) rootLayout.findViewById(R.id.dialog_qrimage_iv_close)).setOnClickListener(new QrCloseListener(this));
        setContentView(rootLayout);
    }
}
