/*
 * A standalone tablet variant that shows the athlete's HTML text in a WebView, reading its own
 * AthleteProfile from the arguments instead of inheriting one. onCreate takes the parcelable under
 * "athlete_full_data". onViewCreated then binds the views, hides the WebView and loads the text,
 * so the argument must be present before the view exists.
 */
package com.sellelin.results.fragments.athletes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sellelin.results.R;
import com.sellelin.results.entity.AthleteProfile;

/**
 * Фрагмент для отображения информации об атлете.
 */
public class AthleteTabletInfoFragment extends Fragment {

	private WebView webView;
	private AthleteProfile athleteProfile;
	private View emptyView;
	
	public static AthleteTabletInfoFragment newInstance(Bundle args) {
		final AthleteTabletInfoFragment fragment = new AthleteTabletInfoFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Null or empty text leaves the WebView hidden and shows the empty view instead.
	 */
	private void loadProfileText() {
		String profileHtml = athleteProfile.getNickname();
		if (profileHtml != null && !profileHtml.isEmpty()){
			emptyView.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			
			webView.loadDataWithBaseURL(null, athleteProfile.getNickname(), "text/html", "utf-8", null);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The profile is assigned only when arguments exist and hold a non-null value for the key;
		// otherwise the field stays null.
		if (!(getArguments() == null || getArguments().getParcelable(
				"athlete_full_data") == null)) {
			athleteProfile = (AthleteProfile) getArguments().getParcelable(
					"athlete_full_data");
		}		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tablet_athletes_profile_info, null);
		
		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();

        com.flurry.android.FlurryAgent.logEvent("Атлеты: информация об атлете");
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		emptyView = view.findViewById(R.id.emptyString);
		webView = (WebView) view.findViewById(R.id.webview);
		webView.setVisibility(View.GONE);
		
		loadProfileText();		
	}	
}
