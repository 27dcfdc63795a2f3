/*
 * Shows one athlete's profile header and opens that athlete's results, schedule, photos or info
 * screens, all driven by an AthleteProfile passed in the arguments. onCreate reads the profile and
 * the action bar data. onViewCreated binds the name, sport icon and flag and makes each
 * bottom-menu child a click target, and onResume writes the stored action bar resources into the
 * custom action bar view. onActivityCreated creates the SharePopup that the share menu item opens,
 * anchored on that item's view, and buildShareText turns the profile into a multi-line summary
 * that ends in hashtags.
 */
package com.sellelin.results.fragments.athletes;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.Athlete;
import com.sellelin.results.entity.AthleteProfile;
import com.sellelin.results.entity.SportCode;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.PhotosFragment;
import com.sellelin.results.social.SharePopup;
import com.sellelin.results.social.SocialAction;
import com.sellelin.results.social.SocialCallback;
import com.sellelin.results.social.SocialSharer;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.CountryFlags;
import com.sellelin.results.util.DateFormatter;

import java.util.Calendar;
import java.util.Locale;

public class AthleteProfileFragment3 extends SherlockFragment
		implements View.OnClickListener, SocialCallback {

	/**
	 * The same key carries each child screen's action bar data, which createInitData builds.
	 */
	public static final String ARG_ACTION_BAR_INIT_DATA = "action_bar_init_data";

	/**
	 * -1 means unset; updateActionBar then hides the icon and the subtitle and shows an empty
	 * title.
	 */
	private int actionBarIconRes = -1;

	private int actionBarTitleRes = -1;

	private int actionBarSubtitleRes = -1;

	protected ActionBarInitData actionBarInitData;

	private TextView athleteNameView;

	private TextView uidView;

	private ImageView sportIconView;

	private View flagContainer;

	private ViewGroup bottomMenu;

	/**
	 * Set in onCreate from the "athlete_full_data" argument and passed on to every child screen.
	 */
	protected AthleteProfile athleteProfile;

	/**
	 * Created in onActivityCreated, so the share menu item depends on that step having run.
	 */
	private SharePopup flagManager;

	private MainActivity getMainActivity() {
		return (MainActivity) getActivity();
	}

	/**
	 * The sport icon is set only when the sport code matches a known SportTypeItem; otherwise the
	 * layout's icon stays. The name is the given and family names joined by a space and
	 * upper-cased with the default locale. The ODF code is written to uidView, which is then
	 * hidden, and the flag is looked up by the country constant's name.
	 */
	private void bindAthlete(Athlete athlete) {
		SportTypeItem sportTypeItem = athlete.getSport() == null ? null :
				SportTypes.findSportByCode(athlete.getSport().name());
		if (sportTypeItem != null) {
			sportIconView.setImageResource(sportTypeItem.getIconRes());
		}
		athleteNameView.setText(
				(athlete.getGivenNameEn() + " " + athlete.getFamilyNameEn()).toUpperCase(Locale
						.getDefault()));
		uidView.setText(String.valueOf(athlete.getOdfCode()));
		uidView.setVisibility(View.GONE);
		CountryFlags.getInstance().bindFlag(flagContainer,
				athlete.getCountry().name());
	}

	/**
	 * Anchors the popup on the activity view whose id equals the menu item id, that is, the action
	 * bar's view for the share item.
	 */
	private void shareMenuItem(int menuId) {
		View view = getActivity().findViewById(menuId);
		flagManager.showFromFragment(this, view);
	}

	/**
	 * Child screens share the athletes icon and title and differ only in subtitle; for example,
	 * the results screen gets athletes_profile_resulsts.
	 */
	private ActionBarInitData createInitData(int fragmentSubtitleStringId) {
		return new ActionBarInitData(R.drawable.icon_athletes_selected, R.string.athletes_action_bar_title,
				fragmentSubtitleStringId);
	}

	public AthleteProfileFragment3() {
	}

	public void setActionBarIcon(int actionBarIcon) {
		this.actionBarIconRes = actionBarIcon;
	}

	public void setActionBarTitleRes(int actionBarTitle) {
		this.actionBarTitleRes = actionBarTitle;
	}

	/**
	 * Each child screen replaces content_frame and is added to the back stack under its class
	 * name, so Back returns to this profile and onResume restores this fragment's action bar.
	 */
	protected void showFragment(Fragment fragment) {
		getMainActivity()
				.getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.content_frame, fragment)
				.addToBackStack(fragment.getClass().getName())
				.commit();
	}

	/**
	 * Only copies the resource ids into fields; they take effect at the next updateActionBar,
	 * which onResume calls.
	 */
	protected void applyInitData(ActionBarInitData initData) {
		setActionBarIcon(initData.getIconRes());
		setActionBarTitleRes(initData.getTitleRes());
		setActionBarSubtitleRes(initData.getSubtitleRes());
	}

	/**
	 * Does nothing when the action bar has no custom view. For example, when actionBarSubtitleRes
	 * is -1, the subtitle gets empty_sting and is hidden.
	 */
	protected void updateActionBar() {
		View customNav = getSherlockActivity().getSupportActionBar()
				.getCustomView();
		if (customNav != null) {
			((ImageView) customNav.findViewById(R.id.icActionBarFragmentIcon))
					.setImageResource(actionBarIconRes != -1 ? actionBarIconRes
							: R.drawable.ic_launcher);
			((TextView) customNav.findViewById(R.id.textActionBarTitle))
					.setText(actionBarTitleRes != -1 ? actionBarTitleRes
							: R.string.empty_sting);

			((TextView) customNav.findViewById(R.id.textActionBarSubTitle))
					.setText(actionBarSubtitleRes != -1 ? actionBarSubtitleRes
							: R.string.empty_sting);

			customNav.findViewById(R.id.icActionBarFragmentIcon)
					.setVisibility(
							actionBarIconRes != -1 ? View.VISIBLE : View.GONE);
			customNav.findViewById(R.id.textActionBarSubTitle).setVisibility(
					actionBarSubtitleRes != -1 ? View.VISIBLE : View.GONE);
			// On tablets, the two calendar items are hidden whenever the custom view contains
			// them; each is checked for null first.
			if (AppUtils.isTablet(getActivity())) {
				if (customNav.findViewById(R.id.icActionBarTabletCalendarMenuItemOk) != null) {
					customNav.findViewById(
							R.id.icActionBarTabletCalendarMenuItemOk)
							.setVisibility(View.GONE);
				}
				if (customNav.findViewById(R.id.icActionBarTabletCalendarMenuItemShow) != null) {
					customNav.findViewById(
							R.id.icActionBarTabletCalendarMenuItemShow)
							.setVisibility(View.GONE);
				}

			}
			customNav.invalidate();
		}
	}

	public void setActionBarSubtitleRes(int subtitle) {
		this.actionBarSubtitleRes = subtitle;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// setListener(this) routes share results to onAction, which does nothing with them.
		flagManager = new SharePopup(getActivity());
		flagManager.setListener(this);
	}

	@Override
	public void onAction(SocialAction action) {
	}

	@Override
	public void onClick(View v) {
		// Every child screen receives the full profile plus its own action bar data; a click from
		// a view with any other id only builds this bundle.
		Bundle args = new Bundle();
		args.putParcelable("athlete_full_data", athleteProfile);
		switch(v.getId()){
			case R.id.athleteProfileResults:
				args.putParcelable(ARG_ACTION_BAR_INIT_DATA, createInitData(R.string.athletes_profile_resulsts));
				showFragment(AthleteResultsFragment.newInstance(args));
				break;
			case R.id.athleteProfileSchedule:
				args.putParcelable(ARG_ACTION_BAR_INIT_DATA, createInitData(R.string.athletes_profile_schedule));
				showFragment(AthleteScheduleFragment.newInstance(args));
				break;
			case R.id.athleteProfilePhotos:
				args.putParcelable(ARG_ACTION_BAR_INIT_DATA, createInitData(R.string.athletes_profile_photos));
				showFragment(PhotosFragment.newInstance(args));
				break;
			case R.id.athleteProfileInfo:
				args.putParcelable(ARG_ACTION_BAR_INIT_DATA, createInitData(R.string.athletes_profile_info));
				showFragment(AthleteInfoFragment.newInstance(args));
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		// Both parcelables must be present for either to be applied; onViewCreated dereferences
		// athleteProfile, so callers must pass both.
		if (getArguments() != null
				&& getArguments().getParcelable(ARG_ACTION_BAR_INIT_DATA) != null &&
				getArguments().getParcelable("athlete_full_data")!=null) {
			actionBarInitData = getArguments().getParcelable(
					ARG_ACTION_BAR_INIT_DATA);
			applyInitData(actionBarInitData);
			athleteProfile = getArguments().getParcelable("athlete_full_data");
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first keeps items from earlier passes or other fragments from piling up;
		// onPrepareOptionsMenu inflates the same menu.
		menu.clear();
		inflater.inflate(R.menu.menu_fragment_medals, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the share item is handled here; other ids go to the superclass, and its answer is
		// returned.
		boolean handled = true;
		switch (item.getItemId()) {
			case R.id.menu_frt_medals_share:
				shareMenuItem(item.getItemId());
				break;
			default:
				handled = super.onOptionsItemSelected(item);
				break;
		}
		return handled;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Rebuilds the menu on every prepare pass with the activity's Sherlock inflater, so the
		// host must be a MainActivity.
		menu.clear();
		MainActivity activity = (MainActivity) getActivity();
		activity.getSupportMenuInflater().inflate(R.menu.menu_fragment_medals,
				menu);
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rewrites the shared action bar each time this fragment resumes, including after Back
		// from a child screen.
		updateActionBar();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Athlete athlete = athleteProfile.getAthlete();

		// On phones the flag is bound here and again in bindAthlete, with the same container and
		// country.
		if (!AppUtils.isTablet(getMainActivity())) {
			CountryFlags.getInstance().bindFlag(
					view.findViewById(R.id.athleteInfoFlagContainer),
					athlete.getCountry().name());
		}

		athleteNameView = (TextView) view.findViewById(R.id.athleteInfoName);
		uidView = (TextView) view.findViewById(R.id.athleteInfoUid);
		sportIconView = (ImageView) view.findViewById(R.id.athleteInfoSportIcon);
		flagContainer = view.findViewById(R.id.athleteInfoFlagContainer);
		bindAthlete(athlete);
		bottomMenu = (ViewGroup) view.findViewById(R.id.athleteInfoBottomMenu);
		// Every direct child of the bottom menu gets this fragment as its listener, and onClick
		// dispatches on the child's id.
		for (int i = 0; i < bottomMenu.getChildCount(); i++) {
			bottomMenu.getChildAt(i).setOnClickListener(this);
		}
	}

	/** The English hashtag alias of the athlete's sport, or null when the sport is missing or unknown. */
	protected static String sportAlias(Athlete athlete) {
		// DbHelper.SportAlias.valueOf throws IllegalArgumentException when a known sport code has
		// no alias constant.
		SportTypeItem sport = athlete.getSport() == null ? null : SportTypes.findSportByCode(athlete.getSport().name());
		return sport == null ? null : DbHelper.SportAlias.valueOf(sport.getCode()).getAliasEn();
	}

	/**
	 * The text holds, in order: the upper-cased name, the birth date with the age in brackets when
	 * a birth date exists, the birthplace, the country name, and height and weight when they are
	 * non-zero. Each known sport follows, then a CRLF and hashtags built from the country code and
	 * the sport alias, which may be null.
	 */
	protected String buildShareText() {
		StringBuilder stringBuilder = new StringBuilder();
		Resources resources = getResources();
		Athlete athlete = this.athleteProfile.getAthlete();
		stringBuilder.append((athlete.getGivenNameEn() + " " + athlete.getFamilyNameEn())
				.toUpperCase(Locale.getDefault()));
		if (athleteProfile.getBirthDate() != null) {
			String date = DateFormatter.formatDateDots(getActivity(),
					athleteProfile.getBirthDate());
			// The bracketed age is the number of years from the birth date to the current time,
			// for example a date followed by " (27)".
			date += " ("+ DateFormatter.countYearsBetween(
					athleteProfile.getBirthDate(), Calendar.getInstance()) + ")";
			stringBuilder.append("\n");
			stringBuilder.append(resources
					.getString(R.string.athletes_profile_date));
			stringBuilder.append(date);
		}
		stringBuilder.append("\n");
		stringBuilder.append(resources
				.getString(R.string.athletes_profile_birthplace));
		stringBuilder.append(athleteProfile.getBirthPlace());
		String country = CountryFlags.getInstance().getCountryName(getActivity(),
				athleteProfile.getAthlete().getCountry().name());
		stringBuilder.append("\n");
		stringBuilder.append(country);
		// A height or weight of zero is treated as unknown, and its line is left out.
		if (athleteProfile.getHeight() != 0) {
			stringBuilder.append("\n");
			stringBuilder.append(resources
					.getString(R.string.athletes_profile_growth))
					.append(": ");
			stringBuilder
					.append(resources.getString(R.string.height_cm,
							athleteProfile.getHeight()));
		}
		if (athleteProfile.getWeight() != 0) {
			stringBuilder.append("\n");
			stringBuilder.append(resources
					.getString(R.string.athletes_profile_weight));
			stringBuilder.append(resources.getString(R.string.weight_kg,
					athleteProfile.getWeight()));
		}
		if (athleteProfile.getSports() != null) {
			// Codes with no SportTypeItem are skipped; each sport name is followed by a newline,
			// so consecutive sports end up separated by a blank line.
			for (SportCode s : athleteProfile.getSports()) {
				SportTypeItem sport = SportTypes.findSportByCode(s.name());
				if (sport == null) {
					continue;
				}
				int sportNameStringId = sport.getTitleRes();
				stringBuilder.append("\n");
				stringBuilder.append(resources.getString(sportNameStringId));
				stringBuilder.append("\n");
			}
		}
		String alias = sportAlias(athleteProfile.getAthlete());

		stringBuilder
				.append("\r\n")
				.append(SocialSharer.buildHashtags(
						new String[] { athleteProfile.getAthlete().getCountry().name() }, alias));
		return stringBuilder.toString();
	}

	protected void onContentReady(int savedInstanceState) {
	}
}
