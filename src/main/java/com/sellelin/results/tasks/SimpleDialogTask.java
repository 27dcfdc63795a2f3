/*
 * Dialog task whose background step returns null at once, so its dialog is shown and dismissed
 * around empty work.
 */
package com.sellelin.results.tasks;

import android.content.Context;

public class SimpleDialogTask extends AsyncDialogTask<Void, Void, String, Context>
{

  public SimpleDialogTask(Context context, DialogProvider dialogFactory)
  {
    super(context, dialogFactory);
  }

  @Override
  protected String computeInBackground(Context context, Void... params)
  {
    return null;
  }
}
