/*
 * Callbacks for a database copy: start, end flag, percent progress.
 */
package com.sellelin.results.db.utils;

public interface OnDataBaseCopyListener
{
	public void onCopyStart();
	public void onCopyEnd(boolean isCopyed);
	public void onProgressChanged(int percent);
}
