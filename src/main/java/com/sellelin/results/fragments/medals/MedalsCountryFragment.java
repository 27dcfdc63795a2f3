/*
 * Shows one country's medals, listed by sport. The country name comes from the fragment arguments.
 * The header shows today's date, the flag and the name, with placeholders until loading ends.
 * MedalsLoaderCallbacks then fills the adapter and the totals, and re-applies the remembered sort
 * mode. The gold, silver, bronze and name headers change the sort. The share menu item opens a
 * SharePopup, whose chosen action comes back to onAction; onAction sums the medals across all rows
 * and posts them. Tapping a row opens SportAthletesFragment for that row and this country.
 */
package com.sellelin.results.fragments.medals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.flurry.android.FlurryAgent;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.entity.CountryMedalCount;
import com.sellelin.results.fragments.medals.adapter.CountrySportsAdapter;
import com.sellelin.results.fragments.medals.adapter.CountrySportsSortOrder;
import com.sellelin.results.social.ContentType;
import com.sellelin.results.social.SharePopup;
import com.sellelin.results.social.SocialAction;
import com.sellelin.results.social.SocialCallback;
import com.sellelin.results.social.SocialNetwork;
import com.sellelin.results.social.SocialSharer;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.CountryFlags;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Фрагмент вывода информации о медалях одной страны
 * 
 */
