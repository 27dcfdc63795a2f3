/*
 * Loader callbacks for MedalsCountryFragment. They start the country medal request for the
 * fragment's countryName. When the result arrives they either show the error or fill the
 * fragment's adapter, totals and list, and then re-apply its remembered sort.
 */
package com.sellelin.results.fragments.medals;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.MedalTable;
import com.sellelin.results.fragments.medals.adapter.CountrySportsAdapter;
import com.sellelin.results.util.ErrorHandler;

class MedalsLoaderCallbacks implements LoaderManager.LoaderCallbacks<LoaderResult<Object>> {
	final MedalsCountryFragment fragment;
	
	MedalsLoaderCallbacks(MedalsCountryFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * An error is shown through ErrorHandler. A body that is not a MedalTable is ignored. The
	 * total text comes from getTotal and the sport count from the number of entries, so seven
	 * entries show "7". The saved sortMode is applied only after the adapter is attached, because
	 * applySortMode calls the adapter.
	 */
	public void handleLoaded(Loader<LoaderResult<Object>> loader, LoaderResult<Object> result) {
		Exception exception = result.getError();
		if (exception != null) {
			ErrorHandler.showError(fragment.getActivity(), exception);
		} else {
			Object body = result.getResult();
			if (body instanceof MedalTable) {
				MedalTable mt = (MedalTable) body;
				fragment.adapter = new CountrySportsAdapter(fragment.getActivity(), mt.getEntries());
				fragment.totalMedalsView.setText(mt.getTotal() + "");
				fragment.sportsCountView.setText(mt.getEntries().size() + "");
				fragment.sportsList.setAdapter(fragment.adapter);
				if (fragment.sortMode != -1)
					fragment.applySortMode(fragment.sortMode);
			}
		}
	}

	@Override
	public Loader<LoaderResult<Object>> onCreateLoader(int id, Bundle bundle) {
		// The loader id and bundle are ignored; countryName must already be set, which onCreate
		// does before onActivityCreated starts this loader.
		return ResultsApi.getInstance().loadMedalCountryResults(fragment.getActivity(), fragment.countryName);
	}

	@Override
	public void onLoadFinished(Loader<LoaderResult<Object>> loader, LoaderResult<Object> result) {
		handleLoaded(loader, result);
	}

	@Override
	public void onLoaderReset(Loader<LoaderResult<Object>> loader) {
		loader.reset();
	}
	
}
