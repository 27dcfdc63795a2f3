/*
 * Tablet version of the favourites competition list. It inflates its own layout with three tab
 * buttons (all, now, future), loads the favourites schedule through ResultsApi, fills an
 * EventListAdapter, and shows empty-state text when the schedule is empty. bindViews runs from
 * onCreateView, before onActivityCreated creates the adapter and attaches the list. Replacement
 * content goes into frameTabletContent, and the selected tab is saved under "selected_marker" and
 * restored into selectedTab.
 */
package com.sellelin.results.fragments.favorites;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.ctrlplusz.anytextview.AnyButton;
import com.ctrlplusz.anytextview.AnyTextView;
import com.sellelin.results.R;
import com.sellelin.results.adapter.EventListAdapter;
import com.sellelin.results.adapter.EventViewHolder;
import com.sellelin.results.api.ResultsApi;
import com.sellelin.results.data.model.LoaderResult;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.EventSchedule;
import com.sellelin.results.fragments.RefreshingFragment;
import com.sellelin.results.util.ErrorHandler;
import com.sellelin.results.util.ScheduleManager;

public class TabletCompetitionsFragment
  extends RefreshingFragment
  implements View.OnClickListener
{
  protected static final String SELECTED_MARKER_KEY = "selected_marker";
  private AnyButton allButton;
  private AnyButton nowButton;
  private AnyButton futureButton;
  private AnyTextView emptyText;
  /**
   * Holds the buttons in order all, now, future. It is filled by bindViews and read by
   * selectMenuButton.
   */
  private AnyButton[] tabButtons;
  private ViewGroup rootElement;
  private LayoutInflater inflater;
  private ActionBarInitData data;
  private EventListAdapter<EventViewHolder> adapter;
  /**
   * 0 is all, 1 is now, 2 is future, matching the tablet tab buttons in onClick.
   */
  protected int selectedTab = 0;
  
  public static TabletCompetitionsFragment newInstance(ActionBarInitData data)
  {
    TabletCompetitionsFragment f = new TabletCompetitionsFragment();
    Bundle args = new Bundle();
    args.putParcelable("action_bar_init_data", data);
    f.setArguments(args);
    return f;
  }
  
  /**
   * Needs the adapter created in onActivityCreated. A tab click arriving before that would hit a
   * null adapter.
   */
  private void selectTab(int value)
  {
    this.selectedTab = value;
    this.adapter.setTabMode(this.selectedTab);
  }
  
  @Override
  protected void selectMenuButton(int paramInt)
  {
    AnyButton[] arrayOfAnyButton1 = this.tabButtons;
    int i = arrayOfAnyButton1.length;
    for (int j = 0;; j++) {
      if (j >= i) {
        return;
      }
      AnyButton anyButton = arrayOfAnyButton1[j];
      if (anyButton != null) {
        if (anyButton.getId() != paramInt) {
          anyButton.setSelected(false);
        }
        else {
          anyButton.setSelected(true);
        }
      }
    }
  }
  
  @Override
  public void replaceContentFragment(Fragment paramFragment, boolean paramBoolean)
  {
    FragmentTransaction localFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
    localFragmentTransaction.replace(R.id.frameTabletContent, paramFragment);
    if (paramBoolean) {
      localFragmentTransaction.addToBackStack(null);
    }
    localFragmentTransaction.commit();
  }
  
  /**
   * Same handling as the phone list: a toast on error, an ignored non-schedule payload, and the
   * empty-state text for a zero-count schedule.
   */
  public void handleLoadResult(Loader<LoaderResult<Object>> loader, LoaderResult<Object> result)
  {
    Exception ex = result.getError();
    hideProgressBar();
    if (ex != null) {
      ErrorHandler.showMessage(getActivity(), R.string.toast_connection_failed);
    } else {
      Object payload = result.getResult();
      if ((payload instanceof EventSchedule)) {
        this.adapter.setData((EventSchedule)payload, this.selectedTab);
        if (((EventSchedule)payload).totalCount() == 0) {
          showEmptyState();
        }
      }
    }
  }
  
  protected void bindViews(View paramView)
  {
    // Each view is cast directly and wired without null checks, so the layout must contain all
    // three tab buttons.
    this.emptyText = ((AnyTextView)paramView.findViewById(R.id.emptyString));
    this.allButton = ((AnyButton)paramView.findViewById(R.id.tabletBtnAll));
    this.nowButton = ((AnyButton)paramView.findViewById(R.id.tabletBtnNow));
    this.futureButton = ((AnyButton)paramView.findViewById(R.id.tabletBtnFuture));
    this.allButton.setOnClickListener(this);
    this.nowButton.setOnClickListener(this);
    this.futureButton.setOnClickListener(this);
    this.tabButtons = new AnyButton[] { this.allButton, this.nowButton, this.futureButton };
    // The All button is highlighted on every view creation, regardless of selectedTab.
    selectMenuButton(R.id.tabletBtnAll);
  }
  
  @Override
  protected void showProgressBar()
  {
    // getView must be non-null. A layout without progressBarLayout only logs instead of failing.
    if (getView().findViewById(R.id.progressBarLayout) != null) {
    	getView().findViewById(R.id.progressBarLayout).setVisibility(View.VISIBLE);
    } else {
      Log.d("BaseFragment", "showProgressBar: progressBarLayout == null");
    }
  }
  
  @Override
  protected void hideProgressBar()
  {
    // Unlike showProgressBar, a missing progressBarLayout is passed over silently.
    if (getView().findViewById(R.id.progressBarLayout) != null) {
    	getView().findViewById(R.id.progressBarLayout).setVisibility(View.GONE);
    }
  }
  
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    this.rootElement = ((ViewGroup)getView().findViewById(R.id.rootElement));
    this.inflater = LayoutInflater.from(getActivity());
    this.rootList = ((ListView)getView().findViewById(R.id.rootList));
    if (savedInstanceState != null)
    {
      scrollToPositions(savedInstanceState.getIntArray("scroll_pos"));
      // selectedTab is restored before the adapter exists. It is only applied when a tab is
      // clicked or data is set in handleLoadResult.
      this.selectedTab = savedInstanceState.getInt("selected_marker", 0);
    }
    this.adapter = new EventListAdapter<EventViewHolder>(getActivity(), R.layout.list_item_sport_all_games_table, true);
    if (this.rootList != null)
    {
      this.rootList.setAdapter(this.adapter);
      this.rootList.setOnItemClickListener(new TabletCompetitionsItemClickListener(this));
    }
  }
  
  public void onClick(View v)
  {
    // The highlight is updated for any clicked view before the tab switch. Other ids therefore
    // clear all three buttons.
    selectMenuButton(v.getId());
    switch (v.getId())
    {
    default: 
      break;
    case R.id.tabletBtnAll: 
      selectTab(0);
      break;
    case R.id.tabletBtnNow: 
      selectTab(1);
      break;
    case R.id.tabletBtnFuture: 
      selectTab(2);
    }
    super.onClick(v);
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Action bar data is applied only when the arguments carry "action_bar_init_data".
    if ((getArguments() != null) && (getArguments().containsKey("action_bar_init_data")))
    {
      this.data = ((ActionBarInitData)getArguments().getParcelable("action_bar_init_data"));
      
      applyActionBarData(this.data);
    }
  }
  
  public Loader<LoaderResult<Object>> onCreateLoader(int id, Bundle bundle)
  {
    return ResultsApi.getInstance().loadFavoriteSchedule(getActivity());
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Inflating with a null parent means layout parameters on the XML root are not applied.
    View res = inflater.inflate(R.layout.fragment_tablet_favourities_competitions, null);
    bindViews(res);
    return res;
  }
  
  public void onLoadFinished(Loader loader, Object result)
  {
    handleLoadResult(loader, (LoaderResult)result);
  }
  
  public void onLoaderReset(Loader<LoaderResult<Object>> loader)
  {
    loader.reset();
  }
  
  @Override
  public void onPause()
  {
    ScheduleManager.INSTANCE.removeListener(this);
    super.onPause();
  }
  
  public void onPrepareOptionsMenu(Menu menu)
  {
    // Unlike the phone list, super is not called, so the menu stays empty.
    menu.clear();
  }
  
  public void onResume()
  {
    // Registers with ScheduleManager until onPause and hides any empty-state text from earlier.
    // The adapter's data is left as it was.
    super.onResume();
    ScheduleManager.INSTANCE.addListener(this);
    hideEmptyState();
  }
  
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Only the tab is written here; any "scroll_pos" read in onActivityCreated has to come from
    // super.
    outState.putInt("selected_marker", this.selectedTab);
  }
  
  protected void showEmptyState()
  {
    if (this.emptyText != null)
    {
      this.emptyText.setText(R.string.favourites_empty_no_date);
      this.emptyText.setVisibility(View.VISIBLE);
      hideProgressBar();
    }
  }
  
  protected void hideEmptyState()
  {
    if (this.emptyText != null) {
      this.emptyText.setVisibility(View.GONE);
    }
  }
}
