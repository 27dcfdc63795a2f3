/*
 * Shows an athlete profile header with name, code, flag, sport, medals and a favourite icon, above
 * a bottom tab bar whose tabs swap a child fragment in the sub-content frame. bindAthlete fills
 * the header, reads the favourite-button flag from the arguments and opens the info tab. onClick
 * switches tabs by view id, and each tab receives the inherited profile as "athlete_full_data".
 * The favourite icon is set both by AthleteFavouriteClickListener and by TaggedValue events that
 * reach onAthleteFavouriteChanged.
 */
package com.sellelin.results.fragments.athletes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellelin.results.R;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.Athlete;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.extra.TaggedValue;
import com.sellelin.results.fragments.PhotosFragment;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.CountryFlags;

public class AthleteProfileFragment2 extends AthleteProfileFragment {

	private static final String ARG_USE_FAV_BTN = "use_fav_btn";

	/**
	 * The caller's bundle is changed in place: the action bar data and the flag are added, and
	 * that same bundle becomes the arguments.
	 */
	public static AthleteProfileFragment2 newInstance(Bundle bundle, boolean useFavBtn) {
		AthleteProfileFragment2 fragment = new AthleteProfileFragment2();

		bundle.putParcelable("action_bar_init_data", new ActionBarInitData(R.drawable.icon_athletes_selected, R.string.athletes_action_bar_title));
		bundle.putBoolean(ARG_USE_FAV_BTN, useFavBtn);

		fragment.setArguments(bundle);
		return fragment;
	}

	public static AthleteProfileFragment2 newInstance(String athleteCode, boolean useFavBtn) {

		AthleteProfileFragment2 fragment = new AthleteProfileFragment2();

		Bundle bundle = new Bundle();
		bundle.putString("athlete_code", athleteCode);
		bundle.putParcelable("action_bar_init_data", new ActionBarInitData(R.drawable.icon_athletes_selected, R.string.athletes_action_bar_title));
		bundle.putBoolean(ARG_USE_FAV_BTN, useFavBtn);
		fragment.setArguments(bundle);

		return fragment;
	}

	/**
	 * Read from the arguments in bindAthlete. Until then it is false, so setFavorite treats the
	 * icon as a plain marker.
	 */
	private boolean useFavButton = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_tablet_athletes_profile, null);
	}

	private void openFragment(Fragment fragment) {
		// Skips the swap when the view is gone or the layout has no sub-content frame. The commit
		// is asynchronous, so the child appears after the transaction runs.
		if (getView() != null && getView().findViewById(R.id.athleteProfileSubcontent) != null) {
			android.support.v4.app.FragmentManager fragmentManager = getChildFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.athleteProfileSubcontent, fragment);
			fragmentTransaction.commit();

		}
	}

	@Override
	protected void bindAthlete(Athlete athlete) {
		if (athlete == null) {
			return;
		}
		nameView.setText(athlete.getGivenNameEn() + " " + athlete.getFamilyNameEn());
		uidView.setText(String.valueOf(athlete.getOdfCode()));
		// The flag is chosen by the name of the country enum constant.
		CountryFlags.getInstance().bindFlag(flagContainer, athlete.getCountry().name());
		if (athlete.getSport() != null) {
			SportTypeItem sportType = SportTypes.findSportByCode(athlete.getSport().name());
			if (sportType != null) {
				sportIconView.setImageResource(sportType.getIconResId());
				sportView.setText(sportType.getTitleRes());
			}
		}
		// Must be read before setFavorite below, because that method branches on this flag.
		useFavButton = getArguments().getBoolean(ARG_USE_FAV_BTN, false);
		setFavorite(athlete.isFavorite());
		if (useFavButton) {
			favButton.setVisibility(View.VISIBLE);
			// A new listener is made on each bind and holds this athlete object, so each toggle
			// acts on it.
			favButton.setOnClickListener(new AthleteFavouriteClickListener(this, athlete));
		}

		addMedalIcons(athlete);

		// Each bind resets the tab bar to the info tab and reopens that tab.
		setTabSelected(R.id.athleteProfileInfo);
		Bundle bundle = new Bundle();
		bundle.putParcelable("athlete_full_data", profile);
		openFragment(AthleteTabletInfoFragment.newInstance(bundle));

	}

	@Override
	protected void setFavorite(boolean favorite) {
		// without the favourite button the icon only marks favourites
		if (!useFavButton) {
			favButton.setVisibility(favorite ? View.VISIBLE : View.GONE);
		} else {
			favButton.setImageResource(favorite ? R.drawable.favorites_title_on : R.drawable.favorites_title_off);
		}
	}

	/**
	 * Only the child whose id matches is selected, and null children are skipped.
	 */
	private void setTabSelected(int tabId) {
		for (int i = 0; i < bottomMenu.getChildCount(); i++) {
			View v = bottomMenu.getChildAt(i);
			if (v == null) {
				continue;
			}
			if (v.getId() == tabId) {
				v.setSelected(true);
			} else {
				v.setSelected(false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Bundle args = new Bundle();
		args.putParcelable("athlete_full_data", profile);

		// An id outside the four tabs still clears the selection of every tab, but opens nothing.
		setTabSelected(v.getId());
		switch (v.getId()) {
		case R.id.athleteProfileInfo:
			openFragment(AthleteTabletInfoFragment.newInstance(args));
			break;
		case R.id.athleteProfileSchedule:
			openFragment(AthleteTabletScheduleFragment.newInstance(args));
			break;
		case R.id.athleteProfileResults:
			openFragment(AthleteTabletResultsFragment.newInstance(args));
			break;
		case R.id.athleteProfilePhotos:
			// Only the photos tab also receives action bar data.
			args.putParcelable("action_bar_init_data", buildActionBarData(-1));
			if (AppUtils.isTablet(getActivity())) {
				openFragment(com.sellelin.results.fragments.favorites.TabletPhotosFragment.fromArguments(args));
			} else {
				openFragment(PhotosFragment.newInstance(args));
			}
			break;
		}
	}

	@com.squareup.otto.Subscribe
	public void onAthleteFavouriteChanged(TaggedValue event) {
		// the event identifies the athlete by first name, last name and sport
		if (profile != null && profile.getAthlete() != null) {
			// The names and sport are joined without separators. With no sport, the key is just
			// the two names.
			StringBuilder buf = new StringBuilder();
			buf.append(profile.getAthlete().getGivenNameEn());
			buf.append(profile.getAthlete().getFamilyNameEn());
			if (profile.getAthlete().getSport() != null) {
				buf.append(profile.getAthlete().getSport().name());
			}
			if (!buf.toString().equals(event.text)) {
				return;
			}
		} else {
			return;
		}
		// The icon is drawn as set when the event's enabled is false, and as cleared when it is
		// true.
		if (!event.enabled) {
			setFavorite(true);
		} else {
			setFavorite(false);
		}
	}
}
