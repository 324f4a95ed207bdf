/*
 * Feedback dialog. onCreate inflates dialog_feedback using the separately passed context, hands a
 * DismissOnClickListener bound to this dialog to the dialog_feedback_ll view, and then sets that
 * layout as the content.
 */
package com.rd.sfqz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.rd.sfqz.R;

class FeedbackDialog extends Dialog {
	final Context context;
	LinearLayout rootLayout;
	final DialogManager owner;

	FeedbackDialog(DialogManager dialogManager, Context dialogContext, int theme, Context context) {
		super(dialogContext, theme);
		this.owner = dialogManager;
		this.context = context;
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootLayout = (LinearLayout) inflater.inflate(R.layout.dialog_feedback, null);
		// The listener holds this dialog instance rather than DialogManager's feedbackDialog
		// field.
		rootLayout.findViewById(R.id.dialog_feedback_ll).setOnClickListener(new DismissOnClickListener(this));
		this.setContentView(rootLayout);
	}
}
