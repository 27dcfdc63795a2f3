/*
 * Base fragment for the results screens. It inflates a layout, applies action-bar data and button
 * flags from its arguments, and wires an optional four-button menu whose selection is kept in
 * saved state. It picks the detail fragment for a schedule item from the sport code, the device
 * type and the para flag, then swaps fragments either in the activity's content frame or in a
 * child frame tagged "tagInner". Helpers bind date headers, competition rows and two-team score
 * rows. Action-bar values stored through the setters reach the custom action-bar view only when
 * updateActionBar runs, which happens on every resume.
 */
package com.sellelin.results.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.MainActivity;
import com.sellelin.results.R;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportCode;
import com.sellelin.results.entity.SportOtherEventBaseData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.athletes.AthleteProfileFragment;
import com.sellelin.results.fragments.tabs.AlpineSkiingResultsFragment;
import com.sellelin.results.fragments.tabs.SportButtonListFragment;
import com.sellelin.results.fragments.biathlon.BiathlonResultsFragment;
import com.sellelin.results.fragments.biathlon.TabletSportButtonFragment;
import com.sellelin.results.fragments.bobsleigh.BobsleighMenuFragment;
import com.sellelin.results.fragments.bobsleigh.BobsleighResultsFragment;
import com.sellelin.results.fragments.tablet.CrossCountryResultsFragment;
import com.sellelin.results.fragments.figureskating.FigureSkatingResultsFragment;
import com.sellelin.results.fragments.figureskating.FigureSkatingTabletFragment;
import com.sellelin.results.fragments.freestyle.statistics.FreestyleResultsFragment;
import com.sellelin.results.fragments.luge.SportButtonsFragment;
import com.sellelin.results.fragments.luge.SportResultsFragment;
import com.sellelin.results.fragments.combined.CombinedResultsFragment;
import com.sellelin.results.fragments.combined.TabletSportButtonsFragment;
import com.sellelin.results.fragments.shorttrack.ShortTrackButtonsFragment;
import com.sellelin.results.fragments.shorttrack.ShortTrackResultsFragment;
import com.sellelin.results.fragments.skeleton.SkeletonResultsListFragment;
import com.sellelin.results.fragments.skeleton.SkeletonTabletFragment;
import com.sellelin.results.fragments.filter.SkiJumpingButtonsFragment;
import com.sellelin.results.fragments.filter.SkiJumpingResultsFragment;
import com.sellelin.results.fragments.snowboard.SnowboardResultsFragment;
import com.sellelin.results.fragments.snowboard.SnowboardTabletFragment;
import com.sellelin.results.fragments.other.SpeedSkatingListFragment;
import com.sellelin.results.fragments.other.SpeedSkatingTabletFragment;
import com.sellelin.results.fragments.alpine.AlpineSkiingButtonsFragment;
import com.sellelin.results.fragments.biathlon2.BiathlonButtonsFragment;
import com.sellelin.results.fragments.crosscountry.CrossCountryButtonsFragment;
import com.sellelin.results.fragments.curling2.CurlingMenuFragment;
import com.sellelin.results.fragments.schedule.ScheduleCalendarFragment;
import com.sellelin.results.fragments.curling2.CurlingStatisticsFragment;
import com.sellelin.results.fragments.icehockey.HockeyStatisticsFragment;
import com.sellelin.results.fragments.icehockey.IceHockeyStatisticsFragment;
import com.sellelin.results.notification.subscription.NotificationSubscriptionManager;
import com.sellelin.results.social.SharePopup;
import com.sellelin.results.social.SocialAction;
import com.sellelin.results.social.SocialCallback;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.CountryFlags;
import com.sellelin.results.util.DateFormatter;
import com.sellelin.results.util.DateParts;
import com.sellelin.results.util.FoursquareCheckin;
import com.sellelin.results.util.ODFTools;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public abstract class BaseResultsFragment extends SherlockFragment implements View.OnClickListener, SocialCallback {

	/**
	 * Argument key whose parcelable, when present, onCreateView reads into actionBarInitData and
	 * applies before the first resume.
	 */
	protected static final String ACTION_BAR_DATA_KEY = "action_bar_init_data";
	protected static final String NEWS_DATA_KEY = "news_data";
	protected static final String SPORT_TYPE_KEY = "sport_type";
	protected static final String EVENT_CODE_KEY = "event_code";
	/**
	 * Argument flag read by onCreateView. When it is false or absent, the button strip is hidden,
	 * and scrollView, rootList, innerLandFrame and the four buttons stay null.
	 */
	protected static final String SHOW_BUTTONS_KEY = "show_buttons";
	/**
	 * Argument flag that hides the news button and relabels the competition button with the
	 * results string.
	 */
	protected static final String HIDE_SECOND_BUTTON_KEY = "hide_second_button";
	protected static final String SCROLL_POS_KEY = "scroll_pos";
	/**
	 * Saved-state key for selectedMenuId. onCreateView restores the selection from it only when
	 * the stored value is not -1.
	 */
	protected static final String BUTTON_MENU_SELECTED_KEY = "button_menu_selected";

	/**
	 * Layout inflated by onCreateView. The int constructor replaces this default.
	 */
	protected int layoutResId = R.layout.fragment_sport_template_buttons;
	protected ViewGroup rootView;
	protected Button competitionButton;
	protected Button newsButton;
	protected Button photosButton;
	protected Button videosButton;
	protected LayoutInflater layoutInflater;
	protected View progressLayout;
	/**
	 * scrollView and rootList are looked up only when the buttons flag is set. The show, hide and
	 * inner-fragment helpers prefer scrollView, then rootList, then rootView.
	 */
	protected ScrollView scrollView;
	protected LinearLayout buttonsLayout;
	protected ListView rootList;
	public ActionBarInitData actionBarInitData;
	protected boolean selectionEnabled;
	/**
	 * The four resource fields use -1 to mean unset. updateActionBar then falls back to a default
	 * icon, an empty title or a results logo, and hides the icon and subtitle.
	 */
	private int actionBarIconRes = -1;
	private int actionBarTitleRes = -1;
	private int actionBarSubtitleRes = -1;
	private int actionBarLogoRes = -1;

	/**
	 * Written only by applyActionBarData. The favourite star shows only when this and
	 * favoriteEnabled are both true.
	 */
	private boolean actionBarFavorite = false;
	protected boolean favoriteEnabled = true;

	protected SharePopup shareHelper;
	/**
	 * Id of the last clicked view other than the check-in button, or -1 when there is none. It is
	 * saved by onSaveInstanceState and restored in onCreateView.
	 */
	protected int selectedMenuId = -1;
	/**
	 * Read by shareToFoursquare. A null or empty value shows a toast instead of checking in.
	 */
	protected String foursquareId;
	/**
	 * Found only when the buttons flag is set. showLandInnerFragment makes it visible and needs it
	 * to be non-null.
	 */
	protected View innerLandFrame;
	/**
	 * Refresh target used by notifyCallback. notifyCallback calls refresh on it directly, so
	 * setCallback must run first.
	 */
	private Refreshable mCallback;
	public final NotificationSubscriptionManager dataHelper = new NotificationSubscriptionManager();

	/**
	 * Keeps the default button-template layout.
	 */
	public BaseResultsFragment() {
	}

	/**
	 * The given layout must contain rootLayoutButtons unless the buttons flag is set, because
	 * onCreateView then calls setVisibility on that view without a check.
	 */
	public BaseResultsFragment(int layoutResId) {
		this.layoutResId = layoutResId;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Opting into the options menu is what lets onOptionsItemSelected receive the share items.
		setHasOptionsMenu(true);
	}

	private View createTitleDateView(LayoutInflater inflater) {
		// Uses the current time and the completed style, so the header shows the end label.
		return createTitleDateView(inflater, new GregorianCalendar(), EventStatus.COMPLETED);
	}

	protected Bundle buildArguments(boolean showButtons) {
		// Shows the button strip while keeping the news button.
		return buildArguments(showButtons, false);
	}

	/**
	 * The bundle holds only the two button flags. For example, buildArguments(true, true) shows
	 * the strip, hides the news button and gives the competition button the results label.
	 */
	protected Bundle buildArguments(boolean showButtons, boolean hideNews) {
		Bundle args = new Bundle();
		args.putBoolean(SHOW_BUTTONS_KEY, showButtons);
		args.putBoolean(HIDE_SECOND_BUTTON_KEY, hideNews);
		return args;
	}

	/**
	 * The sport code is taken from the item's ODF code and looked up in SportTypes. Null is
	 * returned when that lookup fails, and in para mode for any sport other than BT, CC, AS, IH
	 * and CU. Each case returns a menu-style fragment on tablets and a results fragment on phones.
	 */
	protected Fragment createCompetitionFragment(ScheduleItem item) {
		String sportCode = ODFTools.getSportCode(item.odfCode);
		SportTypeItem sportItem = SportTypes.findSportByCode(sportCode);
		if (sportItem != null) {
			boolean isTablet = AppUtils.isTablet(getActivity());
			ActionBarInitData data;
			if (isTablet) {
				// On a tablet the new fragment keeps this screen's icon, title and subtitle
				// resources and also receives the sport's title and favourite flag. On a phone it
				// gets the sport's own icon and title with no subtitle.
				data = new ActionBarInitData(actionBarIconRes, actionBarTitleRes, actionBarSubtitleRes, sportItem.getTitleRes(), sportItem.isFavorite());
			} else {
				data = new ActionBarInitData(sportItem.getIconRes(),
						sportItem.getTitleRes(), -1, sportItem.isFavorite());
			}
			//creating fragments for Olympic results
			if (!AppConfig.paraMode) {
				// Outside para mode each of the fifteen listed sport codes maps to its own tablet
				// and phone fragment pair.
				switch (SportCode.fromString(sportCode)) {
					case BS:
						return isTablet ?
							BobsleighMenuFragment.newTabletInstance(
								data, sportItem, item)
							: BobsleighResultsFragment.newInstance(
								data, sportItem, item);
					case FS:
						return isTablet ?
							FigureSkatingTabletFragment
								.newTabletInstance(data,
									sportItem, item) :
							FigureSkatingResultsFragment.newInstance(
								data, sportItem, item);
					case CC:
						return isTablet ?
							com.sellelin.results.fragments.tablet.TabletSportButtonFragment
								.newInstance(data,
									sportItem, item) :
							CrossCountryResultsFragment.newInstance(
								data, sportItem, item);
					case LG:
						return isTablet ?
							SportButtonsFragment
								.newButtonsInstance(data,
									sportItem, item) :
							SportResultsFragment.newInstance(
								data, sportItem, item);
					case SN:
						return isTablet ?
							SkeletonTabletFragment.newTabletInstance(data, sportItem, item) :
							SkeletonResultsListFragment.newInstance(data, sportItem, item);
					case FR:
						return isTablet ?
							com.sellelin.results.fragments.freestyle.statistics.SportButtonsFragment.newInstance(data, sportItem, item) :
							FreestyleResultsFragment.newInstance(data, sportItem, item);
					case SB:
						return isTablet ?
							SnowboardTabletFragment.newTabletInstance(data, sportItem, item) :
							SnowboardResultsFragment.newInstance(data, sportItem, item);
					case CU:
						return isTablet ?
                                CurlingMenuFragment.newMenuInstance(data, sportItem, item) :
							CurlingStatisticsFragment.newInstance(data, sportItem, item);
					case IH:
						return isTablet ?
							HockeyStatisticsFragment.newStatisticsInstance(data, sportItem, item) :
							IceHockeyStatisticsFragment.newInstance(data, sportItem, item);
					case ST:
						return isTablet ?
							ShortTrackButtonsFragment.newButtonsInstance(data, sportItem, item) :
							ShortTrackResultsFragment.newInstance(data, sportItem, item);
					case SJ:
						return isTablet ?
							SkiJumpingButtonsFragment.newButtonInstance(data, sportItem, item) :
							SkiJumpingResultsFragment.newInstance(data, sportItem, item);
					case AS:
						return isTablet ?
							SportButtonListFragment
								.newTabletInstance(data, sportItem, item) :
							AlpineSkiingResultsFragment.newInstance(
								data, sportItem, item);
					case SS:
						return isTablet ?
							SpeedSkatingTabletFragment.create(
								data, sportItem, item) :
							SpeedSkatingListFragment.newInstance(
								data, sportItem, item);
					case NC:
						return isTablet ?
							TabletSportButtonsFragment
								.newTabletInstance(data,
									sportItem, item) :
							CombinedResultsFragment.newInstance(data,
								sportItem, item);
					case BT:
						return isTablet ?
							TabletSportButtonFragment.newTabletInstance(data, sportItem, item) :
							BiathlonResultsFragment.newInstance(data, sportItem, item);
				}
			} else {
				// Para mode uses separate packages for BT, CC and AS, while IH and CU reuse the
				// same fragments as the other mode.
				switch (SportCode.fromString(sportCode)) {
					case BT:
						return isTablet ?
							BiathlonButtonsFragment
								.newTabletInstance(data,
									sportItem, item) :
							com.sellelin.results.fragments.biathlon2.BiathlonResultsFragment.newInstance(
								data, sportItem, item);
					case CC:
						return isTablet ?
							CrossCountryButtonsFragment.newTabletInstance(
								data, sportItem, item) :
							com.sellelin.results.fragments.crosscountry.CrossCountryResultsFragment.newInstance(
								data, sportItem, item);
					case AS:
						return isTablet ?
							AlpineSkiingButtonsFragment.newTabletInstance(
								data, sportItem, item) :
							com.sellelin.results.fragments.alpine.AlpineSkiingResultsFragment.newInstance(
								data, sportItem, item);
					case IH:
						return isTablet ?
							HockeyStatisticsFragment.newStatisticsInstance(data,
								sportItem, item) :
							IceHockeyStatisticsFragment.newInstance(
								data, sportItem, item);
					case CU:
						return isTablet ?
								CurlingMenuFragment.newMenuInstance(
										data, sportItem, item) :
								CurlingStatisticsFragment.newInstance(
										data, sportItem, item);
					// These ten codes fall through to the null return, so showCompetition does
					// nothing for them in para mode.
					case BS:
					case FS:
					case SS:
					case LG:
					case NC:
					case SB:
					case SJ:
					case SN:
					case FR:
					case ST:
						break;
				}
			}
		}
		// Also reached when SportTypes has no entry for the code, or when the code matches no
		// case.
		return null;
	}

	/**
	 * @param inflater layout inflater for creating ui
	 * @param date     date and time shown in the header
	 * @param status   event status that selects the clock style
	 * @return view with date in header
	 */
	protected View createTitleDateView(LayoutInflater inflater, Calendar date, EventStatus status) {
		// Inflated with no parent, so the caller has to attach the returned view itself.
		final View view = inflater.inflate(
				R.layout.all_use_title_date_item, null, false);
		boolean isTablet = AppUtils.isTablet(getActivity());
		// On tablets the header is still bound but stays hidden.
		if (isTablet) {
			view.setVisibility(View.GONE);
		}
		// A null date leaves the inflated placeholders untouched.
		if (date != null) {
			bindDateHeader(view, date, status);
        }
		return view;
	}

	/**
	 * Empty hook that subclasses may override.
	 */
	protected void onInnerViewReady(View v) {
	}


	/**
	 * Exactly one of the four buttons ends up selected. Any other id, such as the check-in button,
	 * leaves the selection unchanged. All four buttons must be non-null.
	 */
	protected void selectMenuButton(int id) {
		switch (id) {
			case R.id.btnCompetition:
				setButtonsSelected(true, false, false, false);
				break;
			case R.id.btnNews:
				setButtonsSelected(false, true, false, false);
				break;
			case R.id.btnPhotos:
				setButtonsSelected(false, false, true, false);
				break;
			case R.id.btnVideos:
				setButtonsSelected(false, false, false, true);
				break;
		}
	}

	/**
	 * The title is always set. The subtitle view is shown only for a non-null, non-empty subtitle
	 * and is hidden otherwise.
	 */
	protected void bindTitleAndSubtitle(View view, int titleId, String title, int subTitleId, String subTitle) {
		final TextView mTitle = (TextView) view.findViewById(titleId);
		mTitle.setText(title);
		if (subTitle != null && !subTitle.isEmpty()) {
			final TextView mSubtitle = (TextView) view.findViewById(subTitleId);
			mSubtitle.setText(subTitle);
			view.findViewById(subTitleId).setVisibility(View.VISIBLE);
		} else {
			view.findViewById(subTitleId).setVisibility(View.GONE);
		}
	}

	protected void bindCompetitionItem(View v, ScheduleItem item) {

		// Binds one schedule row: its description, medal icon, optional group, start time, status
		// icon, day and month, and flags.
		TextView descriptionText = (TextView) v.findViewById(R.id.textDescription);
		descriptionText.setText(item.description);


		v.findViewById(R.id.medalsIcon).setVisibility(item.hasMedal
				? View.VISIBLE :
				View.GONE);

		TextView groupNumberView = ((TextView) v.findViewById(R.id.groupNumber));
		if (item.hasGroup) {
			groupNumberView.setText(item.group);
		} else {
			groupNumberView.setVisibility(View.GONE);
		}

		ImageView statusIcon = (ImageView) v.findViewById(R.id.competitionsIcon);

		TextView textTimeView = (TextView) v.findViewById(R.id.textTime);
		TextView textTimePmView = ((TextView) v.findViewById(R.id.textTimePm));

		// Completed events get one time colour and every other status gets another, applied to
		// both the time and the suffix views.
		if (item.status == EventStatus.COMPLETED) {
			textTimeView.setTextColor(Color.parseColor("#6fa8bf"));
			textTimePmView.setTextColor(Color.parseColor("#6fa8bf"));
		} else {
			textTimeView.setTextColor(Color.parseColor("#142742"));
			textTimePmView.setTextColor(Color.parseColor("#142742"));
		}

		// The formatted start time is split on spaces. A result such as "7:30 PM" gives "7:30" and
		// "PM". A result with no space gives one part, so the suffix view is hidden.
		String[] dateParts = DateFormatter.formatTime(getActivity(), item.startTime).split(" ");
		String timeStr = dateParts[0];
		textTimeView.setText(timeStr);
		if (dateParts.length > 1) {
			textTimePmView.setText(dateParts[1]);
		} else {
			textTimePmView.setVisibility(View.GONE);
		}

		// Live and finished events always show an icon. Future events show the alarm only when
		// they are favourites. Hidden icons use INVISIBLE rather than GONE, so they still take up
		// their space in the row.
		switch (item.status) {
			case CURRENT:
				statusIcon.setImageResource(R.drawable.pictogram_competition_live);
				statusIcon.setVisibility(View.VISIBLE);
				break;
			case COMPLETED:
				statusIcon.setImageResource(R.drawable.pictogram_competition_finished);
				statusIcon.setVisibility(View.VISIBLE);
				break;
			case FUTURE: {

				if (item.isFavorite)

				{
					statusIcon.setImageResource(R.drawable.pictogram_competition_alarm);
					statusIcon.setVisibility(View.VISIBLE);
				}

				else
				{
					statusIcon.setVisibility(View.INVISIBLE);
				}
				break;
			}
			default:
				statusIcon.setVisibility(View.INVISIBLE);
				break;
		}

		((TextView) v.findViewById(R.id.textDate)).setText(DateFormatter.formatDayMonth(getActivity(), item.startTime));

		// The flags group is shown only when ODFTools.isIhOrCu accepts the item's ODF code.
		v.findViewById(R.id.flagsGroup).setVisibility(ODFTools.isIhOrCu(item.odfCode) ?
				View.VISIBLE : View.GONE);

	}

	/**
	 * Does nothing if the view or the date is null. It needs an attached activity for the locale,
	 * the formatter and the theme.
	 */
	protected void bindDateHeader(final View headerView, Calendar date, EventStatus status) {
		if (date != null && headerView != null) {
			// The month and weekday are upper-cased with the configuration locale so that casing
			// follows the user's language.
			final Locale locale = getActivity().getResources().getConfiguration().locale;

			DateParts parts = DateFormatter.toDateParts(getActivity(), date);
			// Date
			((TextView) headerView.findViewById(R.id.dateDay)).setText(parts.day);
			((TextView) headerView.findViewById(R.id.dateMonth)).setText(parts.month.toUpperCase(locale));
			// Day of week, only if the layout has it
			TextView dayOfWeekTextView = (TextView) headerView.findViewById(R.id.dateDayOfWeek);
			if (dayOfWeekTextView != null) {
				dayOfWeekTextView.setText(parts.weekday.toUpperCase(locale));
			}
			// Time
			((TextView) headerView.findViewById(R.id.timeHour)).setText(parts.hour);
			((TextView) headerView.findViewById(R.id.timeMin)).setText(parts.minute);
			((TextView) headerView.findViewById(R.id.timeAm)).setText(parts.amPm);

			// The live clock colour comes from a colour resource. The normal colour comes from a
			// theme attribute and stays 0, a fully transparent colour int, when the theme does not
			// define it.
			int liveColor = this.getResources().getColor(R.color.date_clock_color_live);



			Resources.Theme theme = getActivity().getTheme();
			TypedValue typedValue = new TypedValue();
			int defaultColor = 0;
			if (theme.resolveAttribute(R.attr.date_time_text_color, typedValue, true)) {
				defaultColor = typedValue.data;
			}
			// Para mode gets its own clock icon for the completed and future states.
			int clockIconId = AppConfig.paraMode ? R.drawable.date_icon_clock_para : R.drawable.date_icon_clock;
			// With a null status the clock icon, labels and check-in button stay as inflated, and
			// no click listener is attached.
			if (status != null) {
				((TextView) headerView.findViewById(R.id.dateTextNow)).setText(this.getString(R.string.temp_filter_now).toUpperCase(locale));

				switch (status) {
					// Live: live clock icon, live time colour, and the "now" label visible with
					// the end label and check-in button hidden.
					case CURRENT:
						((ImageView) headerView.findViewById(R.id.dateIconClock)).setImageResource(R.drawable.date_icon_clock_live);
						((TextView) headerView.findViewById(R.id.timeHour)).setTextColor(liveColor);
						((TextView) headerView.findViewById(R.id.timeMin)).setTextColor(liveColor);
						((TextView) headerView.findViewById(R.id.timeAm)).setTextColor(liveColor);
						((TextView) headerView.findViewById(R.id.timeAm)).setTextColor(liveColor);

						headerView.findViewById(R.id.dateTextNow).setVisibility(View.VISIBLE);
						headerView.findViewById(R.id.dateTextEnd).setVisibility(View.GONE);
						headerView.findViewById(R.id.dateBtnImHere).setVisibility(View.GONE);
						break;
					// Completed: the normal clock and colour with only the end label visible.
					case COMPLETED:
						((ImageView) headerView.findViewById(R.id.dateIconClock)).setImageResource(clockIconId);
						((TextView) headerView.findViewById(R.id.timeHour)).setTextColor(defaultColor);
						((TextView) headerView.findViewById(R.id.timeMin)).setTextColor(defaultColor);
						((TextView) headerView.findViewById(R.id.timeAm)).setTextColor(defaultColor);
						((TextView) headerView.findViewById(R.id.timeAm)).setTextColor(defaultColor);

						headerView.findViewById(R.id.dateTextNow).setVisibility(View.GONE);
						headerView.findViewById(R.id.dateTextEnd).setVisibility(View.VISIBLE);
						headerView.findViewById(R.id.dateBtnImHere).setVisibility(View.GONE);
						break;
					// Future: the normal clock and colour with only the check-in button visible.
					case FUTURE:
						((ImageView) headerView.findViewById(R.id.dateIconClock)).setImageResource(clockIconId);
						((TextView) headerView.findViewById(R.id.timeHour)).setTextColor(defaultColor);
						((TextView) headerView.findViewById(R.id.timeMin)).setTextColor(defaultColor);
						((TextView) headerView.findViewById(R.id.timeAm)).setTextColor(defaultColor);
						((TextView) headerView.findViewById(R.id.timeAm)).setTextColor(defaultColor);

						headerView.findViewById(R.id.dateTextNow).setVisibility(View.GONE);
						headerView.findViewById(R.id.dateTextEnd).setVisibility(View.GONE);
						headerView.findViewById(R.id.dateBtnImHere).setVisibility(View.VISIBLE);
						break;
				}
				// The check-in button always routes to onClick, which calls shareToFoursquare for
				// that id.
				headerView.findViewById(R.id.dateBtnImHere).setOnClickListener(this);
			}

			// boxTime is optional in the header layout and is made visible only where it exists.
			if (headerView.findViewById(R.id.boxTime) != null) {
				headerView.findViewById(R.id.boxTime).setVisibility(View.VISIBLE);
			}
		}

	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	protected void setBackgroundCompat(ImageView imageView, int drawableId) {
		// setBackground exists only from API 16, so older releases use the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			imageView.setBackground(getResources().getDrawable(drawableId));
		} else {
			imageView.setBackgroundDrawable(getResources().getDrawable(drawableId));
		}
	}

	/**
	 * Copies all five values into the fields. They reach the screen only on the next
	 * updateActionBar, which onResume calls.
	 */
	protected void applyActionBarData(ActionBarInitData actionBarData) {
		this.setActionBarIconRes(actionBarData.getIconRes());
		this.setActionBarTitleRes(actionBarData.getTitleRes());
		this.setActionBarSubtitleRes(actionBarData.getSubtitleRes());
		this.actionBarFavorite = actionBarData.isFavorite();
		this.setActionBarLogoRes(actionBarData.getLogoRes());
	}

	protected void loadEventData(SportOtherEventBaseData data) {
		// Runs only for non-null data with a non-empty URL. The loader is registered under id 0
		// and started right away, and ResultLoadListener handles its result.
		if (data != null && !TextUtils.isEmpty(data.getUrl())) {
			ResultLoadListener listener = new ResultLoadListener(this);
			Loader<LoaderResult<Object>> loader = ResultsApi.getInstance().resolveFoursquareId(getActivity(), data.getUrl());
			loader.registerListener(0, listener);
			loader.startLoading();
		}
	}

	/**
	 * skipUI is passed on as the addToBackStack flag, so true makes the new screen reversible with
	 * Back. On tablets the activity's inner fragments are cleared and the new fragment is recorded
	 * as current. A null fragment from createCompetitionFragment changes nothing.
	 */
	public void showCompetition(ScheduleItem scheduleItem, boolean skipUI) {
		Fragment fragment = createCompetitionFragment(scheduleItem);
		if (fragment != null) {
			this.replaceContentFragment(fragment, skipUI);
			if (AppUtils.isTablet(getActivity())) {
				this.getMainActivity().clearInnerFragments();
				this.getMainActivity().setCurrentFragment(fragment);
			}
		}
	}

	@Override
	public void onAction(SocialAction action) {
	}

	public MainActivity getMainActivity() {
		// Throws ClassCastException if the host activity is not a MainActivity.
		return (MainActivity) this.getActivity();
	}

	public void setCallback(Refreshable callback) {
			mCallback = callback;
	}

	protected void logFlurryEvent(String eventId) {
		// Sends the event id to the Flurry analytics agent.
		com.flurry.android.FlurryAgent.logEvent(eventId);
	}

	/**
	 * Calls setSelected on all four buttons without null checks, so it is only usable when the
	 * button strip was bound.
	 */
	protected void setButtonsSelected(boolean competition, boolean news, boolean photos, boolean video) {
		competitionButton.setSelected(competition);
		newsButton.setSelected(news);
		photosButton.setSelected(photos);
		videosButton.setSelected(video);
	}


	/**
	 * Positions are posted to the view's queue so they apply after layout. scrollView takes
	 * priority over rootList. Null positions, or neither view, do nothing.
	 */
	public void scrollToPositions(int[] positions) {
		if (positions != null) {
			if (scrollView != null) {
				scrollView.post(new ScrollPositionRunnable(this, positions));
			} else if (rootList != null) {
				rootList.post(new SelectionRunnable(this, positions));
			}
		}
	}

	/**
	 * Shows the first non-null of scrollView, rootList and rootView. Only if one was shown does it
	 * remove the child fragment tagged "tagInner", undoing showInnerFragment.
	 */
	public void showContent() {
		boolean shown = false;
		if (scrollView != null) {
			scrollView.setVisibility(View.VISIBLE);
			shown = true;
		} else if (rootList != null) {
			rootList.setVisibility(View.VISIBLE);
			shown = true;
		} else if (rootView != null) {
			rootView.setVisibility(View.VISIBLE);
			shown = true;
		}
		if (shown) {
			Fragment inner = getChildFragmentManager().findFragmentByTag("tagInner");
			if (inner != null) {
				getChildFragmentManager().beginTransaction()
						.remove(inner)
						.commit();
			}
		}
	}

	/**
	 * Hides only the first non-null view, in the same order that showContent uses.
	 */
	public void hideContentViews() {
		if (scrollView != null) {
			scrollView.setVisibility(View.GONE);
		} else if (rootList != null) {
			rootList.setVisibility(View.GONE);
		} else if (rootView != null) {
			rootView.setVisibility(View.GONE);
		}
	}


	/**
	 * For example, with 5 entries and a target of 2 the loop runs for counts 5, 4 and 3, queuing
	 * three pops that leave 2. Nothing happens when the stack is empty or already smaller than the
	 * target.
	 */
	public void popBackStackTo(int backstackSize) {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		if (fm.getBackStackEntryCount() > 0
				&& fm.getBackStackEntryCount() >= backstackSize) {
			// popBackStack is asynchronous, so count the pops locally
			for (int count = fm.getBackStackEntryCount(); count > backstackSize; count--) {
				fm.popBackStack();
			}
		}
	}

	/**
	 * Replaces without a back-stack entry, so Back will not return to the previous fragment in
	 * that container.
	 */
	public void replaceFragment(Fragment fragment, int layoutId) {
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		ft.replace(layoutId, fragment);
		ft.commit();
	}

	public void replaceFragmentOptionalBack(Fragment fragment, int layoutId, boolean addToBackStack) {
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		ft.replace(layoutId, fragment);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		ft.commit();
	}

	public void addFragment(Fragment fragment, int layoutId, boolean addToBackStack) {
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		ft.add(layoutId, fragment);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		ft.commit();
	}

	/**
	 * The pop and the replace are queued on the same manager and run in that order. The result is
	 * that the top entry is dropped and the content frame is replaced without adding a new entry.
	 */
	public void replaceTopFragment(Fragment fragment) {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		if (fm.getBackStackEntryCount() > 0) {
			fm.popBackStack();
		}

		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.content_frame, fragment);
		ft.commit();
	}

	/**
	 * The back-stack entry is named after the fragment's class, so it can be found later by name.
	 */
	public void replaceWithBackStack(Fragment fragment) {
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.content_frame, fragment);
		ft.addToBackStack(fragment.getClass().getName());
		ft.commit();
	}

	public void replaceContentFragment(Fragment fragment, boolean addToBackStack) {
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.content_frame, fragment);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		ft.commit();
	}

	public void goBack() {
		getActivity().getSupportFragmentManager().popBackStack();
	}

	/**
	 * Pops by the name of the bottom entry with the inclusive flag. An empty stack is left as it
	 * is.
	 */
	public void clearBackStack() {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		if (fm.getBackStackEntryCount() > 0) {
			fm.popBackStack(fm.getBackStackEntryAt(0).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}

	/**
	 * Hides the main content, then replaces the child innerFrame with the fragment under the
	 * "tagInner" tag that showContent and onDestroyView look for. If the layout has no innerFrame,
	 * the content is still hidden. Needs getView to be non-null.
	 */
	public void showInnerFragment(Fragment fragment) {
		if (scrollView != null) {
			scrollView.setVisibility(View.GONE);
		} else if (rootList != null) {
			rootList.setVisibility(View.GONE);
		} else if (rootView != null) {
			rootView.setVisibility(View.GONE);
		}

		View inner = getView().findViewById(R.id.innerFrame);
		if (inner != null) {
			FragmentManager fragmentManager = getChildFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(R.id.innerFrame, fragment, "tagInner");
			ft.commit();

		}
	}

	/**
	 * Uses the activity's current fragment as the host and adds to its child innerFrame, so any
	 * earlier inner fragment there is kept. The new fragment then becomes the activity's current
	 * fragment.
	 */
	public void showInnerFragmentInParent(Fragment fragment) {
		if (scrollView != null) {
			scrollView.setVisibility(View.GONE);
		} else if (rootList != null) {
			rootList.setVisibility(View.GONE);
		} else if (rootView != null) {
			rootView.setVisibility(View.GONE);
		}

		Fragment parent = getMainActivity().getCurrentFragment();
		if (parent != null) {
			FragmentManager fragmentManager = parent.getChildFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.add(R.id.innerFrame, fragment, "tagInner");
			ft.commit();
			getMainActivity().setCurrentFragment(fragment);

		}
	}

	/**
	 * Needs innerLandFrame to be non-null, which hasLandInnerFrame checks.
	 */
	public void showLandInnerFragment(Fragment fragment) {
			FragmentManager fragmentManager = getChildFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(R.id.innerLandFrame, fragment);
			ft.commit();
			innerLandFrame.setVisibility(View.VISIBLE);
	}

	/**
	 * Defaults to false, so hasLandInnerFrame is false unless a subclass overrides this.
	 */
	protected boolean hasInnerLayout() {
		return false;
	}

	protected boolean hasLandInnerFrame() {
		// True only when the subclass reports an inner layout and the landscape frame was found.
		return hasInnerLayout() && innerLandFrame != null;
	}

	// Sets the text title of the action bar (the screens pass ActionBarInitData.getTitle());
	// opening an athlete profile by code is showNewsFragment's job.
	protected void setActionBarTitle(String title) {
		View customView = getSherlockActivity().getSupportActionBar().getCustomView();
		if (customView != null && customView.findViewById(R.id.textActionBarTitle) != null) {
			((TextView) customView.findViewById(R.id.textActionBarTitle)).setText(title);
		}
	}

	/**
	 * The calendar "show" or "OK" button is shown only when no fragment is found at
	 * android.R.id.content, and showing one hides the other. Any other id, such as the 0 passed
	 * from onDestroyView, hides both. A null listener keeps whatever listener the button already
	 * had.
	 */
	protected void setActionBarButtonListener(int resId, android.view.View.OnClickListener listener) {
		ActionBar actionBar = getSherlockActivity().getSupportActionBar();
		View customView = actionBar.getCustomView();
		Fragment content = getActivity().getSupportFragmentManager().findFragmentById(android.R.id.content);
		if (customView != null) {
			if (resId == R.id.icActionBarTabletCalendarMenuItemShow
					&& content == null) {
				View btn = customView.findViewById(R.id.icActionBarTabletCalendarMenuItemShow);
				if (btn != null) {
					btn.setVisibility(View.VISIBLE);
					if (listener != null) {
						btn.setOnClickListener(listener);
					}
					customView.findViewById(R.id.icActionBarTabletCalendarMenuItemOk).setVisibility(View.GONE);
				}
			} else if (resId == R.id.icActionBarTabletCalendarMenuItemOk
					&& content == null) {
				View btn = customView.findViewById(R.id.icActionBarTabletCalendarMenuItemOk);
				if (btn != null) {
					btn.setVisibility(View.VISIBLE);
					((TextView) btn.findViewById(R.id.btnTitle)).setText(R.string.schedule_calendar_btn_ok);
					if (listener != null) {
						btn.setOnClickListener(listener);
					}
					customView.findViewById(R.id.icActionBarTabletCalendarMenuItemShow).setVisibility(View.GONE);
				}
			} else {
				if (customView.findViewById(R.id.icActionBarTabletCalendarMenuItemOk) != null) {
					customView.findViewById(R.id.icActionBarTabletCalendarMenuItemOk).setVisibility(View.GONE);
				}
				if (customView.findViewById(R.id.icActionBarTabletCalendarMenuItemShow) != null) {
					customView.findViewById(R.id.icActionBarTabletCalendarMenuItemShow).setVisibility(View.GONE);
				}
			}
			customView.invalidate();
		}
	}

	/**
	 * Each field is written only if the custom view contains it. Unset (-1) values fall back to
	 * the launcher icon, an empty string or the results logo.
	 */
	protected void updateActionBar() {
		ActionBar actionBar = getSherlockActivity().getSupportActionBar();

		View customView = actionBar.getCustomView();
		if (customView != null) {
			if (customView.findViewById(R.id.icActionBarFragmentIcon) != null) {
				((ImageView) customView.findViewById(R.id.icActionBarFragmentIcon))
						.setImageResource(
								this.actionBarIconRes != -1 ? this.actionBarIconRes : R.drawable.ic_launcher
						);
			}
			if (customView.findViewById(R.id.textActionBarTitle) != null) {
				((TextView) customView.findViewById(R.id.textActionBarTitle))
						.setText(this.actionBarTitleRes != -1 ? this.actionBarTitleRes : R.string.empty_sting
						);
			}
			if (customView.findViewById(R.id.textActionBarSubTitle) != null) {
				((TextView) customView.findViewById(R.id.textActionBarSubTitle))
						.setText(this.actionBarSubtitleRes != -1 ? this.actionBarSubtitleRes : R.string.empty_sting);
			}

			// ScheduleCalendarFragment keeps the logo text already in place.
			if (!(this instanceof ScheduleCalendarFragment)) {
				if (customView.findViewById(R.id.txtActionBarLogo) != null) {
					((TextView) customView.findViewById(R.id.txtActionBarLogo)).setText(this.actionBarLogoRes != -1 ?
							this.actionBarLogoRes :
							R.string.temp_results
					);
				}
			}


			// The icon and subtitle are hidden when unset, so the fallback values above are never
			// visible for them.
			if (customView.findViewById(R.id.icActionBarFragmentIcon) != null) {
				customView.findViewById(R.id.icActionBarFragmentIcon)
						.setVisibility(this.actionBarIconRes != -1 ? View.VISIBLE : View.GONE);
			}
			if (customView.findViewById(R.id.textActionBarSubTitle) != null) {
				customView.findViewById(R.id.textActionBarSubTitle)
						.setVisibility(this.actionBarSubtitleRes != -1 ? View.VISIBLE : View.GONE);
			}

			if (customView.findViewById(R.id.imageActionBarFav) != null) {
				customView.findViewById(R.id.imageActionBarFav)
						.setVisibility(this.actionBarFavorite && favoriteEnabled ? View.VISIBLE : View.GONE);
			}

			customView.invalidate();
		}
	}

	/**
	 * When the layout has no progressBarLayout, this only writes a debug log line.
	 */
	protected void showProgressBar() {
		if (progressLayout != null) {
			progressLayout.setVisibility(View.VISIBLE);
		} else {
			Log.d("BaseFragment", "showProgressBar: progressBarLayout == null");
		}
	}

	protected ListView createListView() {
		// A full-size list with a cache colour hint from resources, for subclasses that build
		// their list in code.
		ListView listView = new ListView(getActivity());
		listView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		listView.setCacheColorHint(getResources().getColor(R.color.colorhint));
		return listView;
	}

	protected void hideProgressBar() {
		if (progressLayout != null) {
			progressLayout.setVisibility(View.GONE);
		}
	}


	/**
	 * Binds a two-team row: the home and away flags, the two scores, and a highlight behind the
	 * winner's flag.
	 */
	protected void bindCommandItem(View itemView, ScheduleItem item) {
		// flags
		View flag1 = itemView.findViewById(R.id.commandLayoutFirst);
		View flag2 = itemView.findViewById(R.id.commandLayoutSecond);
		CountryFlags.getInstance().bindFlag(itemView.findViewById(R.id.commandLayoutFirst), item.homeCountry);
		CountryFlags.getInstance().bindFlag(itemView.findViewById(R.id.commandLayoutSecond), item.awayCountry);
		TextView firstCheck = (TextView) itemView.findViewById(R.id.firstCheck);
		TextView secondCheck = (TextView) itemView.findViewById(R.id.secondCheck);

		// Live matches give both scores one colour and every other status another.
		if (item.status == EventStatus.CURRENT) {
			firstCheck.setTextColor(Color.parseColor("#339900"));
			secondCheck.setTextColor(Color.parseColor("#339900"));
		} else {
			firstCheck.setTextColor(Color.parseColor("#142742"));
			secondCheck.setTextColor(Color.parseColor("#142742"));
		}

		firstCheck.setText(item.homeScore);
		secondCheck.setText(item.awayScore);

		// A winner is highlighted only once the match is completed. Background 0 clears any
		// highlight left from earlier binding.
		boolean enabled1 = item.status == EventStatus.COMPLETED && item.homeWon;
		boolean enabled2 = item.status == EventStatus.COMPLETED && item.awayWon;

		flag1.setBackgroundResource(enabled1 ?
				R.drawable.leaderscore_list_bg : 0);
		flag2.setBackgroundResource(enabled2 ?
				R.drawable.leaderscore_list_bg : 0);
	}

	/**
	 * Shows the message with a single OK button that DismissDialogListener handles.
	 */
	protected void showAlert(int resId) {
		new AlertDialog.Builder(getActivity())
				.setMessage(resId)
				.setPositiveButton(android.R.string.ok, new DismissDialogListener(this))
				.show();
	}

	protected void showGamesEndAlert() {
		this.showAlert(R.string.alert_text_games_end);
	}

	/**
	 * Calls refresh on the callback set by setCallback, and fails if none was set.
	 */
	public void notifyCallback() {
           mCallback.refresh();
	}

	public Refreshable getCallback() {
		return mCallback;
	}

	/**
	 * The view exists by now, so rootView is taken from the rootElement id. A new share popup
	 * bound to this fragment is made each time the activity is created.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		rootView = (ViewGroup) this.getView().findViewById(R.id.rootElement);
		layoutInflater = LayoutInflater.from(getActivity());

		this.shareHelper = new SharePopup(getActivity());
		this.shareHelper.shareFromFragment(this);

	}

	/**
	 * Menu selection is updated first. The check-in button is not stored in selectedMenuId, so a
	 * restored selection always refers to a menu button.
	 */
	@Override
	public void onClick(View v) {
		selectMenuButton(v.getId());
		if (v.getId() != R.id.dateBtnImHere) {
			selectedMenuId = v.getId();
		}
		switch (v.getId()) {
			case R.id.dateBtnImHere:
				shareToFoursquare();
				break;
			default:
				break;
		}
	}

	/**
	 * Inflates the layout, hides the progress bar, applies any action-bar data, then binds the
	 * button strip only when the buttons flag is set.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;
		view = inflater.inflate(this.layoutResId, container, false);
		progressLayout = view.findViewById(R.id.progressBarLayout);
		hideProgressBar();
		if (getArguments() != null) {
			// Applying the data here means the onResume call to updateActionBar already shows this
			// screen's values.
			if (getArguments().getParcelable(ACTION_BAR_DATA_KEY) != null) {
				actionBarInitData = getArguments().getParcelable(ACTION_BAR_DATA_KEY);
				applyActionBarData(actionBarInitData);
			}
		}
		//bind buttons to events
		buttonsLayout = (LinearLayout) view.findViewById(R.id.rootLayoutButtons);
		if (getArguments() != null && getArguments().getBoolean(SHOW_BUTTONS_KEY, false)) {
			scrollView = (ScrollView) view.findViewById(R.id.scroll);
			rootList = (ListView) view.findViewById(R.id.rootList);
			innerLandFrame = view.findViewById(R.id.innerLandFrame);
			competitionButton = (Button) view.findViewById(R.id.btnCompetition);
			newsButton = (Button) view.findViewById(R.id.btnNews);
			photosButton = (Button) view.findViewById(R.id.btnPhotos);
			videosButton = (Button) view.findViewById(R.id.btnVideos);

			// Only competitionButton is checked, so the other three buttons must exist whenever it
			// does.
			if (competitionButton != null) {
				competitionButton.setOnClickListener(this);
				newsButton.setOnClickListener(this);
				photosButton.setOnClickListener(this);
				videosButton.setOnClickListener(this);
				if (getArguments().getBoolean(HIDE_SECOND_BUTTON_KEY, false)) {
					newsButton.setVisibility(View.GONE);
					competitionButton.setText(R.string.temp_results);
				}
				// A restored selection other than competition hides the content views, so the
				// first screen shown matches the selected button.
				if (savedInstanceState != null &&
						savedInstanceState.getInt(BUTTON_MENU_SELECTED_KEY) != -1) {
					selectedMenuId = savedInstanceState.getInt(BUTTON_MENU_SELECTED_KEY);
					selectMenuButton(selectedMenuId);
					if (selectedMenuId != competitionButton.getId()) {
						hideContentViews();
					}
				} else {
					// A fresh screen, or one saved with -1, starts with the competition button
					// selected.
					setButtonsSelected(true, false, false, false);
				}
			}
		} else {
			// Without the flag the strip is hidden, so the layout must contain rootLayoutButtons.
			buttonsLayout.setVisibility(View.GONE);
		}

		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores -1 when no button was clicked, which onCreateView treats as no saved selection.
		outState.putInt(BUTTON_MENU_SELECTED_KEY, selectedMenuId);
	}

	@Override
	public void onDestroyView() {
		// The inner fragment is removed with state loss allowed, because the view can be torn down
		// after state has been saved. The tablet calendar buttons are hidden afterwards.
		FragmentManager fragmentManager = getChildFragmentManager();
		Fragment inner = fragmentManager.findFragmentByTag("tagInner");
		if (inner != null) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.remove(inner);
			ft.commitAllowingStateLoss();
		}

		super.onDestroyView();
		setActionBarButtonListener(0, null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		// The three share menu ids all open the share popup. Anything else goes to the superclass.
		switch (item.getItemId()) {
			case R.id.menu_frt_medals_share:
			case R.id.menu_frt_sport_ice_hockey_title_game_statistic_share:
			case R.id.menu_frt_sport_curling_title_share:
				onShareMenuItem(item.getItemId());
				handled = true;
				break;
			default:
				handled = super.onOptionsItemSelected(item);
				break;
		}
		return handled;
	}


	public void onShareMenuItem(int menuId) {
		// The anchor is looked up by menu id in the activity and may be null when the item has no
		// view on screen.
		View menuItemView = getActivity().findViewById(menuId);
		shareHelper.showFromFragment(this, menuItemView);
	}


	protected void shareToFoursquare() {
		// An exception from the check-in is printed and reported with an error toast. A missing id
		// gives a separate toast.
		if (!TextUtils.isEmpty(foursquareId)) {
			try {
				FoursquareCheckin.INSTACE.checkIn(foursquareId);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getMainActivity(), getString(R.string.frsq_error), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(getMainActivity(), getString(R.string.frsq_no_foursquare_id), Toast.LENGTH_SHORT).show();
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		// Running on every resume restores this screen's action-bar values when it comes back from
		// the back stack.
		this.updateActionBar();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * These setters only store values, which take effect at the next updateActionBar.
	 */
	public void setActionBarIconRes(int actionBarIconRes) {
		this.actionBarIconRes = actionBarIconRes;
	}

	public void setActionBarTitleRes(int actionBarTitleRes) {
		this.actionBarTitleRes = actionBarTitleRes;
	}

	public void setActionBarSubtitleRes(int actionBarSubtitleRes) {
		this.actionBarSubtitleRes = actionBarSubtitleRes;
	}

	public void setActionBarLogoRes(int actionBarLogoRes) {
		this.actionBarLogoRes = actionBarLogoRes;
	}

	public void showNewsFragment(String athleteCode) {
		// Adds the profile to the back stack so that Back returns to this screen.
		this.replaceContentFragment(AthleteProfileFragment.newInstanceByCode(athleteCode), true);
	}

}
