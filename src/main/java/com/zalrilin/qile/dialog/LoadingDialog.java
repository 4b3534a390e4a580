package com.zalrilin.qile.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.animation.AnimationUtils;

import com.zalrilin.qile.R;

public class LoadingDialog {
	private static Dialog dialog;

	/**
	 * Dismisses any dialog still shown first, so the field holds at most one.
	 */
	public static void showLoadingDialog(Activity activity) {
		stopLoadingDialog();
		dialog = new Dialog(activity, R.style.twzwDialog);
		dialog.setContentView(R.layout.twzw_loading);
		dialog.findViewById(R.id.loading_image).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.twzw_loading));
		dialog.show();
	}

	/** May be called from a worker thread: Dialog.dismiss hands itself to the dialog's thread. */
	public static void stopLoadingDialog() {
		if (dialog != null) {
			dialog.dismiss();
			// Cleared so a second stop does nothing.
			dialog = null;
		}
	}
}
