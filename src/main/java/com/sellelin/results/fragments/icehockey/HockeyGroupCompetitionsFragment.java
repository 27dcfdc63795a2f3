/*
 * Builds the ice hockey schedule screen for one gender and stage. onActivityCreated adds a header
 * and three empty vertical layouts, the loader fetches the IH schedule, and onDataLoaded fills the
 * layouts with completed, current and upcoming games that pass the stage and gender filters. Each
 * row carries its ScheduleItem as a tag and opens statistics through GroupItemClickListener, while
 * the menu's switch item hands off to GroupSwitchMenuItemListener.
 */
package com.sellelin.results.fragments.icehockey;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.R;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventSchedule;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.PhotosFragment;
import com.sellelin.results.fragments.VideosFragment;
import com.sellelin.results.fragments.game.BaseSportFragment;
import com.sellelin.results.util.ErrorHandler;

import java.util.List;

public class HockeyGroupCompetitionsFragment extends BaseSportFragment {

	/**
	 * Bundle keys under which gender and stage are saved and restored.
	 */
	private static String filterKey = "cur_filter";
	private static String groupKey = "cur_group";
	/**
	 * Indexed by stage: stages 0, 1 and 2 filter games to groups A, B and C.
	 */
	private static final String[] groupLetters= new String[]{"A", "B", "C",};
	
	private LinearLayout topLayout;
	private LinearLayout middleLayout;
	private LinearLayout bottomLayout;
	
	/**
	 * Looked up in onActivityCreated and passed to the statistics, photos and videos screens.
	 */
	SportTypeItem sportType;
	
	int gender;
	int stage;
	
	public static HockeyGroupCompetitionsFragment newInstance (int gender, int stage, ActionBarInitData initData) {
		HockeyGroupCompetitionsFragment fragment = new HockeyGroupCompetitionsFragment();
		Bundle args = fragment.buildArguments(true, true);
		args.putParcelable("action_bar_init_data", initData);
		fragment.setArguments(args);
		// These two values are not put into the arguments bundle, so after recreation they come
		// only from onSaveInstanceState.
		fragment.gender = gender;
		fragment.stage = stage;
		return fragment;
	}
	
	private final View.OnClickListener itemClickListener = new GroupItemClickListener(this);
	
	/**
	 * Inflates one row per item of competitions that passes the stage and gender filters,
	 * appending it to rootView in list order.
	 */
	private void addCompetitionItems(LayoutInflater layoutInflater, int layoutId, ViewGroup rootView, List<ScheduleItem> competitions) {
		for (int i = 0; i < competitions.size(); i++) {
			try {
				ScheduleItem item = competitions.get(i);
				// Stage 3 keeps only playoff games; stages 0 to 2 keep games whose group equals
				// that stage's letter, e.g. stage 1 keeps group "B"; higher stages skip the group
				// check.
				if (stage == 3 && !item.isPlayoff) {
					continue;
				} else if (stage < groupLetters.length) {
					if (item.group == null || !item.group.contentEquals(groupLetters[stage])) {
						continue;
					}
				}
				
				boolean isGenderValid = false;
				// the third character of the event code marks the gender
				String g = item.odfCode.substring(2, 3);
				
				// Codes marked X pass for either gender; gender 1 also accepts M and gender 2 also
				// accepts W, so a W game under gender 1 is dropped.
				if (g.contentEquals("X")) {
					isGenderValid = true;
				}
				
				if (!isGenderValid && (gender == 1 && g.contentEquals("M"))) {
					isGenderValid = true;
				}
				
				if (!isGenderValid && (gender == 2 && g.contentEquals("W"))) {
					isGenderValid = true;					
				}
				
				if (!isGenderValid) {
					continue;
				}

				// Inflated with rootView as parent for layout params but not attached, since
				// addView follows after binding.
				View competitionView = layoutInflater.inflate(layoutId, rootView, false);
	        	
				competitionView.setTag(item);
				competitionView.setOnClickListener(itemClickListener);
				
				bindCompetitionItem(competitionView, item);
				bindCommandItem(competitionView, item);
	        	
				rootView.addView(competitionView);

			} catch (Exception e) {
				// Any exception, such as from a null item or an odfCode shorter than three
				// characters, only skips that row and the loop goes on.
				e.printStackTrace();
	       	}
		}
		
	}
	
