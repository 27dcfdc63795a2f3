/*
 * Widens a view from zero toward a fixed maximum over a fixed time, then notifies a
 * CompletionCallback. The background loop sleeps in short steps, adds each step to elapsed and
 * publishes progress. onProgressUpdate turns elapsed into a width on the UI thread, and
 * onPostExecute calls the listener only if the target can still be reached.
 */
package com.sellelin.results.tasks;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class ProgressBarTask<Params, Void, Result, WeakTarget extends Context> extends
    TargetAsyncTask<Params, Void, Result, WeakTarget>
{

  /**
   * Milliseconds per step and in total: 3000 / 10 gives 300 progress updates.
   */
  private int sleepInterval = 10;
  private int elapsed = 0;
  private int duration = 3000;
  private int maxWidth;

  private CompletionCallback listener;

  private View progressBar;

  public ProgressBarTask(WeakTarget target, View progressBar, CompletionCallback listener)
  {
    super(target);
    this.progressBar = progressBar;
    this.listener = listener;
    // width of the bar at full progress
    maxWidth = 400;
  }

  @Override
  protected Result computeInBackground(WeakTarget target, Params... params)
  {
    while (elapsed < duration)
    {
      try
      {
        Thread.sleep(sleepInterval);
        elapsed += sleepInterval;
        publishProgress((Void[]) null);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
        // Restores the interrupt flag and leaves the loop early, so the bar stops short of its
        // full width.
        Thread.currentThread().interrupt();
        break;
      }
    }
    return null;
  }

  @Override
  protected void onTargetPreExecute(WeakTarget target)
  {
    super.onTargetPreExecute(target);
  }

  @Override
  protected void onPostExecute(Result result)
  {
    super.onPostExecute(result);

    // The listener is called only while the weak target still resolves.
    if (targetRef != null && targetRef.get() != null)
    {
      listener.onComplete();
    }
  }

  @Override
  protected void onProgressUpdate(Void... values)
  {
    super.onProgressUpdate(values);
    if (progressBar != null)
    {
      // Integer math: at elapsed 1500, pProgress = 1500 * 100 / 3000 = 50 and pWidth = 400 * 50 /
      // 100 = 200.
      int pProgress = (elapsed * 100 / duration);
      int pWidth = maxWidth * pProgress / 100;
      // Replaces the params with LinearLayout ones, keeping the current height, so the view is
      // meant to sit in a LinearLayout.
      progressBar.setLayoutParams(new LinearLayout.LayoutParams(pWidth, progressBar
          .getLayoutParams().height));
      progressBar.invalidate();
    }
  }
}
