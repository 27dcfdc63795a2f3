/*
 * Loader callbacks for SportAthletesFragment. The loader is filtered by the fragment's country and
 * sport codes. A finished result hides progress, then either reports the error or installs a new
 * adapter with row flags off and re-applies the fragment's stored sort.
 */
package com.sellelin.results.fragments.medals;

import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;

import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.ResultSummary;
import com.sellelin.results.fragments.medals.adapter.MedalistsAdapter;
import com.sellelin.results.util.ErrorHandler;

import java.util.List;

class SportAthletesLoaderCallbacks implements LoaderCallbacks<LoaderResult<Object>> {

	final SportAthletesFragment fragment;
	
	SportAthletesLoaderCallbacks(SportAthletesFragment fragment) {
		this.fragment = fragment;
	}

	public void handleLoadResult(Loader<LoaderResult<Object>> loader,
			LoaderResult<Object> result) {
		// Hidden before branching, so errors also clear the progress view.
		fragment.hideProgress();
		Exception error = result.getError();
		if (error != null) {
			ErrorHandler.showError(fragment.getActivity(), error);
		} else {
			Object data = result.getResult();
			// A result that isn't a List is ignored and no new adapter is set.
			if (data instanceof List) {
				@SuppressWarnings("unchecked")
				List<ResultSummary> list = (List<ResultSummary>) data;
				fragment.adapter = new MedalistsAdapter(fragment.getActivity(), list);
				// Rows show no flags; the header's country sort button already carries the
				// country's flag.
				fragment.adapter.setShowFlags(false);
				fragment.athleteList.setAdapter(fragment.adapter);
				if (fragment.selectedSort != -1) {
					fragment.selectSort(fragment.selectedSort);
				}
			}

		}
	}

	public Loader<LoaderResult<Object>> onCreateLoader(int i, Bundle bundle) {
		// The codes are read when the loader is created and are null if the fragment's arguments
		// lacked either key.
		return ResultsApi.getInstance().loadMedalWinners(
				fragment.getActivity(), 
				fragment.countryCode, fragment.sportCode);
	}

	public void onLoadFinished(Loader<LoaderResult<Object>> loader, LoaderResult<Object> obj) {
		handleLoadResult((Loader<LoaderResult<Object>>) loader,
				(LoaderResult<Object>) obj);
	}

	public void onLoaderReset(Loader<LoaderResult<Object>> loader) {
		loader.reset();
	}
}
