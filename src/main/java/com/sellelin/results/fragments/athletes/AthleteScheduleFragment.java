/*
 * Lists each string returned by the inherited profile's getLanguages as one inflated row, and
 * shares the first three of them under the athlete's name. onViewCreated finds the container, then
 * either hides the empty view and fills the rows, or shows the empty view when the array is null
 * or empty. onAction always shares; with no items the message holds only the title and hashtags.
 */
package com.sellelin.results.fragments.athletes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.Athlete;
import com.sellelin.results.social.ContentType;
import com.sellelin.results.social.SocialAction;
import com.sellelin.results.social.SocialNetwork;
import com.sellelin.results.social.SocialSharer;

import java.util.Locale;

/**
 * Фрагмент для отображения информации об расписании атлета.
 *
 */
public class AthleteScheduleFragment extends AthleteProfileFragment3 {

	private LinearLayout scheduleContainer;

	public static AthleteScheduleFragment newInstance(Bundle args) {
		final AthleteScheduleFragment fragment = new AthleteScheduleFragment();
		fragment.setArguments(args);
		return fragment;
	}
    
    /**
     * Adds one row per item in array order without clearing earlier rows. items must not be null,
     * and scheduleContainer must already be bound.
     */
    private void showSchedule(String[] items) {
        final LayoutInflater li = LayoutInflater.from(getActivity());

        View scheduleView;
        for (int i = 0; i < items.length; i++) {
            scheduleView = li.inflate(R.layout.list_item_athlete_schedule, null);
            ((TextView) scheduleView.findViewById(R.id.athleteScheduleSportTitle)).setText(items[i]);
            scheduleContainer.addView(scheduleView);
        }
    }

	@Override
	public void onAction(SocialAction action) {
        final Athlete athlete = athleteProfile.getAthlete();
        // A null given name becomes the text "null" before upper-casing with the default locale.
        final String title = new StringBuilder(String.valueOf(athlete.getGivenNameEn())).append(" ").append(athlete.getFamilyNameEn()).toString().toUpperCase(Locale.getDefault());
        final StringBuilder message = new StringBuilder();
        message.append(title).append("\r\n");

        final String[] items = athleteProfile.getLanguages();
        if (items != null && items.length > 0) {
            // At most three items are listed; for example, five items give their first three
            // lines, each ending in CRLF.
            final int limit = Math.min(items.length, 3);
            for (int i = 0; i < limit; i++) {
                message.append(items[i]).append("\r\n");
            }
        }
        final String sportAlias = sportAlias(athleteProfile.getAthlete());
        final String hashtags = SocialSharer.buildHashtags(new String[]{athleteProfile.getAthlete().getCountry().name()}, sportAlias);
        message.append("\r\n").append(hashtags);

        final SocialSharer sharer = SocialSharer.createSharer(getActivity(), action);
        // The title is null for VKontakte, Twitter, or Facebook without a share image; otherwise
        // it is the upper-cased name.
        final String shareTitle = sharer.getNetwork() == SocialNetwork.VKONTAKTE || sharer.getNetwork() == SocialNetwork.TWITTER || ((sharer.getNetwork() == SocialNetwork.FACEBOOK) && athleteProfile.getShareImage() == null)  ? null : title;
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
		View rootView = inflater.inflate(R.layout.fragment_athletes_profile_schedule, null);
				
		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();

        com.flurry.android.FlurryAgent.logEvent("Атлеты: расписание атлета");
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		scheduleContainer = (LinearLayout) view.findViewById(R.id.athleteScheduleListContainer);

        // The array is read from the profile again each time the view is created.
        final String[] items = athleteProfile.getLanguages();
        if (items != null && items.length != 0) {
            view.findViewById(R.id.emptyString).setVisibility(View.GONE);
            showSchedule(items);
        } else {
            view.findViewById(R.id.emptyString).setVisibility(View.VISIBLE);
        }
	}	

}
