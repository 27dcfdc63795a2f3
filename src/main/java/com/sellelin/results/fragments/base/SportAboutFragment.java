/*
 * Shows a sport's HTML description in a collapsible text area, with entry points to that sport's
 * news, photos and videos. newInstance packs the action-bar data and the sport item into the
 * arguments. onActivityCreated reads them, picks the description for the current language from the
 * database, wires click handling and applies the expanded state. The expanded flag and the scroll
 * position survive recreation through onSaveInstanceState, and onClick either toggles the text or
 * opens a child fragment.
 */
package com.sellelin.results.fragments.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.R;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.BaseResultsFragment;
import com.sellelin.results.fragments.NewsListFragment;
import com.sellelin.results.fragments.PhotosFragment;
import com.sellelin.results.fragments.VideosFragment;
import com.sellelin.results.util.AppPreferences;
import com.sellelin.results.util.AppUtils;

public class SportAboutFragment extends BaseResultsFragment {

	private SportTypeItem sportItem;

	private TextView contentText;

	private View boxButton;

	/**
	 * Saved-state key for the expanded flag.
	 */
	private static String showFullDescriptionKey = "show_full_description";

	/**
	 * Argument key for the sport item, written in newInstance and read in onActivityCreated.
	 */
	private static final String sportAboutKey = "sport_about";

	private LinearLayout newsLayout;

	private LinearLayout photoLayout;

	private LinearLayout videoLayout;

	/**
	 * True when the description shows at full height; false caps the text at 200 dp.
	 */
	private boolean expanded = false;

	private Button switchButton;

	private String description;

	public static SportAboutFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportTypeItem) {
		SportAboutFragment sportAboutFragment = new SportAboutFragment();
		Bundle args = new Bundle();
		args.putParcelable("action_bar_init_data", actionBarInitData);
		args.putParcelable(sportAboutKey, sportTypeItem);
		sportAboutFragment.setArguments(args);
		return sportAboutFragment;
	}

	/**
	 * Sets the flag to the opposite of the value passed in, so callers pass the current state:
	 * toggleExpanded(false) stores true and shows the full text.
	 */
	private void toggleExpanded(boolean expanded) {
		if (expanded) {
			this.expanded = false;
		} else {
			this.expanded = true;
		}
		applyExpanded(this.expanded);
	}

	/**
	 * Only updates views and never touches the flag; switchButton and contentText must already
	 * have been found.
	 */
	private void applyExpanded(boolean expanded) {
		if (expanded) {
			this.switchButton.setText(R.string.hide);
			switchButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.triangle_expand_reverse), null, null, null);
			contentText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		} else {
			this.switchButton.setText(R.string.show);
			switchButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.triangle_expand), null, null, null);
			// Converts 200 dp to pixels for the screen density, for example 400 px at density 2.0.
			int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
			contentText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, px));
		}
	}

	@Override
	public void replaceContentFragment(Fragment fragment, boolean addToBackStack) {
		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.frameTabletContent, fragment);
		if (addToBackStack) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		sportItem = getArguments().getParcelable(sportAboutKey);
		scrollView = (ScrollView) getView().findViewById(R.id.scroll);
		// Reset on every creation; a saved bundle then overrides it.
		expanded = false;
		if (savedInstanceState != null) {
			// The position is the [x, y] pair written by onSaveInstanceState.
			int[] pos = savedInstanceState.getIntArray("scroll_pos");
			scrollToPositions(pos);
			expanded = savedInstanceState.getBoolean(showFullDescriptionKey);
		}

		ViewGroup container = (ViewGroup) getView().findViewById(R.id.rootElement);

		contentText = (TextView) container.findViewById(R.id.textContent);
		contentText.setVisibility(View.VISIBLE);
		// Each language branch looks up the sport's info by code; any other language leaves
		// description as it was.
		switch (AppPreferences.getSettings().getLanguage()) {
		case EN:
			description = DbHelper.getInstance(getActivity()).getSportInfoBySportCode(sportItem.getCode()).aboutEn;
			break;
		case FR:
			description = DbHelper.getInstance(getActivity()).getSportInfoBySportCode(sportItem.getCode()).aboutFr;
			break;
		case RU:
			description = DbHelper.getInstance(getActivity()).getSportInfoBySportCode(sportItem.getCode()).aboutRu;
			break;
		default:
			break;
		}
		contentText.setText(Html.fromHtml(description));
		switchButton = (Button) container.findViewById(R.id.switchContent);
		boxButton = container.findViewById(R.id.boxButton);
		newsLayout = (LinearLayout) container.findViewById(R.id.newsLayout);
		photoLayout = (LinearLayout) container.findViewById(R.id.photoLayout);
		videoLayout = (LinearLayout) container.findViewById(R.id.videoLayout);

		switchButton.setOnClickListener(this);
		newsLayout.setOnClickListener(this);
		photoLayout.setOnClickListener(this);
		videoLayout.setOnClickListener(this);

		// On tablets the expand/collapse box is hidden.
		if (AppUtils.isTablet(getActivity())) {
			boxButton.setVisibility(View.GONE);
		}

		setActionBarIconRes(sportItem.getIconRes());
		setActionBarTitleRes(sportItem.getTitleRes());
		// Must follow the view lookups above, because it writes to switchButton and contentText.
		applyExpanded(expanded);

		showProgressBar();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.switchContent:
			// Passes the current flag, which toggleExpanded inverts.
			toggleExpanded(expanded);
			break;
		case R.id.newsLayout:
			// Each media entry builds its fragment with the sport's icon and title plus a section
			// title, adds the sport item under "sport_type" to the new fragment's arguments, and
			// shows it as an inner fragment.
			Fragment newsListFragment = NewsListFragment.newInstance(new ActionBarInitData(sportItem.getIconRes(), sportItem.getTitleRes(), R.string.temp_news));
			newsListFragment.getArguments().putParcelable("sport_type", sportItem);
			showInnerFragment(newsListFragment);
			break;
		case R.id.photoLayout:
			Fragment photosFragment = PhotosFragment.newInstance(new ActionBarInitData(sportItem.getIconRes(), sportItem.getTitleRes(), R.string.temp_photos));
			photosFragment.getArguments().putParcelable("sport_type", sportItem);
			showInnerFragment(photosFragment);
			break;
		case R.id.videoLayout:
			Fragment videosFragment = VideosFragment.newInstance(new ActionBarInitData(sportItem.getIconRes(), sportItem.getTitleRes(), R.string.temp_videos));
			videosFragment.getArguments().putParcelable("sport_type", sportItem);
			showInnerFragment(videosFragment);
			break;
		default:
			break;
		}
		// The base class also receives every click, after this fragment's own handling.
		super.onClick(v);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_sport_tablet_about, container, false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Removes existing items before the base class prepares the menu.
		menu.clear();
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		setUserVisibleHint(true);
		if (scrollView != null) {
			// Saved only when the scroll view exists; onActivityCreated reads the same key back.
			outState.putIntArray("scroll_pos", new int[] { scrollView.getScrollX(), scrollView.getScrollY() });

		}
		outState.putBoolean(showFullDescriptionKey, expanded);
	}

	@Override
	public void onStart() {
		super.onStart();
		logFlurryEvent("\u0418\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u044f \u043e \u0432\u0438\u0434\u0435 \u0441\u043f\u043e\u0440\u0442\u0430");
	}

}
