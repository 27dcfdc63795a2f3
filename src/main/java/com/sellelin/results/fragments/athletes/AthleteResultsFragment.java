/*
 * Lists every result of the inherited profile as a clickable row, showing a medal image, an image
 * for finished entries, or the numeric place, and shares up to three results as a text post.
 * onViewCreated binds the container and empty view first, and then loadResults fills rows or shows
 * the empty view; the order matters because loadResults uses both views. Each row carries its
 * AthleteResultDetails as the view tag, and clicks go to the superclass handler. onAction rereads
 * the details from the profile, so it does not depend on loadResults having run.
 */
package com.sellelin.results.fragments.athletes;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.Athlete;
import com.sellelin.results.entity.AthleteResultDetails;
import com.sellelin.results.social.ContentType;
import com.sellelin.results.social.SocialAction;
import com.sellelin.results.social.SocialNetwork;
import com.sellelin.results.social.SocialSharer;

import java.util.Locale;

/**
 * Фрагмент для отображения информации об результатах атлета: медали.
 *
 */
public class AthleteResultsFragment extends AthleteProfileFragment3 implements View.OnClickListener {

	/**
	 * Details last read from the profile; loadResults and onAction both overwrite this field.
	 */
	private AthleteResultDetails[] resultDetails;
	private LinearLayout resultsContainer;
	private View emptyView;

	public static AthleteResultsFragment newInstance(Bundle args) {
		final AthleteResultsFragment fragment = new AthleteResultsFragment();
		fragment.setArguments(args);
		return fragment;
	}    
	    
    /**
     * Appends one inflated row per detail in array order, and a null array adds nothing. Rows are
     * only added, never removed here, so each call grows resultsContainer.
     */
    private void showResults(AthleteResultDetails[] details) {
        if (details != null) {
            final LayoutInflater li = LayoutInflater.from(getActivity());
            View resultView;
            AthleteResultDetails detail;
            for (int i = 0; i < details.length; i++) {
                detail = details[i];
                resultView = li.inflate(R.layout.list_item_athletes_results, null);
                // The detail stored as the tag travels with the view that onClick receives.
                resultView.setTag(detail);
                resultView.setOnClickListener(this);

                // Order of checks: a non-empty medal code shows its medal image, otherwise a
                // finished result shows the image from getMedalIcon, otherwise the place is shown
                // as text. getMedal must not return null, since length() is called on it.
                if (detail.getMedal().length() > 0) {
                    resultView.findViewById(R.id.athletePlace).setVisibility(View.VISIBLE);
                    resultView.findViewById(R.id.athleteTextPlace).setVisibility(View.GONE);
                    ((ImageView) resultView.findViewById(R.id.athletePlace)).setImageResource(getMedalResource(detail.getMedal()));
                } else if (detail.isFinished()) {
                    resultView.findViewById(R.id.athletePlace).setVisibility(View.VISIBLE);
                    ((ImageView) resultView.findViewById(R.id.athletePlace)).setImageResource(getMedalIcon(detail.getNotes()));
                    resultView.findViewById(R.id.athleteTextPlace).setVisibility(View.GONE);
                } else {
                    ((TextView) resultView.findViewById(R.id.athleteTextPlace)).setText(String.valueOf(detail.getPlace()));
                    resultView.findViewById(R.id.athletePlace).setVisibility(View.GONE);
                }

                ((TextView)resultView.findViewById(R.id.athleteProgrammName)).setText(detail.getEvent());
                ((TextView)resultView.findViewById(R.id.athleteResultScore)).setText(detail.getTime());
                resultsContainer.addView(resultView);
            }
        }
    }
    
    /**
     * Matches exactly and case-sensitively on Gold, Silver and Bronze. Any other code, such as
     * "gold", is logged under the fragment tag and yields 0, which the caller still passes to
     * setImageResource.
     */
    private int getMedalResource(String code) {
        int resId = 0;

        if (code.contentEquals("Gold")) {
            resId = R.drawable.medals_gold;
        } else if (code.contentEquals("Silver")) {
            resId = R.drawable.medals_silver;
        } else if (code.contentEquals("Bronze")) {
            resId = R.drawable.medals_bronze;
        } else {
            Log.e(getTag(), "Unknown medal code: " + code);
        }

        return resId;
    }

