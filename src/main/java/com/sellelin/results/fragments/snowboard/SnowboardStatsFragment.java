package com.sellelin.results.fragments.snowboard;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.entity.SportOtherEventBaseData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.CountryFlags;
import com.sellelin.results.util.ODFTools;
import com.sellelin.results.util.PhaseType;
import com.sellelin.results.util.ResultFormatter;
import com.sellelin.results.util.SnowboardEvent;

import org.json.JSONArray;
import org.json.JSONObject;

public class SnowboardStatsFragment extends CompetitorDetailFragment {
	
	private static final int judgeCodeIds[] = new int[] {
	    R.id.textJudgeCode1,
	    R.id.textJudgeCode2,
	    R.id.textJudgeCode3,
	    R.id.textJudgeCode4,
	    R.id.textJudgeCode5, 
	    R.id.textJudgeCode6
	};

	private static final int judgePointsIds[]  = new int[] {
		R.id.textJudgePoints1, 
		R.id.textJudgePoints2, 
		R.id.textJudgePoints3, 
		R.id.textJudgePoints4, 
		R.id.textJudgePoints5, 
		R.id.textJudgePoints6
	};

	private static final int raceScoreIds[] = new int[] {
		R.id.textScoreRace1, 
		R.id.textScoreRace2
	};

	private static final int runScoreIds[] = new int[] {
		R.id.textScoreRun1, 
		R.id.textScoreRun2
	};
	
	private static final int runRankIds[] = new int[] {
		R.id.textRankRun1, 
		R.id.textRankRun2
	};

	private String bibColorText(String bibColor) {
		return getString(ResultFormatter.getColorName(bibColor));
	}

	private void fillRaceTimes(View root, JSONArray run) {
		for (int i = 0; i < raceScoreIds.length; ++i) {
			JSONObject jRun = run != null ? run.optJSONObject(i) : null;
			String time = "-";
			if (jRun != null) {
				if (jRun.has("irm")) {
					time = jRun.optString("irm");
				} else {
					time = jRun.optString("diff", "-");
				}
			}
			((TextView)root.findViewById(raceScoreIds[i])).setText(time);
		}
		
		((TextView)root.findViewById(R.id.textHeaderRace1)).setText(getString(R.string.header_nc_race) + " 1");
		((TextView)root.findViewById(R.id.textHeaderRace2)).setText(getString(R.string.header_nc_race) + " 2");
	}
	
	private void fillJudgeCountries(View root, JSONObject jRun) {
		JSONArray judges = jRun != null && jRun.has("judges") ? jRun.optJSONObject("judges").optJSONArray("judge") : null;
		if (judges != null) {
			for (int i = 0; i < judgeCodeIds.length; ++i) {
				JSONObject judge = judges.optJSONObject(i);
				String code = judge != null ? judge.optString("country", "-") : "-";
				((TextView)root.findViewById(judgeCodeIds[i])).setText(code);
			}
		}
	}
	
	private void addBestTimeRow(LayoutInflater inflater, ViewGroup root, int layoutId, SportOtherCompetitorData competitorData) {
		View row = inflater.inflate(layoutId, null, false);
		((TextView)row.findViewById(R.id.textBestTime)).setText(competitorData.details.optString("bestTime", "-"));
		((TextView)row.findViewById(R.id.textQualificationMark)).setText(competitorData.details.optString("qualificationMark"));
		root.addView(row);
	}
	
	private void addPlayOffTable(LayoutInflater inflater, ViewGroup root, JSONObject player, String qualMark) {
		final View root1 = inflater.inflate(R.layout.list_item_sport_snowboard_info_slalom_play_off_main_statistic_table, null, false);	
		root1.findViewById(R.id.finalDivider1).setVisibility(View.GONE);
		root1.findViewById(R.id.finalDivider2).setVisibility(View.GONE);
		root1.findViewById(R.id.finalField1).setVisibility(View.GONE);
		root1.findViewById(R.id.finalField2).setVisibility(View.GONE);
		
		((TextView) root1.findViewById(R.id.textQualificationMark)).setText(qualMark);
		
		fillRaceTimes(root1, player.optJSONArray("run"));		
		root.addView(root1);
	}
	
