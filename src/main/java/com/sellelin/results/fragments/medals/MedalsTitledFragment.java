/*
 * A MedalsFragment created with action bar data. newInstance stores the model under
 * "action_bar_init_data", which MedalsFragment.onCreate reads. The medals menu is always inflated
 * here, and a fixed label is logged on every start.
 */
package com.sellelin.results.fragments.medals;

import android.os.Bundle;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;

public class MedalsTitledFragment extends MedalsFragment {
		/** Создает экземпляр фрагмента */
		public static MedalsTitledFragment newInstance(ActionBarInitData initData){
			MedalsTitledFragment fragment = new MedalsTitledFragment();
			Bundle args = new Bundle();
			args.putParcelable("action_bar_init_data", initData);
			fragment.setArguments(args);
			return fragment;
		}

	    @Override
	    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	            // The menu is cleared first so that items are not duplicated. Unlike
	            // MedalsCountryFragment, this does not check whether the app is online.
	            menu.clear();
	            getMainActivity().getSupportMenuInflater().inflate(R.menu.menu_fragment_medals, menu);
	            super.onCreateOptionsMenu(menu,inflater);
	    }
	    
	    @Override
	    public void onStart() {
	    	super.onStart();
	    	// Called after super.onStart, so the label is logged on each start, including returns
	    	// from the back stack.
	    	logFlurryEvent("Медали");
	    }
}
