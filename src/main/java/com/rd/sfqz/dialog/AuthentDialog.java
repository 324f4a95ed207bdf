/*
 * Dialog showing a title, a name and an ID-card number on the dialog_has_authent layout, with a
 * confirm button wired to AuthentConfirmListener. The theme and window come from dialogContext,
 * while context inflates the layout and supplies the display size.
 */
package com.rd.sfqz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.sfqz.R;

class AuthentDialog extends Dialog {

    final DialogManager owner;
    LinearLayout contentView;
    final Context context;
    final String titleText;
    final String nameText;
    final String idCardText;

    AuthentDialog(DialogManager owner, Context dialogContext, int theme, Context context, String titleText, String nameText, String idCardText) {
        super(dialogContext, theme);
        this.owner = owner;
        this.context = context;
        this.titleText = titleText;
        this.nameText = nameText;
        this.idCardText = idCardText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = (LinearLayout) ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_has_authent, null);
        ((TextView) this.contentView.findViewById(R.id.dialog_hint_tv_title)).setText(this.titleText);
        ((TextView) this.contentView.findViewById(R.id.dialog_hint_tv_name)).setText(this.nameText);
        ((TextView) this.contentView.findViewById(R.id.dialog_hint_tv_idcard)).setText(this.idCardText);
        this.contentView.findViewById(R.id.dialog_hint_btn_ensure).setOnClickListener(new AuthentConfirmListener(this));
        this.setContentView(this.contentView);
        Display defaultDisplay=((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Applied after setContentView, when the view sits in the window's FrameLayout content, so
        // it takes FrameLayout params: width is 75% of the display width, truncated by the int
        // cast (e.g. 1080 px gives 810), and height wraps the content.
        contentView.setLayoutParams(new FrameLayout.LayoutParams((int) (defaultDisplay.getWidth()*0.75), LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
