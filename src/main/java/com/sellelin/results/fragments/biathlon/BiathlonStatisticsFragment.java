/*
 * Builds the statistics screen for one biathlon competitor. fillHeader clears rootView, adds the
 * title and event rows, then indexes the event's shooting config items by code. In a standard
 * (team) event it adds a total row and then, for each athlete in details "athlete", a player row
 * followed by that athlete's shooting table. Other events get the competitor's own athlete row,
 * the total row and one shooting table covering every config. A shooting table fills up to four
 * columns, finding each stage's config by code athIndex*count+i+1 and reading rank, penalties,
 * time and departure from JSON "shooting" entries.
 */
package com.sellelin.results.fragments.biathlon;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.api.ApiHelper;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.SportBiathlonShootingConfigItem;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.entity.SportOtherEventBaseData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.ODFTools;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class BiathlonStatisticsFragment extends CompetitorDetailFragment {
	
	/**
	 * These seven arrays share one index, so index i names the same stage's column in each table
	 * row; count can therefore be at most 4.
	 */
	private final static int shootDistanceIds[] = new int[] {R.id.textShootDist1, R.id.textShootDist2, R.id.textShootDist3, R.id.textShootDist4}; 
	private final static int shootRankIds[] = new int[] {R.id.textShootRank1, R.id.textShootRank2, R.id.textShootRank3, R.id.textShootRank4}; 
	private final static int shootPositionIds[] = new int[] {R.id.textShootPosition1, R.id.textShootPosition2, R.id.textShootPosition3, R.id.textShootPosition4}; 
	private final static int shootMissesIds[] = new int[] {R.id.textShootMisses1, R.id.textShootMisses2, R.id.textShootMisses3, R.id.textShootMisses4}; 
	private final static int shootTimeIds[] = new int[] {R.id.textShootTime1, R.id.textShootTime2, R.id.textShootTime3, R.id.textShootTime4}; 
	private final static int shootExitTimeIds[] = new int[] {R.id.textShootExitTime1, R.id.textShootExitTime2, R.id.textShootExitTime3, R.id.textShootExitTime4}; 
	private final static int shootExitDiffIds[] = new int[] {R.id.textShootExitDiff1, R.id.textShootExitDiff2, R.id.textShootExitDiff3, R.id.textShootExitDiff4}; 
    
    

	
	private void addLayout(LayoutInflater layoutInflater, ViewGroup viewGroup, int id) {
		 View item = layoutInflater.inflate(id, null, false);
		 bindAthlete(item, competitor.athlete);
		 viewGroup.addView(item);
	}
	
	/**
	 * count is the number of stages per athlete. Only 4 (full individual table) and 2 (shorter
	 * table) have a layout; any other count logs an error and adds nothing.
	 */
	private void addShootingRows(LayoutInflater layoutInflater, ViewGroup viewGroup, int athIndex, int count, Map<String, SportBiathlonShootingConfigItem> configs) {
		int layoutId = 0;
		if (count == 4) {
			layoutId = R.layout.item_sport_biathlon_full_individual_table;
		} else if (count == 2) {
			layoutId = R.layout.item_sport_biathlon_full_table;
		} else {
			Log.e(getTag(), "Unexpected number of shoots: "+count);	
			return; 
		}
		View item = layoutInflater.inflate(layoutId, null, false);
		boolean isStandardEvent = ODFTools.isStandardEvent(event.getTitle());
		JSONArray shootings = null;
		JSONObject leg = null;
		JSONObject shooting;
		String irm = null; 
		// In standard events, entry athIndex of details "athlete" holds a "leg" with its own
		// "shooting" array and irm. Otherwise shooting comes straight from details, and irm is the
		// nickname only for verified competitors.
		if (isStandardEvent) {
			shootings = null;
			JSONArray legs = competitor.details.optJSONArray("athlete");
			// irm defaults to "-". It is what the exit-time cell shows when a stage has no
			// departure time.
			irm = "-";
			leg = legs.optJSONObject(athIndex).optJSONObject("leg"); 
			if (leg != null) {
				shootings = leg.optJSONArray("shooting");
				irm = leg.optString("irm", "-");					
			}
		} else {
			shootings = competitor.details.optJSONArray("shooting");
			if (competitor.verified) {
				irm = competitor.nickname;
			} else {
				irm = "-";
			}
		}
			
		for (int i = 0; i < count; i++) {
			// Config codes are one-based and continue across athletes. With count 2, athlete 0
			// uses "1" and "2" and athlete 1 uses "3" and "4". In a non-standard event athIndex is
			// 0 and count is configs.size(), so the codes run from 1 to n.
			String code = (athIndex*count + i + 1) + "";
			SportBiathlonShootingConfigItem config = configs.get(code);
			if (config != null) {
				((TextView) item.findViewById(shootDistanceIds[i])).setText(config.getDistance());
				((TextView) item.findViewById(shootPositionIds[i])).setText(positionLabel(config.getPosition()));
				// Stages past the end of the shooting array get dashes, and irm goes in the exit
				// cell.
				if (shootings != null && shootings.length() > i) {
					shooting = shootings.optJSONObject(i);
					String rank = shooting.optString("rank", "-");
					// A tied rank flagged rankEqual "Y" gets a leading "=", for example "=5". The
					// "-" placeholder never gets one.
					if (!rank.contentEquals("-")) {
						String rankEqual = shooting.optString("rankEqual");
						if (rankEqual.contentEquals("Y")) {
							rank = "="+rank;
						}
					}
					((TextView) item.findViewById(shootRankIds[i])).setText(rank);
					String penalty = shooting.optString("penalty");
					// Spare rounds are appended to the penalty: penalty 1 with spare 2 shows
					// "1+2".
					if (shooting.has("spare")) {
						penalty += "+"+shooting.optString("spare");
					}
					
					((TextView) item.findViewById(shootMissesIds[i])).setText(penalty);
					((TextView) item.findViewById(shootTimeIds[i])).setText(shooting.optString("shootingTime", "-"));
					
					String departureTime = shooting.optString("departureTime", null);

					// Without departureTime the exit cell shows irm and the diff cell is removed
					// from the layout with GONE.
					if (departureTime != null) {
						((TextView) item.findViewById(shootExitTimeIds[i])).setText(departureTime);
						((TextView) item.findViewById(shootExitDiffIds[i])).setText(shooting.optString("departureDiff", "-"));
					} else {
						((TextView) item.findViewById(shootExitTimeIds[i])).setText(irm);
						((TextView) item.findViewById(shootExitDiffIds[i])).setVisibility(View.GONE);
					}				
				} else {
					((TextView) item.findViewById(shootRankIds[i])).setText("-");					
					((TextView) item.findViewById(shootMissesIds[i])).setText("-");
					((TextView) item.findViewById(shootTimeIds[i])).setText("-");
					((TextView) item.findViewById(shootExitTimeIds[i])).setText(irm);
					((TextView) item.findViewById(shootExitDiffIds[i])).setVisibility(View.GONE);
				}
			} else {
				// With no config for a code, that column keeps whatever the inflated layout holds.
				Log.e(getTag(), "Can't find shoot config for code "+code + " ("+event.getTitle()+": "+competitor.subtitle+")");					
			}
		}
		viewGroup.addView(item);		
	}
	
	private void addPlayerRow(LayoutInflater layoutInflater, ViewGroup viewGroup, int id, JSONObject player, Set<String> favs) {
		View item = layoutInflater.inflate(id, null, false);
		
		bindPlayer(item, player, favs);
		
		viewGroup.addView(item);
	}

	private void addAthleteRows(LayoutInflater layoutInflater, ViewGroup viewGroup, JSONArray players, Map<String, SportBiathlonShootingConfigItem> configs) {
		if (players == null) {
			return;
		}
		
		// Stages per athlete come from integer division. For example, 8 configs over 4 athletes
		// gives 2, which selects the two-stage layout in addShootingRows.
		int shootCount = configs.size()/players.length();
		
		// Favorite ids are loaded once and shared by every player row in the loop.
		Set<String> favs = ApiHelper.loadFavoriteAthleteIds(getActivity());
		// Each athlete's player row is followed directly by that athlete's shooting table, so the
		// two kinds of row alternate in viewGroup.
		for (int i = 0; i < players.length(); i++) {
			addPlayerRow(layoutInflater, viewGroup, R.layout.list_item_sport_other_player_layout, players.optJSONObject(i), favs); 
			addShootingRows(layoutInflater, viewGroup, i, shootCount, configs);
		}
		
	}
	
	 public static CompetitorDetailFragment newInstance(ActionBarInitData actionBarInitData, SportTypeItem sportType, SportOtherEventBaseData eventData,
	                                                   SportOtherCompetitorData data, boolean hasAthletes) {
		 BiathlonStatisticsFragment f = new BiathlonStatisticsFragment();
		 Bundle args = f.buildArguments(actionBarInitData, sportType, eventData, data, hasAthletes);
		 f.setArguments(args);
		 return f;
	 }
	 
	 /**
	  * bindCompetitorTimes fills the times, and the penalty cell shows tot_Penalties, plus
	  * "+tot_Spare" when that field exists. With a spare total, or in a standard event, the misses
	  * header and cell become INVISIBLE, which keeps their space. Otherwise the misses cell joins
	  * each stage's penalty with "+", so penalties 0,1,2,0 show "0+1+2+0". It shows "-" when there
	  * is no shooting array or the competitor is verified.
	  */
	 private void addTotalRow(LayoutInflater layoutInflater, ViewGroup viewGroup, int id) {
        String misses = "-";
		View item = layoutInflater.inflate(id, null, false);
        bindCompetitorTimes(item, competitor);
        String penalty = competitor.details.optString("tot_Penalties", "-");
		if (competitor.details.has("tot_Spare")) {
			penalty += "+"+competitor.details.optString("tot_Spare");
			View misstotal = item.findViewById(R.id.textHeaderMisses);
			misstotal.setVisibility(View.INVISIBLE);
			misstotal = item.findViewById(R.id.textMissesTotal);
			misstotal.setVisibility(View.INVISIBLE);
			
		} else if (ODFTools.isStandardEvent(event.getTitle())) {
			Log.e(getTag(), "Achtung! Team hasn't 'spare' field");
			View misstotal = item.findViewById(R.id.textHeaderMisses);
			misstotal.setVisibility(View.INVISIBLE);
			misstotal = item.findViewById(R.id.textMissesTotal);
			misstotal.setVisibility(View.INVISIBLE);
		} else {
			JSONArray shootings = competitor.details.optJSONArray("shooting");
	               
			if (shootings != null && !competitor.verified) {
				misses = "";
				int miss;
				for (int i = 0; i < shootings.length(); i++) {
					miss = shootings.optJSONObject(i).optInt("penalty");
					// Puts "+" before every value except the first.
					misses += misses.length() > 0? "+" : "";
					misses += miss;
				}
			}
			((TextView) item.findViewById(R.id.textMissesTotal)).setText(misses);
		}
			
		((TextView) item.findViewById(R.id.textPenaltyTotal)).setText(penalty);
		    	
		viewGroup.addView(item);
	    	
	 }
	

	    /**
	     * Position code "S" maps to R.string.standing and "P" to R.string.laying; any other code
	     * gives an empty label.
	     */
	    private String positionLabel(String myutka) {
			if (myutka.contentEquals("S")) {
        		return getString(R.string.standing);
        	} else if (myutka.contentEquals("P")) {
        		return getString(R.string.laying);        		
        	}
			return "";
		}
	    
	    @Override
	    protected void fillHeader(LayoutInflater layoutInflater, ViewGroup viewGroup, SportOtherEventBaseData eventData, SportOtherCompetitorData competitor) {		
			
	        // rootView is emptied first, so calling fillHeader again does not stack a second copy
	        // of the header rows.
	        rootView.removeAllViews();
	        rootView.addView(createTitleDateView(layoutInflater, eventData.getDate(), eventData.getStatus()));
	    	createEventRow(layoutInflater, viewGroup, R.layout.title_item_sport_other_sub_type_info_statistic, eventData, competitor); 
	    	
	    	boolean isStandardEvent = ODFTools.isStandardEvent(this.event.getTitle());
			Map<String, SportBiathlonShootingConfigItem> configs = null;
			
			// Configs are built only when the first item is a SportBiathlonShootingConfigItem. The
			// loop then casts every item, so the array must hold only that type.
			if (eventData.getItems() != null && eventData.getItems().length > 0 && eventData.getItems()[0] instanceof SportBiathlonShootingConfigItem) {
				configs = new HashMap<String, SportBiathlonShootingConfigItem>(eventData.getItems().length);
				for (int i = 0; i < eventData.getItems().length; i++) {
					final SportBiathlonShootingConfigItem config = (SportBiathlonShootingConfigItem) eventData.getItems()[i];
					// Items are keyed by code, so a duplicate code keeps the last item.
					configs.put(config.getCode(), config);					
				}
			}
    		
			// Without configs, no total row and no shooting tables are added.
			if (configs != null) {
				if (isStandardEvent) {
		    		int layoutId = R.layout.list_item_sport_biathlon_sub_type_info_individual_statistic_table;
		    		addTotalRow(layoutInflater, viewGroup, layoutId);
		    		
		    		JSONArray athlete = this.competitor.details.optJSONArray("athlete");
		    		addAthleteRows(layoutInflater, viewGroup, athlete, configs);		
				} else{
					addLayout(layoutInflater, viewGroup, R.layout.list_item_sport_other_player_layout);
		    		int layoutId = R.layout.list_item_sport_biathlon_sub_type_info_individual_statistic_table;
		    		addTotalRow(layoutInflater, viewGroup, layoutId);
					
		    		// Non-standard events pass athIndex 0 and every config as the stage count, so
		    		// a table appears only when there are 4 or 2 configs.
		    		addShootingRows(layoutInflater, viewGroup, 0, configs.size(), configs);
				}
				
				if (this.competitor.verified && this.competitor.nickname.contentEquals("DSQ")){
					boolean rule = this.competitor.details.has("rule");
				}
			}
			
		}
	    
	    @Override
		public View onCreateView(LayoutInflater inflater,
				ViewGroup container, Bundle savedInstanceState) {
			Log.i("TAG AUDIO", "onCreateView info");
			View c = super.onCreateView(inflater, container, savedInstanceState);		
				return c;
			}

		@Override
		public void onStart() {
			super.onStart();
			
			// Logged after super.onStart each time this screen starts.
			logFlurryEvent("Биатлон: статистика атлета");
		}
}
