/*
 * Builds and shows a titleless progress dialog in one static call: a spinner and a message side by
 * side, with the cancel behaviour passed straight through.
 */
package com.progressbar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog with a spinner and a message.
 */
public class ProgressHUD extends Dialog {

	public ProgressHUD(Context context) {
		super(context);
	}

	public static ProgressHUD show(Context context, CharSequence message,
			boolean indeterminate, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		ProgressHUD dialog = new ProgressHUD(context);
		// requestWindowFeature has to run before setContentView, because the window rejects
		// feature requests once content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout content = new LinearLayout(context);
		// Padding is given in raw pixels, not dp, so it looks smaller on dense screens.
		content.setPadding(32, 32, 32, 32);
		ProgressBar spinner = new ProgressBar(context);
		spinner.setIndeterminate(indeterminate);
		content.addView(spinner);
		TextView text = new TextView(context);
		text.setPadding(24, 0, 0, 0);
		text.setText(message);
		content.addView(text);
		dialog.setContentView(content);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		// The dialog is already on screen when it is returned, so the caller keeps it only to
		// dismiss it later.
		dialog.show();
		return dialog;
	}

}