	private void addHeatRow(LayoutInflater inflater, ViewGroup root, int layoutId, PhaseType phase, SportOtherCompetitorData competitorData) {
		View row = inflater.inflate(layoutId, null, false);
		if (phase == PhaseType.FINALS) {
			row.findViewById(R.id.qDivider1).setVisibility(View.GONE);
			row.findViewById(R.id.qDivider2).setVisibility(View.GONE);
			row.findViewById(R.id.qField1).setVisibility(View.GONE);
			row.findViewById(R.id.qField2).setVisibility(View.GONE);
		}
		((TextView)row.findViewById(R.id.textHeatTitle)).setText(competitorData.comment);
		((TextView)row.findViewById(R.id.textRank)).setText(competitorData.subtitle);
		((TextView)row.findViewById(R.id.textColor)).setText(bibColorText(competitorData.details.optString("bibColor")));
		((TextView)row.findViewById(R.id.textQualificationMark)).setText(competitorData.tag);
		root.addView(row);
	}
	
	private void addCrossRunRow(LayoutInflater inflater, ViewGroup root, int layoutId, JSONObject jRun, int heat) {
		View row = inflater.inflate(layoutId, null, false);
		String rank = "-";
		String time = "-";
		if (jRun != null) {
			rank = ResultFormatter.getRank(jRun);
			if (jRun.has("irm")) {
				time = jRun.optString("irm");
			} else {
				time = jRun.optString("time", "-");
			}
		}
		((TextView)row.findViewById(R.id.textHeat)).setText(Integer.toString(heat + 1));
		((TextView)row.findViewById(R.id.textRank)).setText(rank);
		((TextView)row.findViewById(R.id.textTime)).setText(time);
		root.addView(row);
	}
	
	private void addJudgeRows(LayoutInflater inflater, ViewGroup root, JSONArray run) {
		final View judgesHeader = inflater.inflate(R.layout.list_item_sport_snowboard_info_slopestyle_judges_header, null, false); 
		root.addView(judgesHeader);
		
		for (int i = 0; i < run.length(); ++i) {
			JSONObject jRun = run.optJSONObject(i);			
			fillJudgeCountries(judgesHeader, jRun);
			addJudgesScoreRow(inflater, root, jRun, i);
		}
	}
	
