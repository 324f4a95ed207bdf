/*
 * A reward pop-up that shows a voucher amount and a rate. onCreate inflates dialog_reward with the
 * separate context, wires the close area, fills three text views from the two strings, and only
 * then sets the content view. The default close listener dismisses the manager's
 * doubleRewardDialog rather than calling dismiss on this instance directly.
 */
package com.rd.sfqz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.sfqz.R;

class DoubleRewardDialog extends Dialog {

    final DialogManager owner;
    RelativeLayout contentView;
    final Context context;
    final View.OnClickListener closeListener;
    final String voucherText;
    final String rateText;

    /**
     * dialogContext and theme go to Dialog itself, while context is used only for inflating and
     * for string lookups. A null closeListener selects the default close handler in onCreate.
     */
    DoubleRewardDialog(DialogManager owner, Context dialogContext, int theme, Context context, View.OnClickListener closeListener, String voucherText, String rateText) {
        super(dialogContext, theme);
        this.owner = owner;
        this.context = context;
        this.closeListener = closeListener;
        this.voucherText = voucherText;
        this.rateText = rateText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The info line is built as you_get + voucherText + yuan_voucher + "+" + rateText +
        // percent_rate. The two values are also shown on their own below.
        contentView = (RelativeLayout) ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_reward, null);
        // A close listener supplied by the caller replaces the default one, which dismisses the
        // manager's doubleRewardDialog.
        if (this.closeListener != null) {
            this.contentView.findViewById(R.id.dialog_reward_ll_close).setOnClickListener(this.closeListener);
        } else {
            this.contentView.findViewById(R.id.dialog_reward_ll_close).setOnClickListener(new DoubleRewardCloseListener(this));
        }
        ((TextView) this.contentView.findViewById(R.id.dialog_reward_tv_info)).setText(this.context.getString(R.string.you_get) + this.voucherText + this.context.getString(R.string.yuan_voucher) + "+" + this.rateText + this.context.getString(R.string.percent_rate));
        ((TextView) this.contentView.findViewById(R.id.dialog_reward_tv_voucher)).setText(this.voucherText);
        ((TextView) this.contentView.findViewById(R.id.dialog_reward_tv_rate)).setText(this.rateText);
        // Called last because the findViewById calls above search contentView directly, so every
        // view is filled before the dialog shows it.
        setContentView(this.contentView);
    }
}