	/**
	 * The outer switch has only a default case, so its body runs for every stage.
	 */
	private void addGroupHeader(LayoutInflater layoutInflater, ViewGroup rootView, int layoutId) {
		View header = layoutInflater.inflate(layoutId, null);
		
		TextView groupTitle = (TextView)header.findViewById(R.id.textGroup);
		groupTitle.setVisibility(View.VISIBLE);
		
		switch (stage) {
		default:
			// Gender 1 and 2 pick the group or finals description by whether stage is 3; any other
			// gender keeps the layout's own text.
			switch (gender) {
			case 1:
				if (stage != 3) {
					((TextView)header.findViewById(R.id.textCompetitionsDescription)).setText(getString(R.string.ice_hockey_menu_item_finals_title_groups_men));
				} else {
					((TextView)header.findViewById(R.id.textCompetitionsDescription)).setText(getString(R.string.ice_hockey_menu_item_finals_title_finals_men));
				}
				break;
				
			case 2:
				if (stage != 3) {
					((TextView)header.findViewById(R.id.textCompetitionsDescription)).setText(getString(R.string.ice_hockey_menu_item_finals_title_groups_women));
				} else {
					((TextView)header.findViewById(R.id.textCompetitionsDescription)).setText(getString(R.string.ice_hockey_menu_item_finals_title_finals_women));
				}
				break;
				
			default:break;		  
			}
			
			// INVISIBLE rather than GONE, so the icon's space stays in the header.
			header.findViewById(R.id.icPlace).setVisibility(View.INVISIBLE);
			
			break;
		}
		
		rootView.addView(header);
	}
	
	/**
	 * Clears the three layouts before filling them, so repeated loads replace rows instead of
	 * adding duplicates; the layouts must already exist from onActivityCreated.
	 */
	private void populateLayouts(LayoutInflater layoutInflater, ViewGroup rootView, int layoutId, EventSchedule schedule) {
		topLayout.removeAllViews();
		middleLayout.removeAllViews();
		bottomLayout.removeAllViews();
		
		addCompetitionItems(layoutInflater, layoutId, topLayout, schedule.getCompleted());
		addCompetitionItems(layoutInflater, layoutId, middleLayout, schedule.getCurrent());
		addCompetitionItems(layoutInflater, layoutId, bottomLayout, schedule.getUpcoming());
	}
	
	/**
	 * Hides progress, then shows an error or renders the schedule; results of any other type are
	 * ignored.
	 */
	public void onDataLoaded(Loader<LoaderResult<Object>> loader,
			LoaderResult<Object> result) {
		
		hideProgressBar();
		
		final Exception ex = result.getError();
		if (ex != null) {
			ErrorHandler.showError(getActivity(), ex);
		} else {
			if(result.getResult() instanceof EventSchedule) {
				populateCompetitions((EventSchedule)result.getResult());
			}
		}
		
		// Runs on both the error and the success path.
		super.scheduleRefresh((EventStatus)null);
	}
	
