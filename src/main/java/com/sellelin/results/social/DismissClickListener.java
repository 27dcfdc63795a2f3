/*
 * Click handler that only dismisses the dialog it was given; ShareCallback attaches it to the
 * share dialog's cancel button.
 */
package com.sellelin.results.social;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener
{
	private final Dialog dialog;

	final ShareCallback parent;

	DismissClickListener(Dialog dialog, ShareCallback parent)
	{
		this.dialog = dialog;
		this.parent = parent;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}

}
