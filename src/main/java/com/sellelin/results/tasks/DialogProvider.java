package com.sellelin.results.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/*
 * Builds and shows the progress dialog of an AsyncDialogTask for the given context;
 * the task is passed as the listener that cancels it when the dialog is cancelled.
 */
public interface DialogProvider
{
  ProgressDialog provideDialog(Context context, DialogInterface.OnCancelListener cancelListener);
}
