/*
 * A variant of the medal standings screen with its own layout, action bar setup data passed
 * through fragment arguments, and an options menu whose share item goes through
 * ShareMenuItemListener. Country detail opens in frameMedalsContent rather than content_frame, and
 * the inherited bind-then-load order is kept in onCreateView.
 */
package com.sellelin.results.fragments.medals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;

/**
 * Фрагмент для отображения общего медального зачета.
 */
public class MedalsTotalFragment extends MedalsBaseFragment2 implements View.OnClickListener {
	/**
	 * The data stored under "action_bar_init_data" is read back in onCreate and passed to
	 * applyActionBarData.
	 */
	public static MedalsTotalFragment newInstance(ActionBarInitData initData) {
		final MedalsTotalFragment f = new MedalsTotalFragment();
		final Bundle args = new Bundle();
		args.putParcelable("action_bar_init_data", initData);
		f.setArguments(args);
		return f;
	}

	/**
	 * One listener instance is reattached every time the menu is prepared.
	 */
	private MenuItem.OnMenuItemClickListener shareListener = new ShareMenuItemListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View contentView = inflater.inflate(R.layout.fragment_tablet_medals_total, null);
		bindProgressView(contentView);

		refreshContent();

		return contentView;
	}

	@Override
	public void onClick(final View v) {
		if (adapter != null) {
			applySort(v.getId());
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this call the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not
		// called.
		setHasOptionsMenu(true);

		if (getArguments() != null) {
			if (getArguments().containsKey("action_bar_init_data")) {
				applyActionBarData((ActionBarInitData) getArguments().getParcelable("action_bar_init_data"));
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		menu.clear();
		inflater.inflate(R.menu.menu_fragment_medals, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position,
			final long id) {
		final FragmentActivity activity = getActivity();

		// The count check rejects the footer row added in bindProgressView.
		if (activity != null && position < adapter.getCount()) {
			final MedalsCountryFragment fragment = MedalsCountryFragment.newInstance();
			final Bundle args = new Bundle();
			args.putString("fragment_data", adapter.getItem(position).getLabel());
			fragment.setArguments(args);

			// Replaces the content of frameMedalsContent inside this screen's layout, and adds to
			// the back stack so Back restores the list.
			activity.getSupportFragmentManager().beginTransaction().replace(R.id.frameMedalsContent, fragment).addToBackStack(fragment.getClass().getName()).commit();
		}
	}

	/**
	 * The menu is cleared and inflated again on each prepare, so the share item always gets
	 * shareListener; the cast requires the host activity to be MainActivity.
	 */
	@Override
	public void onPrepareOptionsMenu(final Menu menu) {
		menu.clear();
		((MainActivity) getActivity()).getSupportMenuInflater().inflate(R.menu.menu_fragment_medals,
				menu);
		menu.findItem(R.id.menu_frt_medals_share).setOnMenuItemClickListener(shareListener);
		super.onPrepareOptionsMenu(menu);
	}

}
