/*
 * AsyncTask base that reaches its target only through a weak reference and passes the resolved
 * target to subclass hooks. doInBackground, onPreExecute and onPostExecute each look the target up
 * again and skip the work or hook when it is gone, so subclass hooks never get a null target.
 * setTarget swaps in a new reference.
 */
package com.sellelin.results.tasks;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public abstract class TargetAsyncTask<Params, Progress, Result, WeakTarget> extends
    AsyncTask<Params, Progress, Result>
{
  protected WeakReference<WeakTarget> targetRef;

  public TargetAsyncTask(WeakTarget target)
  {
    this.targetRef = new WeakReference<WeakTarget>(target);
  }

  protected abstract Result computeInBackground(WeakTarget target, Params... params);

  protected void onTargetPreExecute(WeakTarget target)
  {
  }

  protected void onTargetPostExecute(WeakTarget target, Result result)
  {
  }

  public void setTarget(WeakTarget target)
  {
    this.targetRef = new WeakReference<WeakTarget>(target);
  }

  @Override
  protected Result doInBackground(Params... params)
  {
    Result outcome = null;
    WeakTarget target = targetRef.get();
    // A collected target gives a null result without calling computeInBackground.
    if (target != null)
    {
      outcome = computeInBackground(target, params);
    }
    return outcome;
  }

  /**
   * Final so that subclasses hook in through onTargetPreExecute, which only runs with a live
   * target.
   */
  @Override
  protected final void onPreExecute()
  {
    WeakTarget target = targetRef.get();
    if (target != null)
    {
      onTargetPreExecute(target);
    }
  }

  @Override
  protected void onPostExecute(Result result)
  {
    WeakTarget target = targetRef.get();
    if (target != null)
    {
      onTargetPostExecute(target, result);
    }
  }
}
