/*
 * Base class for tablet list menus: subclasses supply the item strings, and this class builds the
 * adapter, tracks the selected row and swaps content fragments into containers. In
 * onActivityCreated, initMenuItems runs first and createAdapter second; an empty or missing item
 * array yields no adapter. A click stores the position and passes it to the adapter so the
 * highlight moves. A selectedIndex set before the adapter exists is applied once the adapter is
 * created.
 */
package com.sellelin.results.fragments.tablet2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.fragments.tablet.adapters.MenuArrayAdapter;

public abstract class TabletMenuFragment extends ListFragment {

    protected String[] menuItems;
    protected MenuArrayAdapter menuAdapter;
    /**
     * -1 means no selection, and the adapter receives this value only when it is not -1, so
     * otherwise the adapter's own default of 0 stays in effect.
     */
    protected int selectedIndex = -1;

    protected ActionBarInitData initData;
    
    public TabletMenuFragment() {
		super();
	}
    
    /**
     * Keeps the action bar data for subclasses; the no-argument constructor leaves initData null.
     */
    public TabletMenuFragment(ActionBarInitData data)
    {
    	super();
    	
    	initData = data;
    }

    protected abstract void initMenuItems();

    protected abstract void highlightItem(int position);

    /**
     * Replaces the fragment shown in the given container.
     *
     * @param fragment the fragment to show
     * @param viewId the container view id
     */
    public void replaceFragment(Fragment fragment, int viewId) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(viewId, fragment);
        transaction.commit();
    }

    /**
     * Works like the two-argument form, but with addToBackStack the replacement is recorded
     * without a name, so Back restores the previous fragment.
     */
    public void replaceFragment(Fragment fragment, int viewId, boolean addToBackStack) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(viewId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * Needs menuItems to be filled, which is why onActivityCreated calls initMenuItems before this
     * method.
     */
    protected MenuArrayAdapter createAdapter()
    {
    	if(menuItems == null || menuItems.length <= 0)
    	{
    		return null;
    	}
    	
    	return new MenuArrayAdapter(getActivity(), menuItems, R.layout.tablet_menu_item);
    }
    
    public int getSelectedIndex() {
        return selectedIndex;
    }

    protected Runnable createHideKeyboardRunnable() {
        return new HideKeyboardRunnable(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initMenuItems();
        
        menuAdapter = createAdapter();
        
        if(menuAdapter != null)
        {
        	setListAdapter(menuAdapter);
        	
        	if (selectedIndex != -1) {
        		menuAdapter.setSelectedIndex(selectedIndex);
        		menuAdapter.notifyDataSetChanged();
        	}
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tablet_menu, null);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // When there were no items, menuAdapter is null, but the list then has no rows that could
        // be clicked.
        selectedIndex = position;
        menuAdapter.setSelectedIndex(selectedIndex);
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
