/*
 * Shows the inherited profile's HTML text in a WebView, or an empty view when there is none, and
 * builds a share post from the same data. onViewCreated hides the general info block, binds the
 * views and then loads the text, so athleteProfile must be set by then. onAction joins an
 * upper-cased name title, the HTML reduced to plain text, and hashtags from the country and sport
 * alias. It passes them, with a link and the profile's share image, to the sharer chosen for the
 * action.
 */
package com.sellelin.results.fragments.athletes;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sellelin.results.R;
import com.sellelin.results.entity.Athlete;
import com.sellelin.results.social.ContentType;
import com.sellelin.results.social.SocialAction;
import com.sellelin.results.social.SocialNetwork;
import com.sellelin.results.social.SocialSharer;

import java.util.Locale;

/**
 * Фрагмент для отображения информации об атлете.
 *
 */
public class AthleteInfoFragment extends AthleteProfileFragment3 {

	private WebView webView;
	private View emptyView;

	public static AthleteInfoFragment newInstance(Bundle args) {
		final AthleteInfoFragment fragment = new AthleteInfoFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Chooses between the WebView and the empty view, and an empty string counts as no text. The
	 * WebView starts GONE in onViewCreated, so on the empty path it stays hidden.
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
	public void onAction(SocialAction action) {
        final Athlete athlete = athleteProfile.getAthlete();
        // String.valueOf turns a null given name into the text "null" instead of throwing. For
        // example, given name "a" and family name "b" give "A B" under the default locale.
        final String title = new StringBuilder(String.valueOf(athlete.getGivenNameEn())).append(" ").append(athlete.getFamilyNameEn()).toString().toUpperCase(Locale.getDefault());

        final SocialSharer sharer = SocialSharer.createSharer(getActivity(), action);

        final StringBuilder message = new StringBuilder();
        message.append(title).append("\r\n");
        // Html.fromHtml strips the markup so the network receives plain text; a null text adds
        // only an empty line.
        message.append(athleteProfile.getNickname() != null ? Html.fromHtml(athleteProfile.getNickname()).toString() : "").append("\r\n");

        final String sportAlias = sportAlias(athlete);
        final String hashtags = SocialSharer.buildHashtags(new String[]{athlete.getCountry().name()}, sportAlias);
        message.append("\r\n").append(hashtags);

        // VKontakte and Twitter get no separate title, so the name appears only in the message
        // body.
        final String shareTitle = sharer.getNetwork() == SocialNetwork.VKONTAKTE || sharer.getNetwork() == SocialNetwork.TWITTER ? null : title;
        final String url = SocialSharer.buildUrl(getActivity(), ContentType.ATHLETE_INFO, String.valueOf(athlete.getOdfCode()), null);
        sharer.shareDrawable(getActivity(), shareTitle, null, null, message.toString(), url, athleteProfile.getShareImage());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_athletes_profile_info, null);
		
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onStart() {
		super.onStart();

        com.flurry.android.FlurryAgent.logEvent("Атлеты: информация об атлете");
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
				
		// This layout's general info block stays hidden; only the HTML text or the empty view is
		// shown.
		view.findViewById(R.id.athleteProfileInfo).setVisibility(View.GONE);
		
		emptyView = view.findViewById(R.id.emptyString);
		webView = (WebView) view.findViewById(R.id.webview);
		webView.setVisibility(View.GONE);
		
		loadProfileText();		
	}
}
