/*
 * The medals section screen. It has two category buttons (Sochi and Archive) and four filter tabs.
 * The content of the chosen tab is placed in medalsContentContainer through the activity's
 * fragment manager. categoryId and filterId hold the selection: click listeners update them,
 * onSaveInstanceState saves them, and onResume highlights them again. Share actions from the popup
 * go to onAction, which passes them to whatever fragment is in the container. optionsMenu is kept
 * so that the share item can be shown or hidden per tab.
 */
package com.sellelin.results.fragments.medals;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.R;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.BaseFragment;
import com.sellelin.results.social.SocialAction;
import com.sellelin.results.social.SocialCallback;

/**
 * Фрагмент раздела медалей.
 * <ul>
 * <li>Категории: "Сочи" и "Архив" (архив открывается переходом по ссылке)</li>
 * <li>Фильтр-вкладки: "Сводная", "Летопись", "Медалисты", "Виды спорта".</li>
 * <li>Контент выбранной вкладки находится внутри фрагмента в контейнере</li>
 * </ul>
 * 
 * @see BaseFragment
 */
public class MedalsFragment extends BaseFragment {

	/**
	 * Saved-state keys for the two selected ids; restoreState uses them only when both are
	 * present.
	 */
	private static final String CATEGORY_SELECTED_KEY = "category_selected";
	private static final String FILTER_SELECTED_KEY = "filter_selected";

	/**
	 * Stays null until onPrepareOptionsMenu runs; until then showFilterContent cannot change the
	 * share item.
	 */
	protected Menu optionsMenu;

	/**
	 * Кнопки категорий
	 */
	private Button sochiButton;
	private Button archiveButton;	
	
	/** 
	 * Кнопки фильтров
	 */
	private Button totalButton;
	private Button chronicleButton;
	private Button medalistsButton;
	private Button sportsButton;
	
	/**
	 * Both ids are view ids of the buttons. The defaults are the Sochi category and the Total tab.
	 * The listener classes in this package write to them directly.
	 */
	int categoryId = R.id.btnMedalsSochi;
	int filterId = R.id.btnMedalsTotal;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//Получить данные из аргументов
		if(getArguments() != null&&getArguments().getParcelable("action_bar_init_data")!=null){
			actionBarInitData = (ActionBarInitData) getArguments().getParcelable("action_bar_init_data");
			applyActionBarData(actionBarInitData);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_medals, container, false);

		initViews(view);
		// initViews must run first, because restoreState highlights buttons that it binds.
		restoreState(savedInstanceState);

		return view;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		getMainActivity().getSupportMenuInflater().inflate(R.menu.menu_fragment_medals, menu);
		super.onPrepareOptionsMenu(menu);

