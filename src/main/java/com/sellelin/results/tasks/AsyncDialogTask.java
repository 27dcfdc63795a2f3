/*
 * AsyncTask that shows a progress dialog from a DialogProvider while it runs and cancels itself
 * when that dialog is cancelled. The dialog is created in onTargetPreExecute and dismissed in
 * onTargetPostExecute. When setTarget is called during the run, the dialog is rebuilt for the new
 * target. The task holds the dialog only through a weak reference.
 */
package com.sellelin.results.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public abstract class AsyncDialogTask<Params, Progress, Result, WeakTarget extends Context>
    extends TargetAsyncTask<Params, Progress, Result, WeakTarget>implements
    DialogInterface.OnCancelListener
{

  private final DialogProvider dialogFactory;
  /**
   * Weak, so once the dialog has been collected, dismissDialog does nothing.
   */
  private WeakReference<ProgressDialog> dialogRef;

  public AsyncDialogTask(WeakTarget target, DialogProvider factory)
  {
    super(target);
    this.dialogFactory = factory;
  }

  private void createDialog(WeakTarget context)
  {
    // With a null provider no dialog is made and dialogRef stays null, which dismissDialog
    // tolerates.
    if (dialogFactory != null)
    {
      ProgressDialog progressDialog = dialogFactory.provideDialog(context, this);
      dialogRef = new WeakReference<ProgressDialog>(progressDialog);
    }
  }

  public void dismissDialog()
  {
    if (dialogRef != null)
    {
      ProgressDialog progressDialog = dialogRef.get();
      if (progressDialog != null)
        progressDialog.dismiss();
    }
  }

  @Override
  public void setTarget(WeakTarget target)
  {
    super.setTarget(target);
    // While running, the old dialog is dismissed and a new one is made for the new target; in any
    // other state the old dialog is only dismissed.
    if (getStatus() == Status.RUNNING)
    {
      dismissDialog();
      createDialog(target);
    }
    else
    {
      dismissDialog();
    }
  }

  @Override
  protected void onTargetPostExecute(WeakTarget context, Result result)
  {
    dismissDialog();
  }

  @Override
  protected void onTargetPreExecute(WeakTarget target)
  {
    createDialog(target);
  }

  @Override
  public void onCancel(DialogInterface dialog)
  {
    // Cancels with interruption only while the task runs; a cancel arriving in any other state is
    // ignored.
    if (getStatus() == Status.RUNNING)
    {
      cancel(true);
    }
  }
}
