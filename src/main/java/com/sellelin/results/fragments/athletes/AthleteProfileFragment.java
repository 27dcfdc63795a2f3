/*
 * Shows one athlete's profile screen: it starts from a partial athlete record, loads the full
 * profile through a loader, and fills the views with that profile. onCreate builds `profile` from
 * saved state or from the arguments and starts loader 0. onViewCreated binds the views and shows
 * whatever `profile` already holds. When loading finishes, onAthleteLoaded swaps in the full
 * profile and hands rebinding to AthleteHostHandler. The bottom menu buttons open results,
 * schedule, photos and info screens, each given the full profile. Share actions build a text
 * summary from the displayed views.
 */
package com.sellelin.results.fragments.athletes;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.Athlete;
import com.sellelin.results.entity.AthleteProfile;
import com.sellelin.results.entity.CountryCode;
import com.sellelin.results.entity.SportCode;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.extra.EventBus;
import com.sellelin.results.fragments.BaseResultsFragment;
import com.sellelin.results.fragments.PhotosFragment;
import com.sellelin.results.fragments.favorites.TabletPhotosFragment;
import com.sellelin.results.social.ContentType;
import com.sellelin.results.social.SocialAction;
import com.sellelin.results.social.SocialNetwork;
import com.sellelin.results.social.SocialSharer;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.CountryFlags;
import com.sellelin.results.util.DateFormatter;
import com.sellelin.results.util.ErrorHandler;
import com.sellelin.results.util.ImageOptions;
import com.sellelin.results.util.ResultFormatter;

import java.util.Calendar;

/**
 * Acts as its own loader callback and its own click listener for every bottom menu button, so
 * onClick must branch on the view id.
 */