		// Kept so that later tab switches can toggle the share item in this menu.
		optionsMenu = menu;
	}

	@Override
	public void onResume() {
		super.onResume();

		updateActionBar();
		// Highlights the selection again on every resume; no content fragment is created here.
		applySelection(categoryId, filterId);
	}

	private void restoreState(Bundle savedInstanceState) {
		// On recreation only the highlight is restored and no new child fragment is created. On a
		// first start showFilterContent also places the default tab's content.
		if (savedInstanceState != null && savedInstanceState.containsKey(CATEGORY_SELECTED_KEY)
				&& savedInstanceState.containsKey(FILTER_SELECTED_KEY)) {
			categoryId = savedInstanceState.getInt(CATEGORY_SELECTED_KEY);
			filterId = savedInstanceState.getInt(FILTER_SELECTED_KEY);
			
			applySelection(categoryId, filterId);
		} else {
			applySelection(categoryId, filterId);
			showFilterContent(filterId);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(CATEGORY_SELECTED_KEY, categoryId);
		outState.putInt(FILTER_SELECTED_KEY, filterId);

		super.onSaveInstanceState(outState);
	}
	
	/**
	 * производит смену вкладки в основном контенте
	 */
	private void showFragment(SherlockFragment fragment){
		// Uses the activity's fragment manager, which is also where onAction looks the child up; a
		// commit after the activity has saved its state throws.
		getActivity().getSupportFragmentManager()
		.beginTransaction()
		.replace(R.id.medalsContentContainer, fragment)
		.commit();
	}

	/** выполняет инициализацию всех представлений */
	private void initViews(View view) {
		ArchiveLinkClickListener linksClickListener = new ArchiveLinkClickListener(this);
		sochiButton = (Button) view.findViewById(R.id.btnMedalsSochi);
		archiveButton = (Button) view.findViewById(R.id.btnMedalsArchive);
		sochiButton.setOnClickListener(linksClickListener);
		archiveButton.setOnClickListener(linksClickListener);
		
		FilterClickListener filterSelectListener = new FilterClickListener(this);
		totalButton = (Button) view.findViewById(R.id.btnMedalsTotal);
		totalButton.setOnClickListener(filterSelectListener);
		chronicleButton = (Button) view.findViewById(R.id.btnMedalsChronicle);
		chronicleButton.setOnClickListener(filterSelectListener);
		medalistsButton = (Button) view.findViewById(R.id.btnMedalsMedalists);
		medalistsButton.setOnClickListener(filterSelectListener);
		sportsButton = (Button) view.findViewById(R.id.btnMedalsSports);
		sportsButton.setOnClickListener(filterSelectListener);
		
		// INVISIBLE rather than GONE, so the button keeps its space in the layout while offline.
		if (SochiApp.isOffline())
			archiveButton.setVisibility(View.INVISIBLE);
	}
	
	private void setCategorySelected(boolean sochi, boolean archive){
		sochiButton.setSelected(sochi);
		archiveButton.setSelected(archive);
	}
	
	/** отмечает выбранную вкладку фильтра */
	final void applyFilter(int id) {
		switch (id) {
		case R.id.btnMedalsTotal:
			setButtonsSelected(true, false, false, false);
			break;
		case R.id.btnMedalsChronicle:
			setButtonsSelected(false, true, false, false);
			break;
		case R.id.btnMedalsMedalists:
			setButtonsSelected(false, false, true, false);
			break;
		case R.id.btnMedalsSports:
			setButtonsSelected(false, false, false, true);
			break;
		}
	}
	
	/**
	 * An unknown id leaves both category buttons unchanged.
	 */
	final void applyCategory(int id){
		switch (id) {
		case R.id.btnMedalsSochi:
			setCategorySelected(true, false);
			break;
		case R.id.btnMedalsArchive:
			setCategorySelected(false, true);
			break;
		}
	}

	private void applySelection(int categoryId, int filterId){
		applyCategory(categoryId);
		applyFilter(filterId);
	}
	
	/** показывает контент выбранной вкладки и настраивает пункт меню "поделиться" */
	final void showFilterContent(int id) {
		SherlockFragment fragment = null;
		boolean isShare = true;
		
		switch (id) {
		case R.id.btnMedalsTotal:
			fragment = MedalsBaseFragment2.newInstance();
			break;
		case R.id.btnMedalsChronicle:
			break;
		case R.id.btnMedalsMedalists:
			fragment = MedalistsFragment.newInstance();
			isShare = false;
			break;
		case R.id.btnMedalsSports:
			break;
		}
		
		if(fragment != null)
			showFragment(fragment);

		if (optionsMenu != null) {
			MenuItem menuItem = optionsMenu.findItem(R.id.menu_frt_medals_share);
			if (menuItem != null)
				menuItem.setVisible(isShare);
		}
	}
	
	@Override
	public void onAction(SocialAction action) {
		// The fragment in the container must implement SocialCallback, because the cast here
		// throws otherwise. An empty container ignores the action.
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		Fragment child = fragmentManager.findFragmentById(R.id.medalsContentContainer);
		if (child != null) {
			SocialCallback socialCallback = (SocialCallback) child;
			socialCallback.onAction(action);
		}
	}

	/**
	 * Overrides the BaseFragment hook; the four flags map in order to the Total, Chronicle,
	 * Medalists and Sports tabs.
	 */
	@Override
	protected void setButtonsSelected(boolean total, boolean chronicle, 
			boolean medalists, boolean sports) {
		totalButton.setSelected(total);
		chronicleButton.setSelected(chronicle);
		medalistsButton.setSelected(medalists);
		sportsButton.setSelected(sports);
	}
}