	protected void populateCompetitions(EventSchedule schedule) {
		populateLayouts(layoutInflater, rootView, R.layout.list_item_sport_all_games_table, schedule);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		sportType = SportTypes.findSportByCode("IH");
		
		scrollView = (ScrollView)getView().findViewById(R.id.scroll);

		if (savedInstanceState != null) {
			int[] pos = savedInstanceState.getIntArray("scroll_pos");

			scrollToPositions(pos);
		}

		ViewGroup rootView = (ViewGroup)getView().findViewById(R.id.rootElement);
		// One LayoutParams instance is shared by all three layouts.
		LinearLayout.LayoutParams dummyParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		middleLayout = new LinearLayout(getActivity());
		middleLayout.setLayoutParams(dummyParams);
		middleLayout.setVisibility(View.VISIBLE);
		middleLayout.setOrientation(LinearLayout.VERTICAL);
		
		bottomLayout = new LinearLayout(getActivity());
		bottomLayout.setLayoutParams(dummyParams);
		bottomLayout.setVisibility(View.VISIBLE);
		bottomLayout.setOrientation(LinearLayout.VERTICAL);
		
		topLayout = new LinearLayout(getActivity());
		topLayout.setLayoutParams(dummyParams);
		topLayout.setVisibility(View.VISIBLE);
		topLayout.setOrientation(LinearLayout.VERTICAL);
		
		// The header is added first, so it sits above the completed, current and upcoming layouts
		// in that order.
		addGroupHeader(layoutInflater, rootView, R.layout.title_description_item_sport_ice_hockey_competitions);
		
		
		rootView.addView(topLayout);
		rootView.addView(middleLayout);
		rootView.addView(bottomLayout);
	}
	
	@Override
	public void onClick(View v) {
		// Each handled id still falls through to super.onClick after the switch, as does any other
		// id.
		switch(v.getId()) {
        case R.id.btnCompetition:
        	showContent();
        	updateActionBar();
        	break;
        	
        case R.id.btnPhotos:
        {
        	ActionBarInitData initData = new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, R.string.temp_photos);

        	Fragment fragment = PhotosFragment.newInstance(initData);
        	// sport_type is added to the new fragment's arguments before it is shown.
        	fragment.getArguments().putParcelable("sport_type", sportType);
        	showInnerFragment(fragment);
        	break;
        }
        	
    	case R.id.btnVideos:
    	{
    		ActionBarInitData initData = new ActionBarInitData(R.drawable.pictogram_bar_hockey, R.string.sport_ice_hockey, R.string.temp_videos);
    		
    		Fragment fragment = VideosFragment.newInstance(initData);
    		fragment.getArguments().putParcelable("sport_type", sportType);
    		showInnerFragment(fragment);
    		
    		break;
    	}
    	
        }
		
        super.onClick(v);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (savedInstanceState != null) {
			// getInt returns 0 for an absent key, which happens when the state was saved while
			// scrollView was null.
			gender = savedInstanceState.getInt(filterKey);
			stage = savedInstanceState.getInt(groupKey);
		}
		
		// Only the icon and title from the arguments are applied here; the subtitle is not.
		if (getArguments() != null && (getArguments().getParcelable("action_bar_init_data") != null)) {
			ActionBarInitData data = getArguments().getParcelable("action_bar_init_data");
			setActionBarIconRes(data.getIconRes());
			setActionBarTitleRes(data.getTitleRes());			
		}
	}

	@Override
	public Loader<LoaderResult<Object>> onCreateLoader(int id, Bundle bundle) {
		// The schedule is always loaded for sport code IH; the loader id and bundle are not used.
		return ResultsApi.getInstance().loadSportSchedule(getActivity(), "IH");
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// Raw casts bridge the untyped callback to onDataLoaded's generic signature.
		onDataLoaded((Loader) loader, (LoaderResult) data);
	}

	@Override
	public void onLoaderReset(Loader<LoaderResult<Object>> loader) {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Clearing first keeps repeated menu preparations from stacking duplicate items.
		menu.clear();
		MenuInflater menuInflater = getMainActivity().getSupportMenuInflater();
		menuInflater.inflate(R.menu.menu_fragment_sport_ice_hockey_group_competitions, menu);
		
		menu.findItem(R.id.menu_frt_sport_ice_hockey_title_group_switch_table)
			.setVisible(true)
			.setOnMenuItemClickListener(new GroupSwitchMenuItemListener(this));
		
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

		// Gender and stage are written only inside this check, alongside the scroll position
		// stored as x then y.
		if (scrollView != null) {
			int[] positions = { scrollView.getScrollX(), scrollView.getScrollY() };

			outState.putIntArray("scroll_pos", positions);
			outState.putInt(filterKey, gender);
			outState.putInt(groupKey, stage);
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		logFlurryEvent("Хоккей: Групповой этап");
	}
}
