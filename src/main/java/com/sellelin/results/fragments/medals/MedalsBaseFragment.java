/*
 * Shared base for the medals screens. It shows and hides a progress view bound from the layout,
 * and fills the custom action bar from an ActionBarInitData model. It also opens a SharePopup
 * anchored at a menu item's view. Menu clicks reach showProgressFor through menuItemListener.
 * Because the fragment registers itself as the popup's listener, the chosen social action comes
 * back through onAction.
 */
package com.sellelin.results.fragments.medals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.MenuItem;
import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.social.SharePopup;
import com.sellelin.results.social.SocialAction;
import com.sellelin.results.social.SocialCallback;

/**
 * Базовый функционал для фрагментов раздела медалей
 * 
 */
public abstract class MedalsBaseFragment extends SherlockFragment implements AdapterView.OnItemClickListener, SocialCallback {
    /**
     * Argument key for the action bar model; MedalsFragment and MedalsTitledFragment read and
     * write the same literal string.
     */
    protected static final String ACTION_BAR_INIT_KEY = "action_bar_init_data";
	/* хелпер выбора формата шаринга */
	protected SharePopup progressHelper;
	/**
	 * Stays null until bindProgressView runs, and also when the layout has no progressBarLayout;
	 * in that case showProgress and hideProgress do nothing.
	 */
	protected View progressView;
	/**
	 * Sends every menu item click to showProgressFor with that item's id.
	 */
	protected MenuItem.OnMenuItemClickListener menuItemListener = new BaseMenuItemListener(this);
	
	/* блок вывода прогресса */
	protected void showProgress(){
		if(progressView!=null){
			progressView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Opens the share popup rather than a progress bar. The SharePopup is created on the first
	 * call and reused after that. The from argument is a menu item id, used to find the anchor
	 * view in the activity, so the fragment must be attached.
	 */
	protected void showProgressFor(int from){
		if(progressHelper==null){
			progressHelper = new SharePopup(getActivity());
			progressHelper.setListener(this);
		}
		final View child = getActivity().findViewById(from);
		progressHelper.showFromFragment(this, child);
	}
	
	protected void hideProgress(){
		if(progressView!=null){
			progressView.setVisibility(View.GONE);
		}
	}
	
	protected void bindProgressView(View rootView){
		progressView = rootView.findViewById(R.id.progressBarLayout);
	}
	
	/**
	 * <p>Принимает модель для установки данных в ActionBar<br/></p>
	 * <p>
	 * Данные устанавливаются через представления кастомного вида ActionBar.
	 * </p>
	 */
	protected void applyActionBarData(ActionBarInitData initData) {
		// The fragment must be attached to a Sherlock activity that has an action bar; if there is
		// no custom view, every update below is skipped.
		final View abView = getSherlockActivity().getSupportActionBar().getCustomView();
		final int iconId = initData.getIconRes();
		final int titleId = initData.getTitleRes();
		final int subtitleId = initData.getSubtitleRes();
		final boolean favorite = initData.isFavorite();
		
		if(abView!=null){
			// A value of -1 marks a field as absent. The icon then falls back to ic_launcher and
			// the texts to empty_sting, and the checks below hide the icon and subtitle. For
			// example, iconId -1 first sets ic_launcher and then sets the icon to GONE. Each
			// lookup is null-checked so that a custom view without one of these children still
			// gets the rest.
			if(abView.findViewById(R.id.icActionBarFragmentIcon)!=null){
				((ImageView)abView.findViewById(R.id.icActionBarFragmentIcon))
				.setImageResource(iconId!=-1?iconId:R.drawable.ic_launcher);
			}
			if(abView.findViewById(R.id.textActionBarTitle)!=null){
				((TextView)abView.findViewById(R.id.textActionBarTitle))
				.setText(titleId!=-1?titleId:R.string.empty_sting);
			}
			if(abView.findViewById(R.id.textActionBarSubTitle)!=null){
				((TextView)abView.findViewById(R.id.textActionBarSubTitle))
				.setText(subtitleId!=-1?subtitleId:R.string.empty_sting);
			}
			
			if(abView.findViewById(R.id.icActionBarFragmentIcon)!=null){
				abView.findViewById(R.id.icActionBarFragmentIcon).setVisibility(iconId!=-1?View.VISIBLE:View.GONE);
			}
			if(abView.findViewById(R.id.textActionBarSubTitle)!=null){
				abView.findViewById(R.id.textActionBarSubTitle).setVisibility(subtitleId!=-1?View.VISIBLE:View.GONE);
			}
			
			// The favourite marker is shown only when initData reports isFavorite.
			if(abView.findViewById(R.id.imageActionBarFav)!=null){
				abView.findViewById(R.id.imageActionBarFav).setVisibility(favorite?View.VISIBLE:View.GONE);
			}
			abView.invalidate();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	/**
	 * This method is empty here, so a share action chosen from the popup does nothing unless a
	 * subclass overrides it.
	 */
	@Override
		public void onAction(SocialAction action){
			
		}
	
	protected abstract void refreshContent();
}
