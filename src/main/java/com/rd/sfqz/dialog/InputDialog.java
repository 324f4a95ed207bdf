/*
 * Input dialog on the dialog_input layout with a title, an optional pay-money row, a text field,
 * and cancel and confirm buttons. onCreate publishes the text field on the DialogManager as
 * extraEdit, where InputClearListener clears it and the caller's confirmListener can read it.
 */
package com.rd.sfqz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.sfqz.R;

class InputDialog extends Dialog {

    final DialogManager owner;
    LinearLayout contentView;
    final Context context;
    final String titleText;
    final Boolean payMoneyHidden;
    final String payMoneyText;
    final Boolean passwordMasked;
    final View.OnClickListener confirmListener;

    InputDialog(DialogManager owner, Context dialogContext, int theme, Context context, String titleText, Boolean payMoneyHidden, String payMoneyText, Boolean passwordMasked, View.OnClickListener confirmListener) {
        super(dialogContext, theme);
        this.owner = owner;
        this.context = context;
        this.titleText = titleText;
        this.payMoneyHidden = payMoneyHidden;
        this.payMoneyText = payMoneyText;
        this.passwordMasked = passwordMasked;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = (LinearLayout) ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_input, null);
        ((TextView) contentView.findViewById(R.id.dialog_input_tv_title)).setText(this.titleText);
        // payMoneyHidden is unboxed here, so a null value throws NullPointerException. True hides
        // the pay-money row; false fills it with payMoneyText.
        if (this.payMoneyHidden) {
            contentView.findViewById(R.id.dialog_input_ll_pay_money).setVisibility(View.GONE);
        } else {
            ((TextView) contentView.findViewById(R.id.dialog_input_tv_pay_money)).setText(this.payMoneyText);
        }
        // Each InputDialog's onCreate overwrites extraEdit, so after several dialogs it refers to
        // the latest one's field.
        owner.extraEdit = ((EditText) contentView.findViewById(R.id.dialog_input_et_pwd));
        // Also unboxed, so null throws; true switches the field to masked password text, and false
        // keeps the layout's input type.
        if (this.passwordMasked) {
            owner.extraEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // The title doubles as the field's hint.
        owner.extraEdit.setHint(this.titleText);
        contentView.findViewById(R.id.dialog_input_btn_cancel).setOnClickListener(new InputClearListener(this));
        // The confirm button gets the caller's listener unchanged; this dialog does not dismiss
        // itself on confirm.
        contentView.findViewById(R.id.dialog_input_btn).setOnClickListener(this.confirmListener);
        setContentView(contentView);
    }
}
