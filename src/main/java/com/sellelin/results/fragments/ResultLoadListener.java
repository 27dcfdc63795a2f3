/*
 * Loader completion callback that passes each finished load to handleLoadResult, which may set the
 * owner fragment's foursquareId.
 */
package com.sellelin.results.fragments;

import android.support.v4.content.Loader;

import com.sellelin.results.data.model.LoaderResult;

class ResultLoadListener implements Loader.OnLoadCompleteListener<LoaderResult<Object>> {

    final BaseResultsFragment owner;

    ResultLoadListener(BaseResultsFragment owner) {
        this.owner = owner;
    }

    /**
     * Stores the payload in the owner's foursquareId only when it is a String. Any other payload
     * type leaves the field unchanged.
     */
    public void handleLoadResult(Loader<LoaderResult<Object>> loader, LoaderResult<Object> result) {
        if (result.getResult() instanceof String) {
            owner.foursquareId = (String) result.getResult();
        }
    }

    @Override
    public void onLoadComplete(Loader<LoaderResult<Object>> loader, LoaderResult<Object> result) {
        handleLoadResult(loader, result);
    }

}
