/*
 * Tablet variant of SettingsLanguageFragment that keeps all its behaviour and only swaps the
 * layout. When hosted in the setup-step activity, it adds side padding to the scroll area and the
 * header. It also widens the divider's side margins by the scroll padding, so the divider is inset
 * by the same amount as the scroll area.
 */
package com.sellelin.results.fragments.settings;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sellelin.results.R;
import com.sellelin.results.SettingsStepActivity;
import com.sellelin.results.entity.ActionBarInitData;

public class TabletSettingsLanguageFragment extends SettingsLanguageFragment {

	public static TabletSettingsLanguageFragment newInstance(ActionBarInitData initData) {
        Bundle args = new Bundle();
        args.putParcelable("action_bar_init_data", initData);
        TabletSettingsLanguageFragment fr = new TabletSettingsLanguageFragment();
        fr.setArguments(args);
        return fr;
    }
	
	/**
	 * Returns the tablet fragment typed as the base class, for callers that need a
	 * SettingsLanguageFragment.
	 */
	public static SettingsLanguageFragment newBaseInstance(ActionBarInitData data) {
    	return newInstance(data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_settings_language_tablet, null);
        if(getActivity() instanceof SettingsStepActivity) {
        	LinearLayout.LayoutParams lp;
        	Resources res = getResources();
        	// Both paddings are read from dimension resources in pixels and applied to the left
        	// and right sides only.
        	int pad = res.getDimensionPixelSize(R.dimen.step_settings_fragment_root_scroll_padding);
        	int pad2 = res.getDimensionPixelSize(R.dimen.step_settings_fragment_root_header_padding);
        	root.findViewById(R.id.root_scroll).setPadding(pad, 0, pad, 0);
        	root.findViewById(R.id.root_header).setPadding(pad2, 0, pad2, 0);
        	View lv = root.findViewById(R.id.root_divider);
        	lp  = (LinearLayout.LayoutParams) lv.getLayoutParams();
        	// The padding is added to the existing margins. For example, a right margin of 0 with
        	// a pad of 24 px becomes 24 px, while the top and bottom margins stay unchanged.
        	lp.setMargins(lp.leftMargin + pad, lp.topMargin, lp.rightMargin + pad, lp.bottomMargin);
        	lv.setLayoutParams(lp);
        }
        return root;
    }
}
