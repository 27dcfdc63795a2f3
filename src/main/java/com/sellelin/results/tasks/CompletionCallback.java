/*
 * Single-method hook that ProgressBarTask calls after its timed run if its target still exists.
 */
package com.sellelin.results.tasks;

public interface CompletionCallback
{
  void onComplete();
}
