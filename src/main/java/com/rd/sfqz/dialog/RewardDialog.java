/*
 * Single reward dialog showing either a voucher amount or a rate bonus. onCreate inflates
 * dialog_reward_single and uses the caller's close listener when one is given, otherwise
 * RewardCloseListener. It then fills three text views from value and from string resources chosen
 * by showVoucher.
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

class RewardDialog extends Dialog {
    RelativeLayout rootLayout;
    final DialogManager owner;
    final Context context;
    final View.OnClickListener closeListener;
    /**
     * True selects the voucher strings; false selects the rate strings.
     */
    final boolean showVoucher;
    final String value;

    /**
     * dialogContext builds the Dialog, while context inflates the layout and loads strings.
     * DialogManager passes the same Context for both.
     */
    RewardDialog(DialogManager dialogManager, Context dialogContext,
                 int theme, Context context,
                 View.OnClickListener closeListener, boolean isVoucher, String value) {
        super(dialogContext, theme);
        this.owner = dialogManager;
        this.context = context;
        this.closeListener = closeListener;
        this.showVoucher = isVoucher;
        this.value = value;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.dialog_reward_single, null);
        // A caller listener replaces the default close handler, so it must dismiss the dialog
        // itself; the two are never both attached.
        if(this.closeListener != null) {
            rootLayout.findViewById(R.id.dialog_reward_single_ll_close).setOnClickListener(closeListener);
        } else {
            rootLayout.findViewById(R.id.dialog_reward_single_ll_close).setOnClickListener(new RewardCloseListener(this));
        }
        TextView infoText = (TextView) rootLayout.findViewById(R.id.dialog_reward_single_tv_info);
        TextView unitText = (TextView) rootLayout.findViewById(R.id.dialog_reward_single_tv_unit);
        // For example, with value "50" and showVoucher true, the info text is the you_get string
        // followed by 50 and then the yuan_voucher string, and the unit view shows yuan_voucher
        // alone.
        if(showVoucher){
            infoText.setText(context.getString(R.string.you_get)+value+context.getString(R.string.yuan_voucher));
            unitText.setText(context.getString(R.string.yuan_voucher));
        }else{
            infoText.setText(context.getString(R.string.you_get)+value+context.getString(R.string.percent_rate));
            unitText.setText(context.getString(R.string.percent_rate));
        }

        TextView tv_value = (TextView) rootLayout.findViewById(R.id.dialog_reward_single_tv_value);
        // The bare value goes into its own view in both cases.
        tv_value.setText(value);
        this.setContentView(rootLayout);
    }
}
