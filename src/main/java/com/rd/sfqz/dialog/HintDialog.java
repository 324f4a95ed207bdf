/*
 * One-button notice dialog on the dialog_hint layout. The divider and cancel button are hidden,
 * the title and message come from the hint and overdue_re_login strings, and the confirm button is
 * handed to HintLoginListener.
 */
package com.rd.sfqz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.sfqz.R;

class HintDialog extends Dialog {

    final DialogManager owner;
    LinearLayout contentView;
    final Context context;

    HintDialog(DialogManager owner, Context dialogContext, int theme, Context context) {
        super(dialogContext, theme);
        this.owner = owner;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root layout's own width is replaced by the params set at
        // the end of onCreate.
        contentView = (LinearLayout) ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_hint, null);
        this.contentView.findViewById(R.id.dialog_hint_img_line).setVisibility(View.GONE);
        this.contentView.findViewById(R.id.dialog_hint_btn_cancel).setVisibility(View.GONE);
        this.contentView.findViewById(R.id.dialog_hint_btn_ensure).setOnClickListener(new HintLoginListener(this));
        ((TextView) this.contentView.findViewById(R.id.dialog_hint_tv_title)).setText(this.context.getString(R.string.hint));
        ((TextView) this.contentView.findViewById(R.id.dialog_hint_tv_hint)).setText(this.context.getString(R.string.overdue_re_login));
        this.setContentView(this.contentView);
        Display defaultDisplay=((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Width becomes 75% of the display width, e.g. 720 px gives 540; height wraps the content.
        contentView.setLayoutParams(new FrameLayout.LayoutParams((int) (defaultDisplay.getWidth()*0.75), LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
