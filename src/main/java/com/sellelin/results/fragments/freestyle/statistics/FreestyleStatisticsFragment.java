/*
 * Builds a freestyle competitor's detail screen. fillHeader clears the root layout and adds the
 * title, event and athlete rows. It then reads the discipline from the event title and calls one
 * section builder. Judge config items become a name-to-title map of judge codes, which is passed
 * to the mogul, acrobatics and halfpipe/slopestyle builders. Each builder inflates a row layout,
 * copies values from the competitor's details JSON (mostly its "run" array) into fixed view ids,
 * shows "-" where data is missing, and appends the row to the root, so rows appear in call order.
 * Helper lookups scan JSON arrays linearly for a matching "order" or "eventUnit" string.
 */
package com.sellelin.results.fragments.freestyle.statistics;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.ActionBarInitData;
import com.sellelin.results.entity.SportFreestyleJudgeConfigItem;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.entity.SportOtherEventBaseData;
import com.sellelin.results.entity.SportTypeItem;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.FreestyleEvent;
import com.sellelin.results.util.ODFTools;
import com.sellelin.results.util.PhaseType;
import com.sellelin.results.util.ResultFormatter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FreestyleStatisticsFragment extends CompetitorDetailFragment
{
	/**
	 * Run group views for the slopestyle score table; index i receives runArray entry i, so runs
	 * beyond the second are never shown.
	 */
	private final int[] groupRunIds = new int[] { R.id.groupRun1, R.id.groupRun2 };

	/**
	 * Five judge-code slots shared by every judge table; callers pass a judge count that must not
	 * exceed this length or indexing throws.
	 */
	private static final int judgeCodeIds[] = new int[] { R.id.textJudgeCode1,
			R.id.textJudgeCode2, R.id.textJudgeCode3, R.id.textJudgeCode4,
			R.id.textJudgeCode5 };

	/**
	 * Five judge-point slots matching judgeCodeIds by position; fillJudgePoints and fillJudgeRun
	 * map slot i to the judge whose "order" is i + 1.
	 */
	private static final int judgePointIds[] = new int[] {
			R.id.textJudgePoints1, R.id.textJudgePoints2, R.id.textJudgePoints3,
			R.id.textJudgePoints4, R.id.textJudgePoints5 };

	/**
	 * addRunHeaderRow loops over this array's length but writes into rankRunIds, so both arrays
	 * must keep the same length.
	 */
	private static final int scoreRunIds[] = new int[] { R.id.textScoreRun1,
			R.id.textScoreRun2 };

	private static final int rankRunIds[] = new int[] { R.id.textRankRun1,
			R.id.textRankRun2 };

	/**
	 * Combines one jump's code and degree of difficulty with its two judge scores, whose "order"
	 * is the jump number followed by 6 or 7. For example, jump "2" reads scores with order "26"
	 * and "27". Any part not found keeps the "-" default from JumpResult.
	 */
	private JumpResult parseJumpEntry(String jumpNumber, JSONArray jumpArray,
			JSONArray judgeArray)
	{
		JumpResult result = new JumpResult();
		JSONObject jumpObject = findByKey(jumpArray, "order", jumpNumber);

		if (jumpObject != null)
		{
			result.jumpCode = jumpObject.optString("code", "-");
			result.difficulty = jumpObject.optString("dd", "-");
		}

		JSONObject firstScore = findByKey(judgeArray, "order",
				jumpNumber + "6");

		if (firstScore != null)
		{
			result.firstScore = firstScore.optString("score", "-");
		}

		JSONObject secondScore = findByKey(judgeArray, "order",
				jumpNumber + "7");

		if (secondScore != null)
		{
			result.secondScore = secondScore.optString("score", "-");
		}

		return result;
	}

	/**
	 * Returns the first run object whose "eventUnit" string equals the given code exactly, or null
	 * when the array is null or nothing matches.
	 */
	private JSONObject findByEventUnit(String eventUnitCode,
			JSONArray eventUnitArray)
	{
		if (eventUnitArray != null)
		{
			for (int i = 0; i < eventUnitArray.length(); i++)
			{
				if (eventUnitArray.optJSONObject(i).optString("eventUnit")
						.contentEquals(eventUnitCode))
				{
					return eventUnitArray.optJSONObject(i);
				}
			}

			return null;
		}

		return null;
	}

	/**
	 * Linear search returning the first object whose key exists and whose string value equals the
	 * given value. Returns null for a null array or when no entry matches; with a null array the
	 * initial null is what gets returned.
	 */
	private JSONObject findByKey(JSONArray runObjects, String key, String value)
	{
		JSONObject runObject = null;

		if (runObjects != null)
		{
			for (int i = 0; i < runObjects.length(); i++)
			{
				runObject = runObjects.optJSONObject(i);

				// The has check keeps entries without the key from matching, since optString would
				// give "" for them and could equal an empty search value.
				if (runObject.has(key)
						&& runObject.optString(key).contentEquals(value))
				{
					return runObject;
				}
			}

			return null;
		}

		return runObject;
	}

	/**
	 * Ski cross qualification row. It shows the nickname when the item is verified and the country
	 * otherwise, along with the result and the qualification tag.
	 */
	private void addQualificationRow(LayoutInflater inflater,
			ViewGroup rootLayout, SportOtherCompetitorData item)
	{
		// Inflating without a parent means the row gets no layout params until addView attaches it
		// to the root.
		View row = inflater
				.inflate(
						R.layout.list_item_sport_freestyle_sub_type_info_ski_cross_qual_statistic_table,
						null, false);

		String displayName = item.verified ? item.nickname : item.country;

		((TextView) row.findViewById(R.id.textTime)).setText(displayName);

		((TextView) row.findViewById(R.id.textDiff)).setText(item.result);

		((TextView) row.findViewById(R.id.textQualificationMark))
				.setText(item.tag);

		rootLayout.addView(row);
	}

	/**
	 * Mogul section. It picks the run whose event unit matches the code taken from the event
	 * title, then appends four rows: main, turns, speed, difficulty. A null run is passed on, and
	 * each row then falls back to "-".
	 */
	private void addStatisticsSection(LayoutInflater inflater,
			ViewGroup rootLayout, SportOtherEventBaseData event,
			SportOtherCompetitorData item,
			Map<String, String> judgeCodeTranslations)
	{
		PhaseType phaseType = ODFTools.getEventPhase(event.getTitle());
		// True only when the phase is FINALS and the event unit code is "03"; this flag hides the
		// qualification columns in the main row.
		boolean isQualification = (phaseType == PhaseType.FINALS)
				&& (ODFTools.getEventUnitCode(event.getTitle()))
						.contentEquals("03");

		JSONArray runArray = item.details.optJSONArray("run");
		JSONObject runObject = findByEventUnit(
				ODFTools.getEventUnitCode(event.getTitle()), runArray);

		addMainStatisticRow(inflater, rootLayout, isQualification, runObject);
		addTurnsScoreRow(inflater, rootLayout, runObject,
				judgeCodeTranslations);
		addSpeedScoreRow(inflater, rootLayout, runObject);
		addDifficultyRow(inflater, rootLayout, runObject,
				judgeCodeTranslations);
	}

	/**
	 * Mogul summary row: total points, tie-break points, percentage and the competitor's
	 * qualification tag.
	 */
	private void addMainStatisticRow(LayoutInflater inflater,
			ViewGroup rootLayout, boolean isQualification, JSONObject runObject)
	{
		View row = inflater
				.inflate(
						R.layout.list_item_sport_freestyle_sub_type_info_mogul_main_statistic_table,
						null, false);

		String points = "-";
		String tiePoints = "";
		String percent = "-";

		if (isQualification)
		{
			row.findViewById(R.id.qualDivider1).setVisibility(View.GONE);
			row.findViewById(R.id.qualDivider2).setVisibility(View.GONE);
			row.findViewById(R.id.qualLayout1).setVisibility(View.GONE);
			row.findViewById(R.id.qualLayout2).setVisibility(View.GONE);
		}

		if (runObject != null)
		{
			// An "irm" value, when present, replaces the numeric score in the total column.
			points = runObject.has("irm") ? runObject.optString("irm") : runObject
					.optString("score", "-");
			percent = runObject.optString("scorePct", "-");
			// optString without a default gives "" when the tie-break field is missing, so the tie
			// column stays blank rather than showing "-".
			tiePoints = runObject.optString("fR_TIEBRK_PTS");
		}

		((TextView) row.findViewById(R.id.textPointsTotal)).setText(points);
		((TextView) row.findViewById(R.id.textPointsTie)).setText(tiePoints);
		((TextView) row.findViewById(R.id.textPercent)).setText(percent);
		((TextView) row.findViewById(R.id.textQualificationMark))
				.setText(competitor.tag);
		rootLayout.addView(row);
	}

	/**
	 * Turns row with up to five judges. The judge array is read by position, not by "order". A
	 * judge code appears only when the translation map contains that judge's order.
	 */
	private void addTurnsScoreRow(LayoutInflater inflater,
			ViewGroup rootLayout, JSONObject runObject,
			Map<String, String> judgeCodeTranslations)
	{
		JSONArray judgeArray = null;

		if ((runObject != null) && runObject.has("turns"))
		{
			judgeArray = runObject.optJSONObject("turns").optJSONArray("judge");
		}

		View row = inflater
				.inflate(
						R.layout.list_item_sport_freestyle_sub_type_info_mogul_turns_score_table,
						null, false);
		JSONObject judgeObject = null;
		boolean discard = false;
		String judgeCode = "-";
		String score = "-";

		for (int i = 0; i < 5; i++)
		{
			judgeCode = "-";
			score = "-";
			discard = false;

			// Both the judge array and the translation map must be present; otherwise all five
			// slots keep "-" and no strike-through.
			if ((judgeArray != null) && (judgeCodeTranslations != null))
			{
				judgeObject = judgeArray.optJSONObject(i);

				if (judgeObject != null)
				{
					String judgeNumber = judgeObject.optString("order");

					if (judgeCodeTranslations.containsKey(judgeNumber))
					{
						judgeCode = judgeCodeTranslations.get(judgeNumber);
					}

					score = judgeObject.optString("score");
					discard = judgeObject.optString("judgeDiscard")
							.contentEquals("Y");
				}
			}

			((TextView) row.findViewById(judgeCodeIds[i])).setText(judgeCode);

			TextView judgePoints = ((TextView) row
					.findViewById(judgePointIds[i]));

			// Discarded scores are drawn struck through in a fixed color. The row is freshly
			// inflated, so this styling never carries over to another judge.
			if (discard)
			{
				judgePoints.setPaintFlags(judgePoints.getPaintFlags()
						| Paint.STRIKE_THRU_TEXT_FLAG);
				judgePoints.setTextColor(Color.parseColor("#6fa8bf"));
			}

			judgePoints.setText(score);
		}

		String scoreTotal = runObject != null ? runObject.optString(
				"turnsScore", "-") : "-";
		((TextView) row.findViewById(R.id.textJudgePointsTotal))
				.setText(scoreTotal);
		rootLayout.addView(row);
	}

	/**
	 * Speed row: run time and time score from the run's "time" object, or "-" for both when it is
	 * absent.
	 */
	private void addSpeedScoreRow(LayoutInflater inflater, ViewGroup rootLayout,
			JSONObject runObject)
	{
		View row = inflater
				.inflate(
						R.layout.list_item_sport_freestyle_sub_type_info_mogul_speed_score_table,
						null, false);
		String time = "-";
		String score = "-";

		if (runObject != null)
		{
			JSONObject timeObject = runObject.optJSONObject("time");

			if (timeObject != null)
			{
				time = timeObject.optString("time", "-");
				score = timeObject.optString("timeScore", "-");
			}
		}

		((TextView) row.findViewById(R.id.textTime)).setText(time);
		((TextView) row.findViewById(R.id.textTimeScore)).setText(score);
		rootLayout.addView(row);
	}

	/**
	 * Fills judge-code slots 0 to judgeCount - 1 using translation keys "1" to judgeCount. A
	 * missing map or missing key shows "-". For example, slot 0 looks up key "1".
	 */
	private void fillJudgeCodes(View row, Map<String, String> judgeCodeTranslations, int judgeCount)
	{
		int translationKey = 0;
		String judgeCode = "-";
		TextView judgeCodeField = null;

		for (int i = 0; i < judgeCount; i++)
		{
			translationKey = i + 1;
			judgeCode = (judgeCodeTranslations != null) ? judgeCodeTranslations
					.get("" + translationKey) : null;
			judgeCode = (judgeCode == null) ? "-" : judgeCode;
			judgeCodeField = ((TextView) row.findViewById(judgeCodeIds[i]));
			judgeCodeField.setText(judgeCode);
		}
	}

	/**
	 * Fills point slots by looking up the judge with order i + 1. A missing judge shows "-"; a
	 * "judgeDiscard" value of "Y" adds strike-through and the fixed color. The view ids are
	 * searched inside the given row, so each group can reuse the same ids.
	 */
	private void fillJudgePoints(View row, JSONArray judgeArray, int judgeCount)
	{
		JSONObject judgeObject = null;
		String score = "-";
		boolean discard = false;

		for (int i = 0; i < judgeCount; i++)
		{
			score = "-";
			discard = false;
			judgeObject = findByKey(judgeArray, "order", "" + (i + 1));

			if (judgeObject != null)
			{
				score = judgeObject.optString("score", "-");
				discard = judgeObject.optString("judgeDiscard")
						.contentEquals("Y");
			}

			TextView scorePoints = ((TextView) row.findViewById(judgePointIds[i]));

			if (discard)
			{
				scorePoints.setPaintFlags(scorePoints.getPaintFlags()
						| Paint.STRIKE_THRU_TEXT_FLAG);
				scorePoints.setTextColor(Color.parseColor("#6fa8bf"));
			}

			scorePoints.setText(score);
		}
	}

	/**
	 * Mogul air row covering two jumps. Judge codes come from translation keys "16" and "17",
	 * which match the score orders parseJumpEntry uses for jump 1. The air score total ends the
	 * row.
	 */
	private void addDifficultyRow(LayoutInflater inflater,
			ViewGroup rootLayout, JSONObject runObject,
			Map<String, String> judgeCodeTranslations)
	{
		JSONArray jumpArray = null;
		JSONArray judgeArray = null;

		if ((runObject != null) && runObject.has("air"))
		{
			jumpArray = runObject.optJSONObject("air").optJSONArray("jump");
		}

		if ((runObject != null) && runObject.has("air"))
		{
			judgeArray = runObject.optJSONObject("air").optJSONArray("judge");
		}

		View row = inflater
				.inflate(
						R.layout.list_item_sport_freestyle_sub_type_info_mogul_difficulty_score_table,
						null, false);

		String judgeCode1 = judgeCodeTranslations != null ? judgeCodeTranslations
				.get("16") : null;
		judgeCode1 = judgeCode1 == null ? "-" : judgeCode1;
		String judgeCode2 = judgeCodeTranslations != null ? judgeCodeTranslations
				.get("17") : null;
		judgeCode2 = judgeCode2 == null ? "-" : judgeCode2;

		// Jumps are looked up by "order" "1" and "2"; with null arrays parseJumpEntry returns an
		// all-"-" result.
		JumpResult jump1 = parseJumpEntry("1", jumpArray, judgeArray);
		JumpResult jump2 = parseJumpEntry("2", jumpArray, judgeArray);

		((TextView) row.findViewById(R.id.textJudgeCode1)).setText(judgeCode1);
		((TextView) row.findViewById(R.id.textJudgeCode2)).setText(judgeCode2);

		((TextView) row.findViewById(R.id.textJudgePoints11))
				.setText(jump1.firstScore);
		((TextView) row.findViewById(R.id.textJudgePoints12))
				.setText(jump1.secondScore);

		((TextView) row.findViewById(R.id.textJudgePoints21))
				.setText(jump2.firstScore);
		((TextView) row.findViewById(R.id.textJudgePoints22))
				.setText(jump2.secondScore);

		((TextView) row.findViewById(R.id.textJumpCode1))
				.setText(jump1.jumpCode);
		((TextView) row.findViewById(R.id.textJumpCode2))
				.setText(jump2.jumpCode);

		((TextView) row.findViewById(R.id.textDD1)).setText(jump1.difficulty);
		((TextView) row.findViewById(R.id.textDD2)).setText(jump2.difficulty);

		String scoreTotal = runObject != null ? runObject.optString("airScore",
				"-") : "-";
		((TextView) row.findViewById(R.id.textJumpPointsTotal))
				.setText(scoreTotal);
		rootLayout.addView(row);
	}

	/**
	 * Halfpipe/slopestyle header row. It labels two tries, hides the second-try columns when fewer
	 * than two runs exist, and hides the qualification columns in FINALS. It shows the rank of
	 * each of the first two runs.
	 */
	private void addRunHeaderRow(LayoutInflater inflater, ViewGroup rootLayout,
			PhaseType phaseType, JSONArray runArray)
	{
		View row = inflater
				.inflate(
						R.layout.list_item_sport_freestyle_sub_type_info_slopestyle_main_statistic_table,
						null, false);
		((TextView) row.findViewById(R.id.textHeaderRun1)).setText(getString(R.string.sb_header_try) + " 1");
		((TextView) row.findViewById(R.id.textHeaderRun2)).setText(getString(R.string.sb_header_try) + " 2");

		if ((runArray == null) || (runArray.length() < 2))
		{
			row.findViewById(R.id.run2Divider1).setVisibility(View.GONE);
			row.findViewById(R.id.run2Divider2).setVisibility(View.GONE);

			row.findViewById(R.id.run2Field1).setVisibility(View.GONE);
			row.findViewById(R.id.run2Field2).setVisibility(View.GONE);
			row.findViewById(R.id.run2Field3).setVisibility(View.GONE);
			row.findViewById(R.id.run2Field4).setVisibility(View.GONE);
		}

		if (phaseType == PhaseType.FINALS)
		{
			row.findViewById(R.id.qDivider1).setVisibility(View.GONE);
			row.findViewById(R.id.qDivider2).setVisibility(View.GONE);

			row.findViewById(R.id.qField1).setVisibility(View.GONE);
			row.findViewById(R.id.qField2).setVisibility(View.GONE);
		}

		JSONObject rankObject = null;
		String rank = "-";

		for (int i = 0; i < scoreRunIds.length; i++)
		{
			// optJSONObject returns null past the array's end, so a single-run array shows "-" for
			// the second rank.
			rankObject = (runArray != null) ? runArray.optJSONObject(i) : null;
			rank = (rankObject != null) ? ResultFormatter.getRank(rankObject)
					: "-";
			((TextView) row.findViewById(rankRunIds[i])).setText(rank);
		}

		String bestScore = competitor.country;
		((TextView) row.findViewById(R.id.textBestScore)).setText(bestScore);
		((TextView) row.findViewById(R.id.textQualificationMark))
				.setText(competitor.tag);
		((TextView) row.findViewById(R.id.textScoreRun1)).setText(competitor.nation);
		((TextView) row.findViewById(R.id.textScoreRun2)).setText(competitor.region);
		rootLayout.addView(row);
	}

	/**
	 * Score table for up to two runs. It is added only when a "run" array exists. Group 2 is
	 * hidden for fewer than two runs and both groups for zero runs. Tie-break points come from the
	 * competitor's details, not from a run.
	 */
	private void addScoreTable(LayoutInflater inflater, ViewGroup rootLayout,
			JSONArray runArray,
			Map<String, String> judgeCodeTranslations)
	{
		if (runArray != null)
		{
			View row = inflater
					.inflate(
							R.layout.list_item_sport_freestyle_sub_type_info_slopestyle_score_table,
							null, false);

			if (runArray.length() < 2)
			{
				row.findViewById(R.id.groupRun2).setVisibility(View.GONE);
			}

			if (runArray.length() < 1)
			{
				row.findViewById(R.id.groupRun1).setVisibility(View.GONE);
			}

			int judgeCount = 5;
			fillJudgeCodes(row, judgeCodeTranslations, judgeCount);

			// Bounded by both lengths, so extra runs are skipped and the loop never indexes past
			// groupRunIds.
			for (int i = 0; i < runArray.length() && i < groupRunIds.length; i++)
			{
				JSONObject runObject = runArray.optJSONObject(i);
				View runParent = row.findViewById(groupRunIds[i]);
				fillJudgeRun(runParent, runObject, i);
			}

			String pointsTie = competitor.details.optString("fR_TIEBRK_PTS");
			((TextView) row.findViewById(R.id.textPointsTie)).setText(pointsTie);
			rootLayout.addView(row);
		}
	}

	/**
	 * Fills one run group's five judge points by judge order and titles it with the one-based try
	 * number, e.g. runNumber 0 gives "try 1".
	 */
	private void fillJudgeRun(View row, JSONObject runObject, int runNumber)
	{
		JSONArray judgeArray = (runObject != null) ? runObject
				.optJSONArray("judge") : null;

		JSONObject judgeObject = null;
		boolean discard = false;
		String score = "-";

		for (int i = 0; i < judgePointIds.length; i++)
		{
			score = "-";
			discard = false;
			judgeObject = findByKey(judgeArray, "order", "" + (i + 1));

			if (judgeObject != null)
			{
				score = judgeObject.optString("score", "-");
				discard = judgeObject.optString("judgeDiscard")
						.contentEquals("Y");
			}

			TextView scorePoints = ((TextView) row.findViewById(judgePointIds[i]));

			if (discard)
			{
				scorePoints.setPaintFlags(scorePoints.getPaintFlags()
						| Paint.STRIKE_THRU_TEXT_FLAG);
				scorePoints.setTextColor(Color.parseColor("#6fa8bf"));
			}

			scorePoints.setText(score);
		}

		((TextView) row.findViewById(R.id.textHeaderRun)).setText(getString(R.string.sb_header_try) + " " + (runNumber + 1));
	}

	/**
	 * Halfpipe/slopestyle section: the header row followed by the score table, both driven by the
	 * same "run" array.
	 */
	private void addRunSection(LayoutInflater inflater, ViewGroup rootLayout,
			PhaseType phaseType, SportOtherCompetitorData item,
			Map<String, String> judgeCodeTranslations)
	{
		JSONArray runArray = item.details.optJSONArray("run");
		addRunHeaderRow(inflater, rootLayout, phaseType, runArray);
		addScoreTable(inflater, rootLayout, runArray, judgeCodeTranslations);
	}

	/**
	 * Ski cross section: the qualification row during QUALIFICATION, otherwise the play-off row.
	 */
	private void addRoundSection(LayoutInflater inflater, ViewGroup rootLayout,
			PhaseType phaseType, SportOtherCompetitorData item)
	{
		if (phaseType == PhaseType.QUALIFICATION)
		{
			addQualificationRow(inflater, rootLayout, item);
		}
		else
		{
			addPlayOffRow(inflater, rootLayout, phaseType, item);
		}
	}

	/**
	 * Ski cross play-off row. It hides the qualification columns in FINALS and fills the tag,
	 * subtitle and comment. It shows the bib color as a word.
	 */
	private void addPlayOffRow(LayoutInflater inflater, ViewGroup rootLayout,
			PhaseType phaseType, SportOtherCompetitorData item)
	{
		View row = inflater
				.inflate(
						R.layout.list_item_sport_freestyle_sub_type_info_ski_cross_play_off_statistic_table,
						null, false);

		if (phaseType == PhaseType.FINALS)
		{
			row.findViewById(R.id.qualDivider1).setVisibility(View.GONE);
			row.findViewById(R.id.qualDivider2).setVisibility(View.GONE);
			row.findViewById(R.id.qualLayout1).setVisibility(View.GONE);
			row.findViewById(R.id.qualLayout2).setVisibility(View.GONE);
		}

		((TextView) row.findViewById(R.id.textQualificationMark))
				.setText(item.tag);
		((TextView) row.findViewById(R.id.textRank)).setText(item.subtitle);
		((TextView) row.findViewById(R.id.textRunTitle)).setText(item.comment);
		
		// The bib color string maps to a string resource id, which getString turns into localized
		// text, so the mapping must return a valid id.
		int colorNameId = ResultFormatter.getColorName(item.details.optString("bibColor"));
		String colorWord = getString(colorNameId);		
		((TextView) row.findViewById(R.id.textColor)).setText(colorWord);
		
		rootLayout.addView(row);
	}

	/**
	 * Acrobatics summary row: start order, judges' score and degree of difficulty from the run's
	 * "total" object, then the final score (an "irm" value takes precedence), the tie-break and
	 * the qualification tag.
	 */
	private void addAcrobaticMainRow(LayoutInflater inflater,
			ViewGroup rootLayout, boolean isQualification, JSONObject runObject)
	{
		View row = inflater
				.inflate(
						R.layout.list_item_sport_freestyle_sub_type_info_acrobatic_main_statistic_table,
						null, false);

		if (isQualification)
		{
			row.findViewById(R.id.qDivider1).setVisibility(View.GONE);
			row.findViewById(R.id.qDivider2).setVisibility(View.GONE);

			row.findViewById(R.id.qField1).setVisibility(View.GONE);
			row.findViewById(R.id.qField2).setVisibility(View.GONE);
		}

        String startOrder = competitor.title;

        String qualification = competitor.tag;

        String scoreTotal = "-";
        String scoreTie = "";

        if (runObject != null)
		{
			scoreTotal = runObject.has("irm") ? runObject.optString("irm", "-") : runObject.optString("score", "-");
			scoreTie = runObject.optString("fR_TIEBRK_PTS");
		}

		String scoreJudges = "-";
		String dd = "-";

		if ((runObject != null) && runObject.has("total"))
		{
			JSONObject totalObject = runObject.optJSONObject("total");
			scoreJudges = totalObject.optString("score", "-");
			dd = totalObject.optString("dd", "-");
		}

		((TextView) row.findViewById(R.id.textStartOrder)).setText(startOrder);
		((TextView) row.findViewById(R.id.textScoreJudges)).setText(scoreJudges);
		((TextView) row.findViewById(R.id.textDD)).setText(dd);
		((TextView) row.findViewById(R.id.textScoreTotal)).setText(scoreTotal);
		((TextView) row.findViewById(R.id.textScoreTie)).setText(scoreTie);
		((TextView) row.findViewById(R.id.textQualificationMark)).setText(qualification);

		rootLayout.addView(row);
	}

	/**
	 * Acrobatics judge table. It shows the jump code and five judge codes, then three point groups
	 * filled from the "air", "landing" and "total" judge arrays.
	 */
	private void addAcrobaticScoreRow(LayoutInflater inflater,
			ViewGroup rootLayout, JSONObject runObject,
			Map<String, String> judgeCodeTranslations)
	{
		View row = inflater
				.inflate(
						R.layout.list_item_sport_freestyle_sub_type_info_acrobatic_score_table,
						null, false);

		String jumpCode = runObject != null ? runObject.optString("jumpCode",
				"-") : "-";
		((TextView) row.findViewById(R.id.textJumpCode)).setText(jumpCode);

		int judgeCount = 5;
		fillJudgeCodes(row, judgeCodeTranslations, judgeCount);

		JSONArray airArray = (runObject != null && runObject.has("air")) ? runObject
				.optJSONObject("air").optJSONArray("judge") : null;
		// Each group is passed as its own root, so the shared point ids resolve inside that group
		// and not in the first group found.
		fillJudgePoints(row.findViewById(R.id.groupAirPoints), airArray,
				judgeCount);

		JSONArray landingArray = (runObject != null && runObject
				.has("landing")) ? runObject.optJSONObject("landing")
				.optJSONArray("judge") : null;
		fillJudgePoints(row.findViewById(R.id.groupLandingPoints),
				landingArray, judgeCount);

		JSONArray totalArray = (runObject != null && runObject.has("total")) ? runObject
				.optJSONObject("total").optJSONArray("judge") : null;
		fillJudgePoints(row.findViewById(R.id.groupTotalPoints), totalArray,
				judgeCount);

		rootLayout.addView(row);
	}

	/**
	 * Acrobatics section: picks the run matching the event unit code, then adds the summary and
	 * judge rows. The isQualification rule is the same as in the mogul section.
	 */
	private void addPlayOffSection(LayoutInflater inflater,
			ViewGroup rootLayout, SportOtherEventBaseData event,
			SportOtherCompetitorData item,
			Map<String, String> judgeCodeTranslations)
	{
		PhaseType phaseType = ODFTools.getEventPhase(event.getTitle());
		boolean isQualification = (phaseType == PhaseType.FINALS)
				&& (ODFTools.getEventUnitCode(event.getTitle()))
						.contentEquals("03");
		
		JSONArray runArray = item.details.optJSONArray("run");
		JSONObject runObject = findByEventUnit(
				ODFTools.getEventUnitCode(event.getTitle()), runArray);

		addAcrobaticMainRow(inflater, rootLayout, isQualification, runObject);
		addAcrobaticScoreRow(inflater, rootLayout, runObject,
				judgeCodeTranslations);
	}

	/**
	 * Creates the fragment and stores its arguments in a Bundle via buildArguments, so the data
	 * survives fragment re-creation.
	 */
	public static CompetitorDetailFragment newInstance(
			ActionBarInitData actionBarInitData, SportTypeItem sportTypeItem,
			SportOtherEventBaseData item, SportOtherCompetitorData competitor,
			boolean showNotificationsIcon)
	{
		FreestyleStatisticsFragment instance = new FreestyleStatisticsFragment();
		Bundle args = instance.buildArguments(actionBarInitData,
				sportTypeItem, item, competitor, showNotificationsIcon);
		instance.setArguments(args);
		return instance;
	}

	/**
	 * Rebuilds the whole detail view for one event and competitor, then dispatches on the
	 * discipline; disciplines without a case get only the header rows.
	 */
	@Override
	protected void fillHeader(LayoutInflater inflater, ViewGroup rootLayout,
			SportOtherEventBaseData event, SportOtherCompetitorData item)
	{
		Map<String, String> judgeCodeTranslations = null;

		// The event's items must be a SportFreestyleJudgeConfigItem array, or this cast throws.
		SportFreestyleJudgeConfigItem[] judges = (SportFreestyleJudgeConfigItem[]) event
				.getItems();

		if (judges != null)
		{
			judgeCodeTranslations = new HashMap<String, String>(judges.length);

			for (int i = 0; i < judges.length; i++)
			{
				// Judge name becomes the key and title the displayed code; a repeated name keeps
				// the last title.
				judgeCodeTranslations.put(judges[i].getName(),
						judges[i].getTitle());
			}
		}

		// Clearing first stops repeated calls from stacking duplicate rows.
		rootLayout.removeAllViews();

		rootLayout.addView(createTitleDateView(layoutInflater, event.getDate(), event
				.getStatus()));

		createEventRow(inflater, rootLayout,
				R.layout.title_item_sport_other_sub_type_info_statistic, event,
				item);
		
		View headerView = createAthleteRow(inflater, rootLayout, item.athlete);
		
		// When a bib color exists, the bib number is blanked and shrunk, and a color image fills
		// its place instead.
		if (item.details.has("bibColor"))
		{
			TextView startNumberView = (TextView) headerView.findViewById(R.id.textBib);
			startNumberView.setText("");
			startNumberView.setTextSize(1);
			startNumberView.setBackgroundResource(ResultFormatter.getColorImage(item.details.optString("bibColor")));
		}
		
		FreestyleEvent freestyleEvent = ODFTools.getFreestyleType(event
				.getTitle());
		PhaseType phaseType = ODFTools.getEventPhase(event.getTitle());

		switch (freestyleEvent)
		{
			case MOGUL:
				addStatisticsSection(inflater, rootLayout, event, item,
						judgeCodeTranslations);
				break;
			case ACROBATICS:
				addPlayOffSection(inflater, rootLayout, event, item,
						judgeCodeTranslations);
				break;
			case SKI_CROSS:
				addRoundSection(inflater, rootLayout, phaseType, item);
				break;
			case SKI_HALFPIPE:
			case SLOPESTYLE:
				addRunSection(inflater, rootLayout, phaseType, item,
						judgeCodeTranslations);
				break;
			default:
				break;
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
		logFlurryEvent("Фристайл: результаты. личный зачет");
	}
}