    private int getMedalIcon(String code) {
        return 0;
    }

    /**
     * Requires bindViews to have run, because both branches touch emptyView. An empty array is
     * treated like null and shows the empty view.
     */
    protected void loadResults() {
        resultDetails = athleteProfile.getResults().getDetails();
        if (resultDetails != null && resultDetails.length > 0) {
			emptyView.setVisibility(View.GONE);			
			showResults(resultDetails);
        } else {
        	emptyView.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * These fields stay null until this lookup runs on the inflated layout.
     */
    protected void bindViews(View rootView) {
        resultsContainer = (LinearLayout) rootView.findViewById(R.id.athleteResultsListContainer);
               
        emptyView = rootView.findViewById(R.id.emptyString);
    }

	@Override
	public void onAction(SocialAction action) {
        final Athlete athlete = athleteProfile.getAthlete();
        // The title upper-cases the English name with the default locale; a null given name
        // becomes the text "null".
        final String title = new StringBuilder(String.valueOf(athlete.getGivenNameEn())).append(" ").append(athlete.getFamilyNameEn()).toString().toUpperCase(Locale.getDefault());

        final StringBuilder message = new StringBuilder();
        // With no details the method returns without creating a sharer, so the action does
        // nothing.
        resultDetails = athleteProfile.getResults().getDetails();
        if (resultDetails != null && resultDetails.length > 0) {
            // Only the first three results in array order are used; for example, five results give
            // lines for indexes 0 to 2.
            final int limit = Math.min(resultDetails.length, 3);
            for (int i = 0; i < limit; i++) {
                // A null place becomes "null", which fails the digit pattern, so parseInt never
                // sees null or non-digit text. The nine-digit cap keeps the number below
                // Integer.MAX_VALUE. Places up to 3 get a medal word first.
                if (String.valueOf(resultDetails[i].getPlace()).matches("\\d{1,9}") && Integer.parseInt(resultDetails[i].getPlace()) <= 3) {
                    // Known codes become localized strings; any other code, including an empty
                    // one, is appended unchanged.
                    String medal = resultDetails[i].getMedal();
                    if (medal.contentEquals("Gold")) {
                        medal = getString(R.string.gold);
                    } else if (medal.contentEquals("Silver")) {
                        medal = getString(R.string.silver);
                    } else if (medal.contentEquals("Bronze")) {
                        medal = getString(R.string.bronze);
                    }

                    message.append(medal).append(" ");
                }
                // Each line reads rank, event, score. For example, place "2", event E and time T
                // give "<rank>:2 E <score>:T" plus CRLF, after any medal word.
                message.append(getString(R.string.rank)).append(":").append(resultDetails[i].getPlace()).append(" ");
                message.append(resultDetails[i].getEvent()).append(" ");
                message.append(getString(R.string.score)).append(":").append(resultDetails[i].getTime()).append("\r\n");
            }
            final String sportAlias = sportAlias(athleteProfile.getAthlete());
            final String hashtags = SocialSharer.buildHashtags(new String[]{athleteProfile.getAthlete().getCountry().name()}, sportAlias);

            message.append("\r\n").append(hashtags);
            final SocialSharer sharer = SocialSharer.createSharer(getActivity(), action);
            // The title is dropped for VKontakte and Twitter, and also for Facebook when the
            // profile has no share image.
            final String shareTitle = sharer.getNetwork() == SocialNetwork.VKONTAKTE || sharer.getNetwork() == SocialNetwork.TWITTER || ((sharer.getNetwork() == SocialNetwork.FACEBOOK) && athleteProfile.getShareImage() == null) ? null : title;
            final String url = SocialSharer.buildUrl(getActivity(), ContentType.ATHLETE_INFO, String.valueOf(athlete.getOdfCode()), null);
            sharer.shareDrawable(getActivity(), shareTitle, null, null, message.toString(), url, athleteProfile.getShareImage());
        }
	}
	
    @Override
    public void onClick(final View view) {
        // Row clicks are passed unchanged to the superclass.
        super.onClick(view);
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_athletes_profile_results, null);
				
		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();

        com.flurry.android.FlurryAgent.logEvent("Атлеты: результаты атлета");
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// bindViews must come before loadResults, which writes to the views it finds.
		bindViews(view);
		loadResults();
	}
}