public class MedalsCountryFragment extends SherlockFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
		SocialCallback {

	/**
	 * Argument key whose string value is the country name; onCreate reads it into countryName.
	 */
	public static final String FRAGMENT_DATA_KEY = "fragment_data";
	/**
	 * Saved-state key for sortMode, so the chosen sort survives recreation.
	 */
	private static final String LAST_SELECTED_KEY = "last_selected_selection";

	/** шаблон заголовка */
	private View flagView;
	private TextView dayView;
	private TextView monthView;
	private TextView weekdayView;
	private TextView titleView;
	/**
	 * Package-private because MedalsLoaderCallbacks writes the loaded total here.
	 */
	TextView totalMedalsView;
	TextView sportsCountView;

	/** варианты сортировки */
	private ImageView goldSortView;
	private ImageView silverSortView;
	private ImageView bronzeSortView;
	private TextView sportTitleSortView;

	/** список с видами спорта */
	ListView sportsList;

	/**
	 * Stays null until loading succeeds; onClick ignores sort taps while it is null.
	 */
	CountrySportsAdapter adapter;

	/* Поделиться текущими данными через всплывающее окно с вариантами шаринга */
	private SharePopup shareHelper;
	private MenuItem.OnMenuItemClickListener shareMenuListener = new CountryMenuItemListener(this);
	
	
	/* последнее выбранное состояние сортировки */
	int sortMode = R.id.medalsCountryGoldSort;
	/**
	 * Used for the flag, the title, the loader request, the hashtags and the share URL. It stays
	 * null when the arguments lack FRAGMENT_DATA_KEY.
	 */
	String countryName;

	public static final MedalsCountryFragment newInstance() {
		return new MedalsCountryFragment();
	}

	/**
	 * Both share routes end here. The menu item's view is found in the activity by actionId and
	 * used as the popup anchor. shareHelper is created only in onActivityCreated, so this needs
	 * that step to have run.
	 */
	void shareFromView(int actionId){
		final View child = getActivity().findViewById(actionId);
		shareHelper.showFromFragment(this, child);
	}
	
	private void setShareSelected(boolean shareSelected) {
		sportTitleSortView.setSelected(shareSelected);
	}

	private void setSortSelected(boolean gold, boolean silver, boolean bronze) {
		goldSortView.setSelected(gold);
		silverSortView.setSelected(silver);
		bronzeSortView.setSelected(bronze);
	}

	/**
	 * The id is stored before the switch, so an id outside the four headers is still saved but
	 * changes neither the highlight nor the order. Only one header is highlighted at a time. For
	 * example, medalsCoutrySilverSort selects only silverSortView, clears the title header and
	 * sorts by silver. adapter must be non-null.
	 */
	final void applySortMode(int id) {
		sortMode = id;
		switch (id) {
		case R.id.medalsCountrySportTitleSort:
			setSortSelected(false, false, false);
			setShareSelected(true);
			adapter.setSortOrder(CountrySportsSortOrder.SORT_BY_NAME);
			break;
		case R.id.medalsCountryGoldSort:
			setSortSelected(true, false, false);
			setShareSelected(false);
			adapter.setSortOrder(CountrySportsSortOrder.SORT_BY_GOLD);
			break;
		case R.id.medalsCoutrySilverSort:
			setSortSelected(false, true, false);
			setShareSelected(false);
			adapter.setSortOrder(CountrySportsSortOrder.SORT_BY_SILVER);
			break;
		case R.id.medalsCountryBronzeSort:
			setSortSelected(false, false, true);
			setShareSelected(false);
			adapter.setSortOrder(CountrySportsSortOrder.SORT_BY_BRONZE);
			break;
		}
	}

	/**
	 * Registers this fragment as the click listener of all four sort headers and the item listener
	 * of the list, so onClick and onItemClick handle those views.
	 */
	protected void bindViews(View view) {
		flagView = view.findViewById(R.id.medalsCountryFlag);
		dayView = (TextView) view.findViewById(R.id.medalsCountryDate);
		monthView = (TextView) view.findViewById(R.id.medalsCountryMonth);
		weekdayView = (TextView) view.findViewById(R.id.medalsCountryDay);
		titleView = (TextView) view.findViewById(R.id.medalsCountryTitle);

		totalMedalsView = (TextView) view.findViewById(R.id.medalsCountryTotalMedals);
		sportsCountView = (TextView) view.findViewById(R.id.medalsCountrySportsCount);

		sportsList = (ListView) view.findViewById(R.id.medalsCountrySprotsList);
		sportsList.setOnItemClickListener(this);

		goldSortView = (ImageView) view.findViewById(R.id.medalsCountryGoldSort);
		goldSortView.setOnClickListener(this);
		silverSortView = (ImageView) view.findViewById(R.id.medalsCoutrySilverSort);
		silverSortView.setOnClickListener(this);
		bronzeSortView = (ImageView) view.findViewById(R.id.medalsCountryBronzeSort);
		bronzeSortView.setOnClickListener(this);
		sportTitleSortView = (TextView) view.findViewById(R.id.medalsCountrySportTitleSort);
		sportTitleSortView.setOnClickListener(this);
	}

	
	@Override
		public void onAction(SocialAction action) {
			// While loading is still running the list has no adapter, so nothing is shared. The
			// cast holds because the loader only ever attaches a CountrySportsAdapter.
			final ListAdapter currentAdapter = sportsList.getAdapter();
			if(currentAdapter!=null){
				final CountrySportsAdapter csa = (CountrySportsAdapter) currentAdapter;
				final int itemsCount = csa.getCount();
				int gold = 0;
				int silver = 0;
				int bronze = 0;
				// Sums the counts across every sport row. For example, rows with gold 1 and 2 and
				// silver 0 and 3 give gold 3 and silver 3.
				for(int i=0;i<itemsCount;i++){
					CountryMedalCount item = csa.getItem(i);
					gold+=item.getGoldCount();
					silver+=item.getSilverCount();
					bronze+=item.getBronzeCount();
				}
				
				// The text is built as title, country name and a medal line, separated by CRLF,
				// followed by hashtags built from countryName.
				String textData = getString(R.string.socialCoutryMedalsTitle);
				textData+="\r\n";
				 textData+=CountryFlags.getInstance().getCountryName(getActivity(), countryName);
				 textData+="\r\n";
				 textData+=getString(R.string.gold)+" - "+String.valueOf(gold)+",";
				 textData+=getString(R.string.silver)+" - "+String.valueOf(silver)+",";
				 textData+=getString(R.string.bronze)+" - "+String.valueOf(bronze)+";";
				 textData+="\r\n"+SocialSharer.buildHashtags(new String[]{countryName}, null);
				
				
				/* 1. создаем */
				SocialSharer sharerSpecific = SocialSharer.createSharer(getActivity(), action);
				String shareLink = SocialSharer.buildUrl(getActivity(), ContentType.COUNTRY_MEDALS, countryName, null);
				String url = shareLink; 
				/* 2. получаем все необходимые данные для отправки */
				String title=getString(R.string.socialCoutryMedalsTitle);
				/* для ВК и Twitter заголовок не отправляется */
				if(sharerSpecific.getNetwork() == SocialNetwork.VKONTAKTE||sharerSpecific.getNetwork() == SocialNetwork.TWITTER){
					title = null;
				}
				/* 3. отправляем */
				sharerSpecific.shareCount(getActivity(), title, null, null, textData, url, -1);
			}
		}

	/**
	 * Runs from onCreateView, after onCreate has set countryName. The date is today's, in the
	 * default locale: a two-digit day, the month name in upper case, and the weekday name. The
	 * totals show "---" until the loader writes the real values.
	 */
	protected void populateHeader() {
		CountryFlags.getInstance().bindFlag(flagView, countryName);
		SimpleDateFormat sdf = new SimpleDateFormat("dd", Locale.getDefault());
		Date date = new Date();
		dayView.setText(sdf.format(date));

		sdf = new SimpleDateFormat("MMMM", Locale.getDefault());
		monthView.setText(sdf.format(date).toUpperCase(Locale.getDefault()));

		sdf = new SimpleDateFormat("EEEE", Locale.getDefault());
		weekdayView.setText(sdf.format(date));

		titleView.setText(CountryFlags.getInstance().getCountryName(getActivity(), countryName));

		totalMedalsView.setText("---");
		sportsCountView.setText("---");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Loader id 0 with a fresh callbacks object; the callbacks fill the adapter and the totals
		// when the result arrives.
		getLoaderManager().initLoader(0, null, new MedalsLoaderCallbacks(this));
		
		/* настраивем хелпер, выводящий варианты шаринга */
		shareHelper = new SharePopup(getActivity());
		shareHelper.setListener(this);
	}

	@Override
	public void onClick(View v) {
		// Sort taps are dropped until the adapter exists, so sortMode keeps its old value. The
		// loader applies that value after the data arrives.
		if (adapter != null)
			applySortMode(v.getId());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		// restore params
		if (savedInstanceState != null && savedInstanceState.containsKey(LAST_SELECTED_KEY)) {
			sortMode = savedInstanceState.getInt(LAST_SELECTED_KEY);
		}
		
		// get params
		if(getArguments() != null&&getArguments().containsKey(FRAGMENT_DATA_KEY)){
			countryName = getArguments().getString(FRAGMENT_DATA_KEY);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		// The menu is cleared first, and the medals menu is added only when online, so offline
		// there is no share item.
		menu.clear();
		if (SochiApp.isOnline())
			inflater.inflate(R.menu.menu_fragment_medals, menu);

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_medals_country_view, null);
		bindViews(view);
		populateHeader();
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Only acts when online and still attached. The row's getCountryName value goes under
		// "fragmetn_data_sport" and this fragment's country under "fragmetn_data_country".
		if (SochiApp.isOnline() && getActivity() != null) {
			final SportAthletesFragment nextFragment = SportAthletesFragment.newInstance();
			Bundle args = new Bundle();
			args.putString("fragmetn_data_sport",
					((CountrySportsAdapter) parent.getAdapter()).getItem(position).getCountryName());
			args.putString("fragmetn_data_country", countryName);
			nextFragment.setArguments(args);

			// Phones replace the main content_frame, while tablets replace only
			// frameMedalsContent. Putting the transaction on the back stack lets Back return here.
			int fr = R.id.content_frame;
			if (AppUtils.isTablet(getActivity()))
				fr = R.id.frameMedalsContent;

			getActivity().getSupportFragmentManager().beginTransaction()
					.replace(fr, nextFragment).addToBackStack(nextFragment.getClass().getName()).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// On phones the share item arrives here. On tablets onPrepareOptionsMenu gives the item
		// its own listener, which calls the same shareFromView.
		case R.id.menu_frt_medals_share:
			shareFromView(item.getItemId());
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}

	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {

		menu.clear();
		if (SochiApp.isOnline()) {
			((MainActivity) getActivity()).getSupportMenuInflater().inflate(R.menu.menu_fragment_medals, menu);

			if (AppUtils.isTablet(getActivity())) {
				MenuItem menuItem = menu.findItem(R.id.menu_frt_medals_share);
				menuItem.setOnMenuItemClickListener(shareMenuListener);
			}
		}

		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// sortMode is saved unless it is -1.
		if (sortMode != -1) {
			outState.putInt(LAST_SELECTED_KEY, sortMode);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();

		// Logs the event on every start, including returns from the back stack.
		FlurryAgent.logEvent("Медали: данные по стране");
	}

}
