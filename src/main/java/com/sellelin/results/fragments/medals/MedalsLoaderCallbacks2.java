/*
 * Connects MedalsBaseFragment2 to the medal rating load from ResultsApi. When results arrive it
 * hides progress, then either shows the error or builds a MedalTotalAdapter, sets it on the list
 * and reapplies the remembered sort. It writes the fragment's adapter field directly and reads its
 * listView, so bindProgressView must have run first.
 */
package com.sellelin.results.fragments.medals;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.CompetitionSummary;
import com.sellelin.results.fragments.medals.adapter.MedalTotalAdapter;
import com.sellelin.results.util.ErrorHandler;

import java.util.List;

class MedalsLoaderCallbacks2 implements LoaderManager.LoaderCallbacks<LoaderResult<Object>> {
	final MedalsBaseFragment2 fragment;

	MedalsLoaderCallbacks2(MedalsBaseFragment2 parentFragment) {
		this.fragment = parentFragment;
	}

	@Override
	public Loader<LoaderResult<Object>> onCreateLoader(final int id, final Bundle args) {
		final ResultsApi api = ResultsApi.getInstance();
		return api.loadMedalRating(fragment.getActivity());
	}

	/**
	 * A result that is neither an error nor a List only hides progress. The unchecked cast assumes
	 * the list holds CompetitionSummary items.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onLoadFinished(final Loader<LoaderResult<Object>> loader,
			final LoaderResult<Object> result) {
		fragment.hideProgress();
		final Exception exception = result.getError();
		if (exception != null) {
			ErrorHandler.showError(fragment.getActivity(), exception);
		} else if (result.getResult() instanceof List<?>) {
			fragment.adapter = new MedalTotalAdapter(fragment.getActivity(), (List<CompetitionSummary>) result.getResult());
			fragment.listView.setAdapter(fragment.adapter);
			// A fresh adapter starts in its own order, so the saved sort is applied again here.
			if (fragment.sortSelection != -1) {
				fragment.applySort(fragment.sortSelection);
			}
		}
	}

	@Override
	public void onLoaderReset(final Loader<LoaderResult<Object>> loader) {
		loader.reset();
	}

}