	private void addJudgesScoreRow(LayoutInflater inflater, ViewGroup root, JSONObject jRun, int heat) {
		 final View judgeRow = inflater.inflate(R.layout.list_item_sport_snowboard_info_slopestyle_judges_score, null, false);
		 JSONArray judges = jRun != null && jRun.has("judges") ? jRun.optJSONObject("judges").optJSONArray("judge") : null;
		 for (int j = 0; j < judgePointsIds.length; ++j) {
			JSONObject judge = judges != null ? judges.optJSONObject(j) : null;
			
			String score = "-";
			boolean discarded = false;
			if (judge != null) {
				score = judge.optString("sB_JUDGE", "-");
				discarded = judge.optString("sB_JUDGE_DISCARD").contentEquals("Y");					
			}
			
			TextView scoreView = (TextView)judgeRow.findViewById(judgePointsIds[j]);
			if (discarded) {
				scoreView.setPaintFlags(scoreView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				scoreView.setTextColor(Color.parseColor("#6fa8bf"));
			}
			scoreView.setText(score);
		 }
		((TextView)judgeRow.findViewById(R.id.textHeaderRun)).setText(getString(R.string.sb_header_try) + " " + (heat + 1));
		root.addView(judgeRow);
	}
	
	private void addCrossStats(LayoutInflater inflater, ViewGroup root, PhaseType phase, SportOtherEventBaseData eventData, SportOtherCompetitorData competitorData) {		
		final View header = createAthleteRow(inflater, root, competitorData.athlete);
		if (competitorData.details.has("bibColor")) {
			// the bib is shown as a colour patch instead of a number
			TextView bibView = (TextView)header.findViewById(R.id.textBib);
			bibView.setText("");
			bibView.setTextSize(1.0F);
			bibView.setBackgroundResource(ResultFormatter.getColorImage(competitorData.details.optString("bibColor")));
		}
		
		if (phase == PhaseType.QUALIFICATION) {
			addBestTimeRow(inflater, root, R.layout.list_item_sport_snowboard_cross_qual_main_statistic_table, competitorData);
			JSONArray run = competitorData.details.optJSONArray("run");
			if (run != null) {
				for (int i = 0; i < run.length(); ++i) {
					JSONObject jRun = run.optJSONObject(i);						
					addCrossRunRow(inflater, root, R.layout.list_item_sport_snowboard_cross_qual_run_statistic_table, jRun, i);
				}
			}
		} else {
			addHeatRow(inflater, root, R.layout.list_item_sport_snowboard_cross_play_off_info_statistic_table, phase, competitorData);
		}
	}
	
	private void addSlopestyleRunsTable(LayoutInflater inflater, ViewGroup root, PhaseType phase, JSONArray run) {
		final View run1 = inflater.inflate(R.layout.list_item_sport_snowboard_info_slopestyle_main_statistic_table, null, false);

		((TextView)run1.findViewById(R.id.textHeaderRun1)).setText(getString(R.string.sb_header_try) + " 1");
		((TextView)run1.findViewById(R.id.textHeaderRun2)).setText(getString(R.string.sb_header_try) + " 2");
		
		if (run == null || run.length() < 2) {
			run1.findViewById(R.id.run2Divider1).setVisibility(View.GONE);
			run1.findViewById(R.id.run2Divider2).setVisibility(View.GONE);
			run1.findViewById(R.id.run2Field1).setVisibility(View.GONE);
			run1.findViewById(R.id.run2Field2).setVisibility(View.GONE);
			run1.findViewById(R.id.run2Field3).setVisibility(View.GONE);
			run1.findViewById(R.id.run2Field4).setVisibility(View.GONE);
		}
		
		if (phase == PhaseType.FINALS) {
			run1.findViewById(R.id.qDivider1).setVisibility(View.GONE);
			run1.findViewById(R.id.qDivider2).setVisibility(View.GONE);
			run1.findViewById(R.id.qField1).setVisibility(View.GONE);
			run1.findViewById(R.id.qField2).setVisibility(View.GONE);
		}
		
		String bestScore = null;
		String tiebreak = "";
		for (int i = 0; i < runScoreIds.length; ++i) {
			JSONObject jRun = run != null ? run.optJSONObject(i) : null;
			String score = "-";
			String rank = "-";
			if (jRun != null) {
				rank = ResultFormatter.getRank(jRun);
				if (jRun.has("irm")) {
					score = jRun.optString("irm");
				} else {
					score = jRun.optString("score");
				}			
				if (jRun.optString("sB_BEST_RUN").contentEquals("Y")) {
					bestScore = score;
				}
				if (jRun.has("sB_TIEBRK_PTS")) {
					tiebreak = jRun.optString("sB_TIEBRK_PTS");
				}
			}
			((TextView)run1.findViewById(runScoreIds[i])).setText(score);
			((TextView)run1.findViewById(runRankIds[i])).setText(rank);
		}
		
		if (bestScore == null) {
			bestScore = competitor.country;
		}
		
		((TextView)run1.findViewById(R.id.textBestScore)).setText(bestScore);
		((TextView)run1.findViewById(R.id.textTieScore)).setText(tiebreak);
		((TextView)run1.findViewById(R.id.textQualificationMark)).setText(competitor.tag);			
		root.addView(run1);
	}
	
	private void addSlopestyleStats(LayoutInflater inflater, ViewGroup root, PhaseType phase, SportOtherEventBaseData eventData, SportOtherCompetitorData competitorData) {
		createAthleteRow(inflater, root, competitorData.athlete);
		final JSONArray run = competitorData.details.optJSONArray("run");
		if (run == null || run.length() == 0) {
			return;
		}
		addSlopestyleRunsTable(inflater, root, phase, run);		
		addJudgeRows(inflater, root, run);		
	}
	
	private void addPlayOffRunTable(LayoutInflater inflater, ViewGroup root, SportOtherCompetitorData competitorData) {
		final View run = inflater.inflate(R.layout.list_item_sport_snowboard_info_slalom_play_off_main_statistic_table, null, false);
		run.findViewById(R.id.qDivider1).setVisibility(View.GONE);
		run.findViewById(R.id.qDivider2).setVisibility(View.GONE);
		run.findViewById(R.id.qField1).setVisibility(View.GONE);
		run.findViewById(R.id.qField2).setVisibility(View.GONE);
		((TextView) run.findViewById(R.id.textRunTitle)).setText(competitorData.comment);
		fillRaceTimes(run, competitorData.details.optJSONArray("run"));
		root.addView(run);
	}
	
	private void addSlalomQualifRow(LayoutInflater inflater, ViewGroup root, SportOtherCompetitorData competitorData) {
		final View run1 = inflater.inflate(R.layout.list_item_sport_snowboard_info_slalom_qualif_main_statistic_table, null, false);
		String rank1 = "-";
		String time1 = "-";
		String rank2 = "-";
		String time2 = "-";
		JSONArray race = competitorData.details.optJSONArray("run");
		if (race != null) {
			for (int i = 0; i < race.length(); ++i) {
				JSONObject jRace = race.optJSONObject(i);
				String rank = ResultFormatter.formatRank(jRace, "sB_COURSE_RANK", "sB_COURSE_ERANK");
				String time;				
				if (jRace.has("irm")) {
					time = jRace.optString("irm", "-");
				} else {
					time = jRace.optString("time", "-");
				}			
				String bibColor = jRace.optString("bibColor");
				if (bibColor.contentEquals("BC_RED")) {
					rank1 = rank;
					time1 = time;
				} else if (bibColor.contentEquals("BC_BLUE")) {
					rank2 = rank;
					time2 = time;
				}
			}
		}
		((TextView)run1.findViewById(R.id.textRankRed)).setText(rank1);
		((TextView)run1.findViewById(R.id.textTimeRed)).setText(time1);
		((TextView)run1.findViewById(R.id.textRankBlue)).setText(rank2);
		((TextView)run1.findViewById(R.id.textTimeBlue)).setText(time2);
		((TextView) run1.findViewById(R.id.textQualificationMark)).setText(competitorData.tag);
		root.addView(run1);
	}
	
	private void addStageStats(LayoutInflater inflater, ViewGroup root, PhaseType phase, SportOtherEventBaseData eventData, SportOtherCompetitorData competitorData) {
		if (phase == PhaseType.QUALIFICATION) {
			createAthleteRow(inflater, root, competitorData.athlete);
			addSlalomQualifRow(inflater, root, competitorData);
		} else if (phase == PhaseType.FINALS) {
			createAthleteRow(inflater, root, competitorData.athlete);
			addPlayOffRunTable(inflater, root, competitorData);
		} else {
			final JSONArray players = competitorData.details.optJSONArray("athlete");
			if (players != null && players.length() == 2) {
				createAthleteRow(inflater, root, competitorData.athlete);
				addPlayOffTable(inflater, root, players.optJSONObject(0), competitorData.rank);
				createAthleteRow(inflater, root, competitorData.partner);
				addPlayOffTable(inflater, root, players.optJSONObject(1), competitorData.score);
			}
		}
	}
	
	public static CompetitorDetailFragment newInstance(ActionBarInitData data, SportTypeItem sportType, SportOtherEventBaseData eventData, SportOtherCompetitorData competitorData, boolean hideResults) {
		SnowboardStatsFragment fragment = new SnowboardStatsFragment();
		Bundle args = fragment.buildArguments(data, sportType, eventData, competitorData, hideResults);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override public void onStart() {		
		super.onStart();
		logFlurryEvent("Сноуборд: результаты. личный зачет");
	}
	
	@Override protected void fillHeader(LayoutInflater layoutInflater, ViewGroup parent 
			, SportOtherEventBaseData eventData, SportOtherCompetitorData competitorData) {
		
		parent.removeAllViews();
		final View scheduleLayout = createTitleDateView(layoutInflater, eventData.getDate(), eventData.getStatus());
		parent.addView(scheduleLayout);
		
		final View titleView = createEventRow(layoutInflater, parent, R.layout.title_item_sport_other_sub_type_info_statistic, eventData, competitorData);
	
		SnowboardEvent snowboardType = ODFTools.getSnowboardType(eventData.getTitle());
		
		PhaseType phase = ODFTools.getEventPhase(eventData.getTitle());
		switch(snowboardType) {
			case SNOWBOARD_CROSS:
				addCrossStats(layoutInflater, parent, phase, eventData, competitorData);
				break;
			case PARALLEL_GIANT_SLALOM: 
			case PARALLEL_SLALOM: {
				if (phase != PhaseType.QUALIFICATION && phase != PhaseType.FINALS) {
					titleView.findViewById(R.id.textScoreTotal).setVisibility(View.GONE);
					titleView.findViewById(R.id.secondPlayerData).setVisibility(View.VISIBLE);
					((TextView)titleView.findViewById(R.id.textBib)).setText(competitorData.athlete.getClub());
					((TextView)titleView.findViewById(R.id.textBib1)).setText(competitorData.partner.getClub());
					CountryFlags.getInstance().bindFlag(titleView.findViewById(R.id.icFlag), competitorData.athlete.getCountryCode());
					CountryFlags.getInstance().bindFlag(titleView.findViewById(R.id.icFlag1), competitorData.partner.getCountryCode());					
				}
				addStageStats(layoutInflater, parent, phase, eventData, competitorData);
				break;
			}			
			case SLOPESTYLE:
			case HALFPIPE:
				addSlopestyleStats(layoutInflater, parent, phase, eventData, competitorData);
				break;
			default:
				break;
		}
	}
}