public class AthleteProfileFragment
        extends BaseResultsFragment
        implements LoaderManager.LoaderCallbacks, View.OnClickListener {

    /**
     * Argument key for a partial Athlete parcel; onCreate uses it when no athlete code is given.
     */
    public static final String ATHLETE_DATA_KEY = "athlete_data";
    /**
     * Key for the full AthleteProfile, used both in saved instance state and in the arguments
     * passed to the child screens.
     */
    public static final String ATHLETE_FULL_DATA_KEY = "athlete_full_data";
    /**
     * Argument key for an athlete code string; onCreate gives it priority over ATHLETE_DATA_KEY.
     */
    public static final String ATHLETE_CODE_KEY = "athlete_code";
    private static final String TAG = AthleteProfileFragment.class.getSimpleName();
    protected TextView nameView;
    protected TextView uidView;
    protected TextView sportView;
    private ImageView photoView;
    protected ImageView sportIconView;
    private LinearLayout medalsContainer;
    private TextView birthDateView;
    private TextView birthPlaceView;
    private TextView heightView;
    private TextView weightView;
    private TextView placeView;
    private View olympicRecordView;
    private View worldRecordView;
    private View sportMoreView;
    protected View flagContainer;
    private View goldenBackgroundView;
    protected ImageView favButton;
    protected ViewGroup bottomMenu;
    /**
     * Current profile; it is replaced whole when the loader delivers and is saved in
     * onSaveInstanceState.
     */
    protected AthleteProfile profile;
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;

    /**
     * Built when the field is initialised and attached to the share item in onPrepareOptionsMenu,
     * on tablets only.
     */
    private MenuItem.OnMenuItemClickListener shareMenuListener = new ShareMenuItemListener(this);

    /**
     * Adds the athletes action bar icon and title to the caller's bundle, so `args` must not be
     * null, and it is changed in place.
     */
    public static AthleteProfileFragment newInstance(Bundle args) {
        AthleteProfileFragment athleteProfileFragment = new AthleteProfileFragment();

        args.putParcelable(
                "action_bar_init_data", new ActionBarInitData(
                        R.drawable.icon_athletes_selected,
                        R.string.athletes_action_bar_title
                )
        );
        athleteProfileFragment.setArguments(args);

        return athleteProfileFragment;
    }

    /**
     * Same as newInstance but starts from a bare code; onCreate resolves it through the database.
     */
    public static AthleteProfileFragment newInstanceByCode(String athleteCode) {
        AthleteProfileFragment athleteProfileFragment = new AthleteProfileFragment();

        Bundle args = new Bundle();
        args.putString(ATHLETE_CODE_KEY, athleteCode);
        args.putParcelable(
                "action_bar_init_data", new ActionBarInitData(
                        R.drawable.icon_athletes_selected,
                        R.string.athletes_action_bar_title
                )
        );
        athleteProfileFragment.setArguments(args);

        return athleteProfileFragment;
    }

    /**
     * Fills every profile view from `profile` and can run before the full profile has loaded.
     * Views must already be bound by bindViews.
     */
    void bindProfile(AthleteProfile profile) {
        //bind athlete
        bindAthlete(profile.getAthlete());

        Context context;

        // When the fragment is detached, the application context is used so resource lookups still
        // work.
        if(getActivity() == null) {
            context = SochiApp.getInstance();
        } else {
            context = getActivity();
        }

        //bind birthday
        if (profile.getBirthDate() != null) {
            // The text is the formatted birth date followed by the age in whole years in
            // parentheses, computed against the current time, e.g. "<date> (25)".
            StringBuilder sb = new StringBuilder();
            sb.append(DateFormatter.formatDateDots(context, profile.getBirthDate()));
            sb.append(" (").append(
                    DateFormatter.countYearsBetween(profile.getBirthDate(), Calendar.getInstance())
            ).append(")");

            birthDateView.setText(sb.toString());
        } else {
            birthDateView.setText(null);
        }
        //birth place
        birthPlaceView.setText(profile.getBirthPlace());
        //height
        if (profile.getHeight() != 0) {
            String height = context.getResources().getString(R.string.height_cm, profile.getHeight());
            heightView.setText(height);
        } else {
            heightView.setText("---");
        }
        //weight
        if (profile.getWeight() != 0) {
            String weight = context.getResources().getString(R.string.weight_kg, profile.getWeight());
            weightView.setText(weight);
        } else {
            weightView.setText("---");
        }

        //golden background
        if (profile.getAthlete().getGold() > 0) {
            goldenBackgroundView.setVisibility(View.VISIBLE);
        } else {
            goldenBackgroundView.setVisibility(View.INVISIBLE);
        }

        //OR and WR icons
        olympicRecordView.setVisibility(profile.getResults().isOfficial() ? View.VISIBLE : View.INVISIBLE);
        worldRecordView.setVisibility(profile.getResults().isCompleted() ? View.VISIBLE : View.INVISIBLE);

        //sport type
        if (profile.getSports() != null && profile.getSports().length >= 2) {
            sportMoreView.setVisibility(View.VISIBLE);
            sportMoreView.setOnClickListener(new SportTypeCycler(this, profile.getSports()));
        } else {
            sportMoreView.setVisibility(View.INVISIBLE);
        }

        //photo
        if (profile.getFullName() == null) {
            if (profile.getCategory() != null) {
                photoView.setImageResource(profile.getCategory().getImageResId());
            }
        } else {
            imageLoader.displayImage(profile.getFullName(), photoView, displayOptions);
        }
    }

    /**
     * Looks up every view once; the fields stay null until this runs, so bindProfile and onAction
     * depend on it.
     */
    private void bindViews(View v) {
        nameView = (TextView) v.findViewById(R.id.athleteProfileName);
        uidView = (TextView) v.findViewById(R.id.athleteProfileUid);
        uidView.setVisibility(View.GONE);
        flagContainer = v.findViewById(R.id.athleteFlagContainer);
        sportView = (TextView) v.findViewById(R.id.athleteProfileSport);
        photoView = (ImageView) v.findViewById(R.id.athleteProfilePhoto); 
        sportIconView = (ImageView) v.findViewById(R.id.athleteProfileSportIcon);
        medalsContainer = (LinearLayout) v.findViewById(R.id.athleteProfileMedalsContainer);

        birthDateView = (TextView) v.findViewById(R.id.athleteProfileDateOfBirdth);
        birthPlaceView = (TextView) v.findViewById(R.id.athleteProfileBirdthPlace);

        heightView = (TextView) v.findViewById(R.id.athleteProfileGrowth);
        weightView = (TextView) v.findViewById(R.id.athleteProfileWeight);
        placeView = (TextView) v.findViewById(R.id.athleteProfilePlace);

        olympicRecordView = v.findViewById(R.id.athleteProfileOR);
        worldRecordView = v.findViewById(R.id.athleteProfileWR);
        sportMoreView = v.findViewById(R.id.athleteProfileSportMore);

        goldenBackgroundView = v.findViewById(R.id.goldenBackground);

        favButton = (ImageView) v.findViewById(R.id.athleteProfileBtnFav);
        bottomMenu = (ViewGroup) v.findViewById(R.id.athleteProfileBottomMenu);

        // Every direct child of the bottom menu is routed to onClick. A child whose id has no case
        // there does nothing.
        int n = bottomMenu.getChildCount();
        for (int i = 0; i < n; i++) {
            View childB = bottomMenu.getChildAt(i);
            childB.setOnClickListener(this);
        }
    }

    /**
     * Replaces the main content frame and names the back stack entry after the fragment class. The
     * host must be a MainActivity or the cast throws.
     */
    private void openFragment(Fragment fragment) {
        ((MainActivity) getActivity()).getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commit();
    }

    /**
     * A failed load hides the progress bar, but the error is shown only while the app reports
     * itself offline; otherwise the failure passes silently.
     */
    public void onAthleteLoaded(Loader<LoaderResult<Object>> loader, LoaderResult<Object> result) {
        Exception error = result.getError();
        hideProgressBar();
        if (error != null) {
            if (SochiApp.isOffline()) {
                ErrorHandler.showError(getActivity(), error);
            }
        } else {
            Object toshow = result.getResult();
            if (toshow instanceof AthleteProfile) {
                // The favorite flag is carried over from the old profile's athlete, so the user's
                // local choice survives the reload.
                AthleteProfile tmp = profile;
                profile = (AthleteProfile) toshow;
                profile.getAthlete().setFavorite(tmp.getAthlete().isFavorite());
                // Rebinding is not done here; an empty message goes to a new AthleteHostHandler
                // for this fragment.
                new AthleteHostHandler(this).sendEmptyMessage(0);
            }
        }
    }

	/**
	 * A null athlete leaves all athlete views unchanged. The name is shown as the family name, a
	 * line break, then the given name.
	 */
	protected void bindAthlete(Athlete athlete) {
		if(athlete != null) {
			nameView.setText(athlete.getFamilyNameEn() + "\n" + athlete.getGivenNameEn());
			uidView.setText(String.valueOf(athlete.getOdfCode()));

			//country flag
			CountryFlags.getInstance().bindFlag(flagContainer, athlete.getCountry().name());

			//sport
			if (athlete.getSport() != null) {
				// An unrecognised sport code leaves the sport icon and title views in whatever
				// state they had before.
				SportTypeItem bigSport = SportTypes.findSportByCode(athlete.getSport().name());
				if (bigSport != null) {
					sportIconView.setImageResource(bigSport.getIconRes());
					sportView.setText(bigSport.getTitleRes());

					sportIconView.setVisibility(View.VISIBLE);
					sportView.setVisibility(View.VISIBLE);
				}
			} else {
				sportIconView.setVisibility(View.INVISIBLE);
				sportView.setVisibility(View.INVISIBLE);
			}

			//fav
			setFavorite(athlete.isFavorite());
			// A fresh listener captures this exact Athlete object, so toggling changes the
			// instance held in `profile`.
			favButton.setOnClickListener(new FavoriteClickListener(this, athlete));

			//medals
			if(getActivity() != null) {
				addMedalIcons(athlete);
			}
		}
	}

    /**
     * Builds the share text from what the views currently show: name, birth date, birthplace,
     * country, then height and weight when they are non-zero, and one line per recognised sport.
     * It then adds hashtags and a link to the athlete page.
     */
    @Override
    public void onAction(SocialAction action) {
        StringBuilder shareBuilder = new StringBuilder();
        Resources resources = this.getResources();

        String name = (String) nameView.getText();
        CharSequence date = birthDateView.getText();
        CharSequence birthPlace = birthPlaceView.getText();
        shareBuilder.append(name);
        shareBuilder.append("\n").append(resources.getString(R.string.athletes_profile_date)).append(date);
        shareBuilder.append("\n").append(resources.getString(R.string.athletes_profile_birthplace)).append(birthPlace);

        String countryName =
                CountryFlags.getInstance().getCountryName(getActivity(), profile.getAthlete().getCountry().name());

        shareBuilder.append("\n").append(countryName);
        if (profile.getHeight() != 0) {
            shareBuilder.append("\n").append(resources.getString(R.string.athletes_profile_growth)).append(": ").append(resources.getString(R.string.height_cm, profile.getHeight()));
        }
        if (profile.getWeight() != 0) {
            shareBuilder.append("\n").append(resources.getString(R.string.athletes_profile_weight)).append(resources.getString(R.string.weight_kg, profile.getWeight()));
        }
        if (profile.getSports() != null) {
            SportCode[] sportCodes = profile.getSports();
            for (SportCode code : sportCodes) {
                SportTypeItem bigSport = SportTypes.findSportByCode(code.name());
                if (bigSport != null) {
                    shareBuilder.append("\n").append(resources.getString(bigSport.getTitleRes())).append("\n");
                }
            }
        }
        BitmapDrawable bitmapDrawable = (BitmapDrawable) photoView.getDrawable();

        SocialSharer sharer = SocialSharer.createSharer(getActivity(), action);
        // VKontakte and Twitter get no image caption; the other networks get the athlete's name.
        String textForImageSharing = (sharer.getNetwork() == SocialNetwork.VKONTAKTE || sharer.getNetwork() == SocialNetwork.TWITTER) ? null : name;

        String aliasEnglish = null;
        SportTypeItem shareSport = profile.getAthlete().getSport() != null
                ? SportTypes.findSportByCode(profile.getAthlete().getSport().name()) : null;
        // The English sport alias for the hashtags comes from the para table when
        // AppConfig.paraMode is on. Enum valueOf throws IllegalArgumentException if the sport code
        // has no matching constant.
        if (shareSport != null) {
            if (AppConfig.paraMode)
                aliasEnglish = DbHelper.SportAliasPara.valueOf(shareSport.getCode()).getAliasEn();
            else
                aliasEnglish = DbHelper.SportAlias.valueOf(shareSport.getCode()).getAliasEn();
        }

        shareBuilder.append("\r\n").append(
                SocialSharer.buildHashtags(new String[]{profile.getAthlete().getCountry().name()}, aliasEnglish)
        );
        String url = SocialSharer.buildUrl(getActivity(), ContentType.ATHLETE_INFO,
                String.valueOf(profile.getAthlete().getOdfCode()), null
        );

        // Facebook is given the photo source string from fullName; every other network is given
        // the drawable currently shown in photoView.
        if (sharer.getNetwork() == SocialNetwork.FACEBOOK) {
            sharer.shareImage(getActivity(), textForImageSharing, null, null,
                    shareBuilder.toString(), url, profile.getFullName()
            );
        } else {
            sharer.shareDrawable(getActivity(), textForImageSharing, null, null,
                    shareBuilder.toString(), url, bitmapDrawable
            );
        }

    }

	/**
	 * Clears the container and then adds gold, silver and bronze icons in that order. Tags are
	 * offset per colour: gold i, silver 10+i, bronze 100+i. For example, 2 gold, 1 silver and 1
	 * bronze give tags 0, 1, 10, 100. A count of zero adds nothing.
	 */
	protected void addMedalIcons(Athlete athlete) {
		medalsContainer.removeAllViews();

		int resId = R.drawable.medals_gold;
		for (int i = 0; i < athlete.getGold(); i++) {
			ImageView iv = new ImageView(getActivity());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

			iv.setLayoutParams(lp);
			iv.setTag(Integer.valueOf(i));
			iv.setImageResource(resId);
			medalsContainer.addView(iv);
		}

		resId = R.drawable.medals_silver;
		for (int i = 0; i < athlete.getSilver(); i++) {
			ImageView iv = new ImageView(getActivity());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

			iv.setLayoutParams(lp);
			iv.setTag(Integer.valueOf(i + 10));
			iv.setImageResource(resId);
			medalsContainer.addView(iv);
		}

		resId = R.drawable.medals_bronze;
		for (int i = 0; i < athlete.getBronze(); i++) {
			ImageView iv = new ImageView(getActivity());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
			iv.setLayoutParams(lp);
			iv.setTag(Integer.valueOf(100 + i));
			iv.setImageResource(resId);
			medalsContainer.addView(iv);
		}
	}

	protected void setFavorite(boolean fav) {
		favButton.setImageResource(
                fav ? R.drawable.favorites_title_on
                        : R.drawable.favorites_title_off
        );
	}

    /**
     * The icon and main title are fixed; only the subtitle resource changes for each child screen.
     */
    protected ActionBarInitData buildActionBarData(int titleRes) {
        return new ActionBarInitData(
                R.drawable.icon_athletes_selected,
                R.string.athletes_action_bar_title,
                titleRes
        );
    }

    /**
     * Every child screen receives the full profile under ATHLETE_FULL_DATA_KEY, plus an action bar
     * subtitle for its section.
     */
    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        args.putParcelable(ATHLETE_FULL_DATA_KEY, profile);

        switch (view.getId()) {
            case R.id.athleteProfileResults:
                args.putParcelable("action_bar_init_data", buildActionBarData(R.string.athletes_profile_resulsts));
                openFragment(AthleteResultsFragment.newInstance(args));
                break;
            case R.id.athleteProfileSchedule:
                args.putParcelable("action_bar_init_data", buildActionBarData(R.string.athletes_profile_schedule));
                openFragment(AthleteScheduleFragment.newInstance(args));
                break;
            case R.id.athleteProfilePhotos:
                args.putParcelable("action_bar_init_data", buildActionBarData(R.string.athletes_profile_photos));
                // Tablets use the tablet photo layout fragment; phones use the regular one.
                if (AppUtils.isTablet(getActivity())) {
                    openFragment(TabletPhotosFragment.fromArguments(args));
                } else {
                    openFragment(PhotosFragment.newInstance(args));
                }
                break;
            case R.id.athleteProfileInfo:
                args.putParcelable("action_bar_init_data", buildActionBarData(R.string.athletes_profile_info));
                openFragment(AthleteInfoFragment.newInstance(args));
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Athlete athlete = null;
        // The order matters: a code argument overrides any athlete parcel. If the code is not in
        // the database, a placeholder with that code, country NA and empty names is built so the
        // loader can still run.
        if (getArguments() != null) {
            if (getArguments().containsKey("action_bar_init_data")) {
                applyActionBarData((ActionBarInitData) getArguments().getParcelable("action_bar_init_data"));
            }
            if (this.getArguments().containsKey(ATHLETE_DATA_KEY)) {
                athlete = (Athlete) getArguments().getParcelable(ATHLETE_DATA_KEY);
            }
            if (getArguments().containsKey(ATHLETE_CODE_KEY)) {
                athlete = DbHelper.getInstance(getActivity())
                        .getAthleteByODF(
                                getArguments().getString(ATHLETE_CODE_KEY)
                        );

                if(athlete == null) {
                    athlete = new Athlete();
                    // Integer.parseInt throws NumberFormatException if the code string is not a
                    // decimal integer.
                    athlete.setOdfCode(Integer.parseInt(getArguments().getString(ATHLETE_CODE_KEY )));
                    athlete.setCountry(CountryCode.NA);
                    athlete.setGivenNameEn("");
                    athlete.setFamilyNameEn("");
                }
            }
            if (athlete == null) {
                Log.e(TAG, "Didn't receive athlete param");
            }
        }
        // A saved profile takes precedence over the athlete from the arguments, so a restored
        // fragment skips the argument-only state.
        if (savedInstanceState != null && savedInstanceState.containsKey(ATHLETE_FULL_DATA_KEY)) {
            profile = (AthleteProfile) savedInstanceState.getParcelable(ATHLETE_FULL_DATA_KEY);
        } else {
            profile = new AthleteProfile();
            profile.setAthlete(athlete);
        }
        displayOptions = ImageOptions.athleteOptions();
        imageLoader = ImageLoader.getInstance();

        // Loader id 0 on the fragment's own loader manager; results come back through
        // onLoadFinished.
        showProgressBar();
        getLoaderManager().initLoader(0, null, this);

        // The athlete warning is shown on phones only.
        if(!AppUtils.isTablet(getActivity())){
            ResultFormatter.showAthleteWarning(getActivity());
        }
    }

	@Override
	public Loader<LoaderResult<Object>> onCreateLoader(int arg0, Bundle arg1) {
		Loader<LoaderResult<Object>> loader = null;
		// Without an athlete this returns null and no profile request is made. The code sent is
		// the numeric code as a string.
		if(profile.getAthlete() != null) {
			String code = profile.getAthlete().getOdfCode() + "";
			loader = ResultsApi.getInstance().loadAthleteProfile(getActivity(), code);
		}
		return loader;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first keeps only the medals menu, whatever the activity or other fragments
		// added.
		menu.clear();
		inflater.inflate(R.menu.menu_fragment_medals, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_athletes_profile, null);

		return v;
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// Raw-typed callback; it casts to the LoaderResult type that onCreateLoader's loader
		// produces.
		onAthleteLoaded((Loader<LoaderResult<Object>>) loader, (LoaderResult<Object>) data);
	}

	@Override
	public void onLoaderReset(Loader arg0) {
	}
	@Override
	public void onPause() {
		super.onPause();
		// Paired with the register in onResume, so the fragment receives bus events only while
		// resumed.
		EventBus.getInstance().unregister(this);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// The menu is rebuilt on every prepare through the MainActivity's inflater, so the host
		// must be a MainActivity.
		menu.clear();
		((MainActivity) getActivity()).getSupportMenuInflater().inflate(R.menu.menu_fragment_medals, menu);

		if (AppUtils.isTablet(getActivity())) {
			MenuItem shareItem = menu.findItem(R.id.menu_frt_medals_share);
			shareItem.setOnMenuItemClickListener(shareMenuListener);
		}
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onResume() {
		super.onResume();
		updateActionBar();
		EventBus.getInstance().register(this);
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Read back in onCreate under the same key.
		outState.putParcelable(ATHLETE_FULL_DATA_KEY, profile);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Logs an analytics event each time the profile screen starts.
		com.flurry.android.FlurryAgent.logEvent("Атлеты: профиль атлета");
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views must be bound before the profile is bound; bindProfile writes straight into these
		// fields.
		bindViews(view);
		bindProfile(profile);

	}
}
