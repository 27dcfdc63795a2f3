/*
 * Dialog button handler that dismisses the dialog and then finishes the splash activity, whichever
 * button was pressed.
 */
package com.sellelin.results;

import android.content.DialogInterface;

class SplashDialogListener implements DialogInterface.OnClickListener {
	final SplashDownloadActivity activity;
	
	SplashDialogListener(SplashDownloadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
		
	}

}
