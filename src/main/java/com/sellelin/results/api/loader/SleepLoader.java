/*
 * Waits one second on the loader's background thread, then delivers a placeholder Object in a
 * LoaderResult. If the wait is interrupted, the error is recorded and the placeholder is still
 * set. It keeps and re-delivers its last result on start, like the other loaders.
 */
package com.sellelin.results.api.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.sellelin.results.data.model.LoaderResult;

public class SleepLoader extends AsyncTaskLoader<LoaderResult<Object>> {

    public SleepLoader(Context context) {
        super(context);
    }

    public LoaderResult<Object> fetchResult(){
        // Obtain fake results
        LoaderResult<Object> res = new LoaderResult<Object>();
        
        // Wait one second
        try {
            // Blocks the loader's background thread, not the caller of forceLoad.
            Thread.sleep(1000);
        } catch (Exception ex) {
            res.setError(ex);
        }

        res.setResult(new Object());
        return res;
    }

    /**
     * Manage state
     */

    private LoaderResult<Object> result;

    /**
     * Unlike the other loaders, this one delivers whenever it has not been reset, without checking
     * isStarted.
     */
    public void setResult(LoaderResult<Object> result) {
        if (!isReset()) {
            this.result = result;
            super.deliverResult(result);
        }
    }

    @Override
    public void deliverResult(LoaderResult<Object> result) {
        setResult((LoaderResult<Object>) result);
    }

    @Override
    public LoaderResult<Object> loadInBackground() {
        return fetchResult();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        result = null;
    }

    @Override
    protected void onStartLoading() {

        if (result != null) {
            setResult(result);
        }

        // Runs again only when content changed or no result is cached yet.
        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }
}
