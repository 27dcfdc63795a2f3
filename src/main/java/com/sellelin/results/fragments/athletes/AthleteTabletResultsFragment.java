/*
 * A tablet variant of the results list that reads its own AthleteProfile from the
 * "athlete_full_data" argument in onCreate and offers no sharing. onViewCreated binds the
 * container and empty view, and then loadResults either fills one row per result or shows the
 * empty view. Rows make the same three-way choice between a medal image, an image for finished
 * entries and the text place, and each row is tagged with its detail.
 */
package com.sellelin.results.fragments.athletes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.AthleteProfile;
import com.sellelin.results.entity.AthleteResultDetails;

/**
 * Фрагмент для отображения информации об результатах атлета: медали.
 */
public class AthleteTabletResultsFragment extends Fragment implements View.OnClickListener {

	/**
	 * Set only in onCreate when the argument is present; loadResults dereferences it without a
	 * check.
	 */
	private AthleteProfile athleteProfile;
	private LinearLayout resultsContainer;
	private View emptyView;	
	
	public static AthleteTabletResultsFragment newInstance(Bundle args) {
		final AthleteTabletResultsFragment fragment = new AthleteTabletResultsFragment();
		fragment.setArguments(args);
		return fragment;
	}    
	
	/**
	 * Must run before loadResults, which writes to both fields found here.
	 */
	private void bindViews(View rootView) {
        resultsContainer = (LinearLayout) rootView.findViewById(R.id.athleteResultsListContainer);
               
        emptyView = rootView.findViewById(R.id.emptyString);
    }
	    
    /**
     * Appends rows in array order without clearing earlier ones, and a null array adds nothing.
     */
    private void showResults(AthleteResultDetails[] details) {
        if (details != null) {
            final LayoutInflater li = LayoutInflater.from(getActivity());
            View resultView;
            AthleteResultDetails detail;
            for (int i = 0; i < details.length; i++) {
                detail = details[i];
                resultView = li.inflate(R.layout.list_item_athletes_results, null);
                resultView.setTag(detail);
                resultView.setOnClickListener(this);

                // A non-empty medal code wins, then a finished result, then the text place.
                // getMedal must not return null.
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
     * Exact, case-sensitive match on Gold, Silver and Bronze. Other codes are logged under the
     * fragment tag and give 0.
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
     * An empty array is treated like null and shows the empty view.
     */
    protected void loadResults() {
        AthleteResultDetails[] resultDetails = athleteProfile.getResults().getDetails();
        if (resultDetails != null && resultDetails.length > 0) {
			emptyView.setVisibility(View.GONE);			
			showResults(resultDetails);
        } else {
        	emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(final View view) {

    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The field stays null unless arguments exist and hold a non-null value for the key.
		if (!(getArguments() == null || getArguments().getParcelable(
				"athlete_full_data") == null)) {
			athleteProfile = (AthleteProfile) getArguments().getParcelable(
					"athlete_full_data");
		}		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_tablet_athletes_profile_results, null);
				
		return rootView;
	}
		
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Binding comes first because loadResults uses the bound views.
		bindViews(view);
		loadResults();
	}
}
