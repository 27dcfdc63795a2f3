package com.sellelin.results.api;

import android.content.Context;
import android.util.Log;

import com.sellelin.results.R;
import com.sellelin.results.app.AppConfig;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.Athlete;
import com.sellelin.results.entity.AthleteProfile;
import com.sellelin.results.entity.AthleteResultDetails;
import com.sellelin.results.entity.AthleteResults;
import com.sellelin.results.entity.CompetitionSummary;
import com.sellelin.results.entity.CountryCode;
import com.sellelin.results.entity.CountryMedalCount;
import com.sellelin.results.entity.EventEntry;
import com.sellelin.results.entity.EventStatus;
import com.sellelin.results.entity.Gender;
import com.sellelin.results.entity.KeyValueItem;
import com.sellelin.results.entity.MedalTable;
import com.sellelin.results.entity.NewsListItem;
import com.sellelin.results.entity.ResultSection;
import com.sellelin.results.entity.ResultSummary;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.entity.Sport;
import com.sellelin.results.entity.SportAlpineSkiingCourseConfigItem;
import com.sellelin.results.entity.SportAlpineSkiingIntermediate;
import com.sellelin.results.entity.SportBiathlonShootingConfigItem;
import com.sellelin.results.entity.SportCode;
import com.sellelin.results.entity.SportCrossCountryIntermediateConfigItem;
import com.sellelin.results.entity.SportFreestyleJudgeConfigItem;
import com.sellelin.results.entity.SportOtherCompetitorAthlete;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.entity.SportOtherEventBaseData;
import com.sellelin.results.entity.TimeZoneType;
import com.sellelin.results.entity.knockout.KnockoutBracket;
import com.sellelin.results.entity.knockout.KnockoutStage;
import com.sellelin.results.entity.schedule.CountryStanding;
import com.sellelin.results.entity.schedule.GroupStage;
import com.sellelin.results.entity.schedule.MatchSchedule;
import com.sellelin.results.entity.schedule.Schedule;
import com.sellelin.results.entity.schedule.ScheduleDay;
import com.sellelin.results.entity.schedule.ScheduleMatch;
import com.sellelin.results.entity.schedule.TeamEntry;
import com.sellelin.results.util.CrossCountryFormat;
import com.sellelin.results.util.DateFormatter;
import com.sellelin.results.util.FreestyleEvent;
import com.sellelin.results.util.ODFTools;
import com.sellelin.results.util.PhaseType;
import com.sellelin.results.util.ResultFormatter;
import com.sellelin.results.util.SkiTechnique;
import com.sellelin.results.util.SnowboardEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Parses API JSON responses into result models */
public class ApiHelper
{
	private static final String	TAG					= "APIHelper";

	private static Comparator<SportOtherCompetitorData>	competitorComparator	= new CompetitorComparator();

	
	private ApiHelper()
	{
		// instantiation is not allowed
	}

	
	/** Builds standings of a competition.
	 * 
	 * @param json
	 *            a JSON object with API data of a standings event
	 * @return an event data model with "FS" code if there is no competition node, or a populated data model otherwise */
	public static EventEntry buildCompetition(Context context, RequestType requestType, JSONObject json) {
		JSONObject competition = json.optJSONObject("competition");
		String code;
		
		EventEntry entry;
		if (competition == null) {
			code = "FS";
			entry = new EventEntry(code);
		} else {
			code = competition.optString("code");
			entry = new EventEntry(code);
			entry.getEventData().setStatus(ResultFormatter.getRaceStatus(competition.optInt("status", -1)));
			
			if (competition.has("result")) {
				JSONArray array = competition.optJSONObject("result").optJSONArray("competitor");
				addStandingsEntries(context, requestType, entry.getCompetitors(), array, buildCountryCodeMap(competition.optJSONArray("medal")));
			}
		}
		
		return entry;
	}

	
	/** Check the specified instance of {@link Object} for a team match.
	 * 
	 * @param initializer
	 * @return filled match or <code>null</code> */
	private static ScheduleItem parseTeamMatch(Object initializer) {
		if (initializer == null || initializer == JSONObject.NULL) { return null; }
		JSONObject match = (JSONObject) initializer;

		ScheduleItem item = new ScheduleItem();
		item.homeCountry = match.optString("homeCountry", "???");
		item.awayCountry = match.optString("awayCountry", "???");
		item.odfCode = match.optString("odfCode", null);

		item.startTime = DateFormatter.parseIsoDateTime(match.optString("startTime", null));
		item.status = ResultFormatter.getRaceStatus(match.optInt("status", -1));

		if (item.status == EventStatus.FUTURE) {
			item.homeScore = "--";
			item.awayScore = "--";
		} else {
			item.homeScore = match.optString("homeGoals", "??");
			item.awayScore = match.optString("awayGoals", "??");
		}

		return item;
	}

	
	/** Where appropriate, replace the specified phase code with the full title.
	 * 
	 * @param phase
	 *            phase code
	 * @return phase title or code */
	private static String translatePhaseName(Context context, String phase) {
		if (phase.contentEquals("B_F")) {
			phase = context.getString(R.string.header_big_final);
		} else if (phase.contentEquals("S_F")) { 
			phase = context.getString(R.string.header_small_final);
		}
		return phase;
	}

	
	/** Find the key of JSON field which indicates a competitor ongoing event for the specified sport type
	 * 
	 * @param sportType
	 *            sport type constant
	 * @return key name or the string "null" */
	private static String currentFieldKey(RequestType sportType) {
		String field;
		switch (sportType) {
			case BS:
				field = "bS_CURRENT";
				break;
			case LG:
				field = "lG_CURRENT";
				break;
			case SN:
				field = "sN_CURRENT";
				break;
			default:
				field = "null";
				break;
		}
		return field;
	}

	
	/** In para mode, strips the leading letter from codes longer than three characters.
	 * 
	 * @param category
	 * @return stripped or unchanged code */
	private static String stripPrefix(String category) {
		return AppConfig.paraMode && category.length() > 3 ? category.substring(1) : category;
	}

	
	/** Create a hash map with key-value country code pairs using the provided JSON array.
	 * 
	 * @param array
	 * @return country code map where a key is a country code and a value is a medal code */
	private static Map<String, String> buildCountryCodeMap(JSONArray array) {
		Map<String, String> map = new HashMap<String, String>();
		if (array == null) { return map; }

		JSONObject medal;
		for (int i = 0; i < array.length(); i++) {
			medal = array.optJSONObject(i);
			String medalCode = medal.optString("code");

			JSONArray competitorArray = medal.optJSONArray("competitor");
			if (competitorArray == null) {
				continue;
			}

			JSONObject competitor;
			for (int index = 0; index < competitorArray.length(); index++) {
				competitor = competitorArray.optJSONObject(index);
				map.put(competitor.optString("countryCode", "???"), medalCode);
			}
		}

		return map;
	}

	
	/** Find the codes of athletes whom the user has added to Favorites.
	 * 
	 * @param context
	 * @return unique collection of codes */
	public static Set<String> loadFavoriteAthleteIds(Context context) {
		Set<String> ids = new HashSet<String>();
		List<Athlete> list = DbHelper.getInstance(context).getAthleteInFav();
		if (list != null) {
			for (Athlete a : list) {
				ids.add("" + a.getOdfCode());
			}
		}
		return ids;
	}

	
	/** Search a JSONArray looking for an object whose property value equals the specified string.
	 * 
	 * @param startCode
	 * @param array
	 * @param propName
	 * @return the object or <code>null</code>; also <code>null</code> as soon as an object lacks the property */
	private static JSONObject findUnitObject(String startCode, JSONArray array, String propName) {
		if (array == null) { return null; }

		JSONObject object;
		for (int i = 0; i < array.length(); i++) {
			if (array.optJSONObject(i).has(propName)) {
				if (array.optJSONObject(i).optString(propName).contentEquals(startCode)) {
					object = array.optJSONObject(i);
					return object;
				}
			} else {
				return null;
			}
		}
		return null;
	}

	
	/** Adds all standings entries from the provided JSON array to the destination model.
	 * 
	 * @param initialList
	 *            destination list
	 * @param array
	 *            JSON array with competitors
	 * @param medalMap
	 *            country code map where a key is a country code and a value is a medal code */
	private static void addStandingsEntries(Context context, RequestType requestType, List<SportOtherCompetitorData> initialList, JSONArray array, Map<String, String> medalMap) {
		if (array == null) { return; }

		int size = array.length();
		for (int i = 0; i < size; i++) {
			SportOtherCompetitorData data = buildStandingsCompetitor(requestType, array.optJSONObject(i), medalMap);
			initialList.add(data);
		}
	}


	/** Fills the schedule item with the competition details from the provided JSON object.
	 * 
	 * @param item
	 *            destination model
	 * @param node
	 *            JSON object with competition data */
	public static void buildCompetitionDetails(Context context, ScheduleItem item, JSONObject node) {
		item.odfCode = node.optString("code", null);
		item.description = node.optString("description");
		item.homeCountry = node.optString("countryHome", "???");
		item.awayCountry = node.optString("countryAway", "???");
		item.startTime = DateFormatter.parseIsoDateTime(node.optString("start", null));
		item.endTime = DateFormatter.parseIsoDateTime(node.optString("end", null));
		item.status = ResultFormatter.getRaceStatus(node.optInt("status", -1));
		item.hasMedal = !node.optString("medalFlag", "None").contentEquals("None");
		item.place = node.optString("place");
		item.isFavorite = DbHelper.getInstance(context).isCompetitionInFav(item.odfCode);

		if (!ODFTools.isIhOrCu(item.odfCode)) {
			return;
		}

		if (item.status == EventStatus.FUTURE) {
			item.homeScore = "--";
			item.awayScore = "--";
		} else {
			item.homeScore = node.optString("goalsHome", "??");
			item.awayScore = node.optString("goalsAway", "??");
		}

		if (node.has("goalsHome") && node.has("goalsAway")) {
			try {
				item.homeWon = node.getInt("goalsHome") > node.getInt("goalsAway");
				item.awayWon = node.getInt("goalsHome") < node.getInt("goalsAway");
			} catch (Exception e) {
				// non-numeric values mark the winner with "W"
				item.homeWon = node.optString("goalsHome").contentEquals("W");
				item.awayWon = node.optString("goalsAway").contentEquals("W");
			}
		}

		if (ODFTools.getSportCode(item.odfCode).contentEquals("IH") && node.has("group")) {
			item.group = node.optString("group");
			item.hasGroup = true;
		}

		if (node.has("playoff")) {
			item.isPlayoff = true;
		}
	}

	
	/** Adds athlete medals from the provided JSON array to the destination model.
	 * 
	 * @param context
	 * @param initialList
	 *            destination list
	 * @param array
	 *            JSON array with athlete medals */
	public static void parseCountryMedals(Context context, List<ResultSummary> initialList, JSONArray array) {
		JSONObject medal;
		ResultSummary item;

		Set<String> favorites = loadFavoriteAthleteIds(context);

		for (int i = 0; i < array.length(); i++) {
			medal = array.optJSONObject(i);

			item = new ResultSummary();
			item.setLabel(medal.optString("athlete"));
			item.setDetail(medal.optString("athleteName"));
			item.setNote(stripPrefix(medal.optString("country")));
			item.setFirst(medal.optInt("gold"));
			item.setSecond(medal.optInt("silver"));
			item.setThird(medal.optInt("bronze"));
			item.setFinished(favorites.contains(item.getLabel()));

			initialList.add(item);
		}
	}

	
	/** Adds all event entries from the provided JSON array to the destination model.
	 * 
	 * @param initialList
	 *            destination list
	 * @param array
	 * @param parentNode */
	private static void addEventEntries(Context context, Set<String> favsIds, RequestType sportType, List<SportOtherCompetitorData> initialList, JSONArray array, JSONObject parentNode) {
		addEventEntriesFull(context, favsIds, sportType, initialList, array, parentNode, "", null);
	}

	
	/** Adds all event entries from the provided JSON array to the destination model.
	 * 
	 * @param initialList
	 *            destination list
	 * @param array
	 * @param parentNode
	 * @param tag
	 *            tag text for new competitors */
	private static void addEventEntriesWithTag(Context context, Set<String> favsIds, RequestType sportType, List<SportOtherCompetitorData> initialList, JSONArray array, JSONObject parentNode, String tag) {
		addEventEntriesFull(context, favsIds, sportType, initialList, array, parentNode, tag, null);
	}

	
	/** Adds all event entries from the provided JSON array to the destination model.
	 * 
	 * @param initialList
	 *            destination list
	 * @param array
	 * @param parentNode
	 * @param tag
	 *            tag text for new competitors
	 * @param medalMap
	 *            map where a key is a competitor code and a value is a medal code */
	private static void addEventEntriesFull(Context context, Set<String> favsIds, RequestType sportType, List<SportOtherCompetitorData> initialList, JSONArray array, JSONObject parentNode, String tag, Map<String, String> medalMap) {
		SportOtherCompetitorData item;
		int size = array.length();
		for (int i = 0; i < size; i++) {
			item = buildSportCompetitor(context, favsIds, sportType, array.optJSONObject(i), parentNode, medalMap);
			item.comment = tag;
			initialList.add(item);
		}
	}

	
	/** Adds all event entries from the provided JSON array to the destination model.
	 * 
	 * @param initialList
	 *            destination list
	 * @param array
	 * @param parentNode
	 * @param medalMap
	 *            map where a key is a competitor code and a value is a medal code */
	private static void addEventEntriesWithMap(Context context, Set<String> favsIds, RequestType sportType, List<SportOtherCompetitorData> initialList, JSONArray array, JSONObject parentNode, Map<String, String> medalMap) {
		addEventEntriesFull(context, favsIds, sportType, initialList, array, parentNode, "", medalMap);
	}


	/** Adds the entries of a parallel snowboard phase to the destination model.
	 * @param context
	 * @param favsIds
	 * @param phase
	 * @param initialList
	 * @param array heats of the phase
	 * @param parentNode final result node */
	private static void addPhaseResults(Context context, Set<String> favsIds, PhaseType phase, List<SportOtherCompetitorData> initialList, JSONArray array, JSONObject parentNode) {
		JSONArray competitors;
		switch (phase) {
			case QUALIFICATION: {
				Map<String, Set<String>> units = buildCurrentUnitMap(array.optJSONObject(0));
				JSONObject node = array.optJSONObject(0);
				competitors = node.optJSONArray("athlete");
				if (ResultFormatter.getRaceStatus(node.optInt("status")) == EventStatus.COMPLETED) {
					for (int compIx = 0; compIx < competitors.length(); compIx++) {
						initialList.add(buildCourseCompetitor(context, favsIds, null, competitors.optJSONObject(compIx), units));
					}
				} else {
					List<SportOtherCompetitorData> course = new ArrayList<SportOtherCompetitorData>(competitors.length());
					SportOtherCompetitorData header;

					for (int compIx = 0; compIx < competitors.length(); compIx++) {
						SportOtherCompetitorData item = buildCourseCompetitor(context, favsIds, "BC_BLUE", competitors.optJSONObject(compIx), units);
						if (item != null) {
							course.add(item);
						}
					}
					if (course.size() > 0) {
						Collections.sort(course, competitorComparator);
						header = new SportOtherCompetitorData();
						header.flagged = true;
						header.phone = context.getString(R.string.blue);
						initialList.add(header);
						initialList.addAll(course);
					}
					course.clear();

					for (int compIx = 0; compIx < competitors.length(); compIx++) {
						SportOtherCompetitorData item = buildCourseCompetitor(context, favsIds, "BC_RED", competitors.optJSONObject(compIx), units);
						if (item != null) {
							course.add(item);
						}
					}
					if (course.size() > 0) {
						Collections.sort(course, competitorComparator);
						header = new SportOtherCompetitorData();
						header.flagged = true;
						header.phone = context.getString(R.string.red);
						initialList.add(header);
						initialList.addAll(course);
					}
					course.clear();
				}
				break;
			}
			case E_FINALS:
			case Q_FINALS:
			case S_FINALS:
				for (int index = 0; index < array.length(); index++) {
					JSONObject node = array.optJSONObject(index);
					initialList.add(buildPairCompetitor(context, favsIds, node));
				}
				break;

			case FINALS:
				for (int index = 0; index < array.length(); index++) {
					JSONObject node = array.optJSONObject(index);
					String phaseTitle = ODFTools.getDisciplinePhaseTitle(context, RequestType.SB, "1", node.optString("eventUnit"), "");
					SportOtherCompetitorData item = new SportOtherCompetitorData();
					item.flagged = true;
					item.phone = phaseTitle;
					initialList.add(item);

					competitors = node.optJSONArray("athlete");
					for (int compIx = 0; compIx < competitors.length(); ++compIx) {
						Map<String, Set<String>> units = buildCurrentUnitMap(node);
						initialList.add(buildTaggedCompetitor(favsIds, phaseTitle, competitors.optJSONObject(compIx), units));
					}
				}

				if (parentNode != null && parentNode.length() > 0) {
					SportOtherCompetitorData header = new SportOtherCompetitorData();
					header.flagged = true;
					header.phone = context.getString(R.string.header_final_ranking);
					initialList.add(header);

					competitors = parentNode.optJSONArray("athlete");
					for (int compIx = 0; compIx < competitors.length(); compIx++) {
						initialList.add(buildFinalRankCompetitor(favsIds, competitors.optJSONObject(compIx)));
					}
				}
				break;

			default:
				break;
		}
	}

	
	/** Adds all cross country entries from the provided JSON array to the destination model.
	 * 
	 * @param initialList
	 *            destination list
	 * @param technique
	 * @param array
	 * @param parentNode
	 * @param medalMap
	 *            map where a key is a competitor code and a value is a medal code */
	private static void addRelayEntries(Context context, Set<String> favsIds, SkiTechnique technique, List<SportOtherCompetitorData> initialList, JSONArray array, JSONObject parentNode, Map<String, String> medalMap) {
		int size = array.length();
		for (int i = 0; i < size; ++i) {
			JSONObject obj = array.optJSONObject(i);
			initialList.add(buildRelayCompetitor(context, favsIds, technique, obj, parentNode, medalMap));
		}
	}

	
	/** Adds all scored event entries from the provided JSON array to the destination model.
	 * 
	 * @param initialList
	 *            destination list
	 * @param array
	 * @param units
	 *            event units with currently racing competitors */
	private static void addBibEntries(Context context, Set<String> favsIds, List<SportOtherCompetitorData> initialList, JSONArray array, Map<String, Set<String>> units) {
		if (array == null) { return; }

		int size = array.length();
		for (int i = 0; i < size; i++) {
			SportOtherCompetitorData data = buildScoredCompetitor(context, favsIds, array.optJSONObject(i), units);
			initialList.add(data);
		}
	}

	
	/** Adds all heat entries from the provided JSON array to the destination model.
	 * 
	 * @param initialList
	 *            destination list
	 * @param array
	 * @param parentNode */
	private static void addSimpleEntries(Context context, Set<String> favsIds, List<SportOtherCompetitorData> initialList, JSONArray array, JSONObject parentNode) {
		int size = array.length();
		for (int i = 0; i < size; ++i) {
			JSONObject obj = array.optJSONObject(i);
			initialList.add(buildPhaseCompetitor(context, favsIds, obj, parentNode));
		}
	}

	
	/** Adds all cross country heat entries from the provided JSON array to the destination model.
	 * 
	 * @param initialList
	 *            destination list
	 * @param array
	 * @param parentNode
	 * @param tag
	 *            optional unit tag */
	private static void addTaggedEntries(Context context, Set<String> favsIds, List<SportOtherCompetitorData> initialList, JSONArray array, JSONObject parentNode, String tag, Map<String, String> medalMap) {
		SportOtherCompetitorData item;
		for (int i = 0; i < array.length(); ++i) {
			JSONObject obj = array.optJSONObject(i);
			item = buildSportCompetitor(context, favsIds, RequestType.CC, obj, parentNode, medalMap);
			item.premium = parentNode.optString("current").contentEquals("Y");
			item.comment = tag;
			initialList.add(item);
		}
	}

	
	/** Adds all ski event entries from the provided JSON array to the destination model.
	 * 
	 * @param initialList
	 *            destination list
	 * @param array
	 * @param completed
	 *            TRUE for adding the overall list, FALSE for adding one list per race */
	private static void addSkiEntries(Context context, Set<String> favsIds, List<SportOtherCompetitorData> initialList, JSONArray array, boolean completed) {
		if (array == null) { return; }

		SportOtherCompetitorData item;

		List<SportOtherCompetitorData> run1 = new ArrayList<SportOtherCompetitorData>(array.length());
		List<SportOtherCompetitorData> run2 = new ArrayList<SportOtherCompetitorData>(array.length());
		List<SportOtherCompetitorData> run3 = new ArrayList<SportOtherCompetitorData>(array.length());

		for (int i = 0; i < array.length(); ++i) {
			JSONObject person = array.optJSONObject(i);
			if (completed) {
				item = buildBasicCompetitor(context, favsIds, person);
				initialList.add(item);
			} else {
				item = buildEventCompetitor(context, favsIds, person, findUnitObject("01", person.optJSONArray("run"), "eventUnit"));
				if (item != null) {
					run1.add(item);
				}
				item = buildEventCompetitor(context, favsIds, person, findUnitObject("02", person.optJSONArray("run"), "eventUnit"));
				if (item != null) {
					run2.add(item);
				}
				item = buildEventCompetitor(context, favsIds, person, findUnitObject("03", person.optJSONArray("run"), "eventUnit"));
				if (item != null) {
					run3.add(item);
				}
			}
		}

		if (!completed) {
			SportOtherCompetitorData header;
			if (run1.size() > 0) {
				Collections.sort(run1, competitorComparator);
				header = new SportOtherCompetitorData();
				header.flagged = true;
				header.phone = context.getString(R.string.race) + " 1";
				initialList.add(header);
				initialList.addAll(run1);
				run1.clear();
			}
			if (run2.size() > 0) {
				Collections.sort(run2, competitorComparator);
				header = new SportOtherCompetitorData();
				header.flagged = true;
				header.phone = context.getString(R.string.race) + " 2";
				initialList.add(header);
				initialList.addAll(run2);
				run2.clear();
			}
			if (run3.size() > 0) {
				Collections.sort(run3, competitorComparator);
				header = new SportOtherCompetitorData();
				header.flagged = true;
				header.phone = context.getString(R.string.race) + " 3";
				initialList.add(header);
				initialList.addAll(run3);
				run3.clear();
			}
		}
	}

	
	/** Marks local athletes that have data on the server and stores them.
	 * @param context
	 * @param result */
	public static void logAndStoreAthletes(Context context, JSONArray result) {
		Log.e(TAG, "start processing athletes");
		DbHelper db = DbHelper.getInstance(context);
		int foundCount = 0, dataCount = 0;
		for (int i = 0; i < result.length(); i++) {
			JSONObject node = result.optJSONObject(i);
			boolean isNdb = node.optBoolean("isHidden", true);
			if (!isNdb) {
				dataCount++;
				String odf = node.optString("odfCode");
				Athlete a = db.getAthleteByODF(odf);
				if (a != null) {
					foundCount++;
					db.updateAthleteFav(a);
				}
			}
		}
		Log.e(TAG, "End processing " + result.length() + " athletes");
		Log.e(TAG, "Athletes with data - " + dataCount + ", found in local DB - " + foundCount);
	}


	/** Adds cross country event entries into event entry instance.
	 * @param context
	 * @param parentNode
	 * @param favsIds 
	 * @param eventEntry */
	private static void fillEventResults(Context context, JSONObject parentNode, Set<String> favsIds, EventEntry eventEntry) {
		Map<String, String> medalMap = buildRankMapByCode(parentNode.optJSONArray("medal"));
		SkiTechnique technique = ODFTools.getCrossStyle(eventEntry.getEventData().getTitle());
		switch (technique) {
			case CLASSIC:
			case FREE:
				if (parentNode.has("config") && parentNode.optJSONObject("config").has("sector")) {
					JSONArray config = parentNode.optJSONObject("config").optJSONArray("sector");
					SportCrossCountryIntermediateConfigItem[] inter = new SportCrossCountryIntermediateConfigItem[config.length()];

					for (int i = 0; i < config.length(); i++) {
						JSONObject split = config.optJSONObject(i);
						inter[i] = new SportCrossCountryIntermediateConfigItem();
						inter[i].setDistance(split.optInt("code"));
						inter[i].setLabel(split.optString("distance"));
					}
					eventEntry.getEventData().setItems(inter);
				}
				break;

			case RELAY:
				break;

			case SPRINT:
				JSONArray heatArray = parentNode.optJSONArray("heat");
				if (heatArray.length() > 1) {
					eventEntry.expanded = true;
				}

				String raceTitle = context.getResources().getString(R.string.race);

				JSONObject heat;
				for (int heatIx = 0; heatIx < heatArray.length(); ++heatIx) {
					heat = heatArray.optJSONObject(heatIx);
					JSONArray competitors = heat.optJSONArray("competitor");
					if (competitors == null) {
						continue;
					}

					if (eventEntry.expanded) {
						SportOtherCompetitorData sh = new SportOtherCompetitorData();
						sh.flagged = true;
						sh.phone = raceTitle + " " + (heatIx + 1);
						eventEntry.getCompetitors().add(sh);
					}

					addRelayEntries(context, favsIds, technique, eventEntry.getCompetitors(), competitors, parentNode, medalMap);
				}
				return;

			default:
				return;
		}

		JSONObject resultNode = parentNode.optJSONObject("result");
		JSONArray array = resultNode != null ? resultNode.optJSONArray("competitor") : null;
		if (array != null) {
			addRelayEntries(context, favsIds, technique, eventEntry.getCompetitors(), array, parentNode, medalMap);
		}
	}

	
	/** Fills the athlete profile from the provided JSON object.
	 * @param athlete
	 * @param obj */
	public static void fillAthleteProfile(AthleteProfile athlete, JSONObject obj) {
		Athlete a = new Athlete();
		a.setOdfCode(obj.optInt("id"));
		a.setGivenNameEn(obj.optString("givenName"));
		a.setAlias(obj.optString("alias"));
		a.setFamilyNameEn(obj.optString("familyName"));
		a.setCountry(CountryCode.fromString(stripPrefix(obj.optString("country"))));

		JSONObject m = obj.optJSONObject("medals");
		if (m != null) {
			a.setGold(m.optInt("gold"));
			a.setSilver(m.optInt("silver"));
			a.setBronze(m.optInt("bronze"));
		}

		athlete.setAthlete(a);

		athlete.setBirthDate(DateFormatter.parseIsoDateTime(obj.optString("birthDate", null)));

		String bp = obj.optString("placeOfBirth");
		if (bp.length() > 0 && obj.has("countryOfBirth")) {
			bp += ", ";
		}
		athlete.setBirthPlace(bp + obj.optString("countryOfBirth"));
		athlete.setHeight(obj.optInt("height"));
		athlete.setWeight(obj.optInt("weight"));

		athlete.setCategory(obj.optString("gender").contentEquals("Male") ? Gender.MALE : Gender.FEMALE);

		athlete.setFullName(ResultFormatter.stripDashSuffix(obj.optString("photoUrl", null)));

		JSONArray array = obj.optJSONArray("sports");
		SportCode[] discs = new SportCode[array != null ? array.length() : 0];
		for (int i = 0; i < discs.length; i++) {
			discs[i] = SportCode.valueOf(array.optString(i));
		}
		athlete.setSports(discs);

		if (discs.length > 0) {
			a.setSport(discs[0]);
			a.setDiscipline(Sport.fromSportCode(discs[0]));
		}

		AthleteResults results = athlete.getResults();
		array = obj.optJSONArray("results");

		AthleteResultDetails[] resArray = new AthleteResultDetails[array != null ? array.length() : 0];

		JSONObject result;
		for (int i = 0; i < resArray.length; i++) {
			result = array.optJSONObject(i);
			AthleteResultDetails item = resArray[i] = new AthleteResultDetails();
			item.setSport(SportCode.valueOf(result.optString("sport")));
			item.setHeat(result.optString("eventUnit"));
			item.setEvent(result.optString("title"));
			item.setTime(result.optString("score"));
			item.setPlace(result.optString("position"));
			item.setMedal(result.optString("medal"));

			if (result.optString("record").length() > 0) {
				String[] splits = result.optString("record").split(" ");
				for (int j = 0; j < splits.length; j++) {
					if (splits[j].contentEquals("WR")) {
						results.setCompleted(true);
					} else if (splits[j].contentEquals("OR")) {
						results.setOfficial(true);
					}
				}
			}

			int pos = result.optInt("position", -1);
			if (pos != -1 && (results.getPosition() == -1 || results.getPosition() > pos)) {
				results.setPosition(pos);
			}
		}
		results.setDetails(resArray);

		JSONObject info = obj.optJSONObject("gInterest");
		if (info != null) {
			athlete.setNickname(info.optString("addInformation"));
		}

		JSONArray events = obj.optJSONArray("events");
		String[] eventNames = new String[events != null ? events.length() : 0];
		if (events != null) {
			for (int i = 0; i < events.length(); i++) {
				eventNames[i] = events.optJSONObject(i).optString("title");
			}
		}
		athlete.setLanguages(eventNames);

	}

	
	/** Fills the results of the first two runs from the provided JSON array.
	 * 
	 * @param obj
	 *            destination model
	 * @param array
	 *            JSON array with runs
	 * @param scoreField
	 *            leaf field name
	 * @param units
	 *            event units with currently racing competitors */
	private static void fillRunTimes(SportOtherCompetitorData obj, JSONArray array, String scoreField, Map<String, Set<String>> units) {
		obj.points = 0;
		obj.rounds = 0;
		String athleteId = obj.athlete.getLastName();

		if (array != null) {
			JSONObject firstRun = array.optJSONObject(0);
			if (firstRun != null) {
				if (firstRun.has("irm")) {
					obj.nation = firstRun.optString("irm");
				} else {
					obj.nation = firstRun.optString(scoreField, "--.--");
				}
				if (isCurrentUnit(athleteId, firstRun.optString("eventUnit"), units)) {
					obj.rounds = 1;
				}
			}

			JSONObject secondRun = array.optJSONObject(1);
			if (secondRun != null) {
				if (secondRun.has("irm")) {
					obj.region = secondRun.optString("irm");
				} else {
					obj.region = secondRun.optString(scoreField, "--.--");
				}
				if (secondRun.optString("sB_BEST_RUN").contentEquals("Y")) {
					obj.points = 2;
				} else if (firstRun.optString("sB_BEST_RUN").contentEquals("Y")) {
					obj.points = 1;
				}
				if (isCurrentUnit(athleteId, secondRun.optString("eventUnit"), units)) {
					obj.rounds = 2;
				}
			}
		}
		obj.premium = (obj.rounds != 0);
	}

	
	/** Fills the model with game overview.
	 * 
	 * @param data
	 *            destination model
	 * @param node
	 *            JSON object with game data */
	private static void fillTeamMatch(ScheduleItem data, JSONObject node) {
		if (node == null || data == null) { return; }

		data.homeCountry = node.optString("homeTeam", "???");
		data.awayCountry = node.optString("awayTeam", "???");
		data.odfCode = node.optString("odfCode", null);

		int status = node.optInt("status", -1);
		data.startTime = DateFormatter.parseIsoDateTime(node.optString("startTime", null));
		data.status = ResultFormatter.getRaceStatus(status);

		if (data.status == EventStatus.FUTURE) { return; }
		data.homeScore = node.optString("homeGoals", "??");
		data.awayScore = node.optString("awayGoals", "??");
		data.homeWon = node.optString("homeWlt").contentEquals("W");
		data.awayWon = node.optString("awayWlt").contentEquals("W");
	}

	
	/** Fills the model with medal categories grouped by sport.
	 * 
	 * @param list
	 *            destination model
	 * @param parentNode
	 *            JSON object with items */
	public static void fillCategoryList(MedalTable list, JSONObject parentNode) {
		JSONArray array = parentNode.optJSONArray("items");
		if (array == null) { return; }

		Map<String, CountryMedalCount> data = new HashMap<String, CountryMedalCount>();
		CountryMedalCount cat;
		JSONObject obj;
		String code;
		for (int i = 0; i < array.length(); i++) {
			obj = array.optJSONObject(i);
			code = obj.optString("sport");
			if (!data.containsKey(code)) {
				data.put(code, new CountryMedalCount(code));
			}
			cat = data.get(code);
			cat.addMedal(obj.optString("category"));
		}
		list.getEntries().addAll(data.values());
		list.setTotal(parentNode.optInt("totalCount"));
		data.clear();
	}

	
	/** Fills the provided list with country medal summaries.
	 * 
	 * @param list
	 *            destination list
	 * @param array
	 *            JSON array with countries */
	public static void fillCountryList(List<CompetitionSummary> list, JSONArray array) {
		JSONObject obj;
		CompetitionSummary item;
		for (int i = 0; i < array.length(); i++) {
			obj = array.optJSONObject(i);
			item = new CompetitionSummary();

			item.setLabel(stripPrefix(obj.optString("id")));
			item.setDetail(obj.optString("name"));
			item.setNote(obj.optString("rankStr", "" + obj.optInt("rank")));

			item.setFirst(obj.optInt("gold"));
			item.setSecond(obj.optInt("silver"));
			item.setThird(obj.optInt("bronze"));
			item.setFourth(obj.optInt("total"));

			list.add(item);
		}
	}

	
	/** Adds final ranking entries to the list.
	 * 
	 * @param rankList
	 *            destination list
	 * @param rankItemArray
	 *            JSON array with competitors */
	private static void addFinalRankEntries(Set<String> favsIds, RequestType sportType, List<SportOtherCompetitorData> rankList, JSONArray rankItemArray) {
		if (rankItemArray == null) { return; }

		for (int i = 0; i < rankItemArray.length(); i++) {
			JSONObject parent = rankItemArray.optJSONObject(i);
			SportOtherCompetitorData item = new SportOtherCompetitorData();

			item.details = parent;
			fillAthlete(favsIds, item.athlete, parent.optJSONObject("person"));
			if (parent.has("irm")) {
				item.subtitle = parent.optString("irm");
			} else {
				item.subtitle = ResultFormatter.getRank(parent);
			}
			item.location = parent.optString("countryCode", "???");
			if (sportType != RequestType.SB && sportType != RequestType.FR) {
				item.country = parent.optString("time", "-");
			}
			item.email = parent.optString("medalCode");
			item.hidden = true;

			rankList.add(item);
		}
	}

	
	/** Fill an athlete model from the person node */
	private static void fillAthlete(Set<String> favsIds, SportOtherCompetitorAthlete item, JSONObject node) {
		if (item == null || node == null) {
			return;
		}

		item.setFirstName(node.optString("name"));
		item.setLastName(node.optString("odfCode"));
		item.setBirthDate(ResultFormatter.stripDashSuffix(node.optString("photoUrl")));
		item.setActive(favsIds.contains(item.getLastName()));

		item.setCoach(node.optString("class", "-"));
		item.setHomepage(node.optString("percentage", "-"));
		item.setPhotoUrl(node.optString("guide", null));
	}

	
	/** Adds news list items from the JSON array to the provided list.
	 * 
	 * @param array
	 *            JSON array with news
	 * @param items
	 *            destination list */
	public static void parseNewsList(JSONArray array, List<NewsListItem> items) {
		JSONObject obj;
		NewsListItem item;
		for (int i = 0; i < array.length(); i++) {
			obj = array.optJSONObject(i);
			item = new NewsListItem();
			item.id = obj.optString("id");
			item.title = obj.optString("title");
			item.description = obj.optString("description");
			item.published = obj.optString("published");
			item.previewPhotoUrl = obj.optString("previewPhotoUrl");
			items.add(item);
		}
	}

	
	/** Pushes data from the JSON array into three provided lists.
	 * 
	 * @param array
	 *            JSON array with photos
	 * @param pvtUrls
	 *            preview image URLs
	 * @param urls
	 *            image URLs
	 * @param titles
	 *            image titles */
	public static void parsePhotoList(JSONArray array, List<String> pvtUrls, List<String> urls, List<String> titles) {

		JSONObject obj;
		for (int i = 0; i < array.length(); i++) {
			obj = array.optJSONObject(i);
			if (obj == null) {
				continue;
			}

			pvtUrls.add(obj.optString("previewUrl"));
			urls.add(obj.optString("photoUrl"));
			titles.add(obj.optString("title"));
		}
	}

	
	/** Check if the specified competitor is listed among the current competitors of the event unit.
	 * 
	 * @param athleteId
	 *            athlete ODF code
	 * @param eventUnitId
	 *            event unit
	 * @param units
	 *            current competitors by event unit
	 * @return TRUE if athlete is listed as currently racing */
	private static boolean isCurrentUnit(String athleteId, String eventUnitId, Map<String, Set<String>> units) {
		if (units == null) {
			return false;
		}

		Set<String> current = units.get(eventUnitId);
		return current != null && current.contains(athleteId);
	}

	
	/** Checks whether the hour of the specified time, in the selected time zone, is in the range.
	 * 
	 * @param c
	 *            instance of {@link Calendar}
	 * @param startHr
	 *            start (inclusive) range
	 * @param endHr
	 *            end (exclusive) range
	 * @return TRUE if hour in the specified calendar is in the specified time range */
	public static boolean isInHourRange(Calendar c, int startHr, int endHr) {
		Calendar gca = Calendar.getInstance();

		if (SochiApp.getInstance().getSettings().getTimeZone() == TimeZoneType.SOCHI_TIME_ZONE) {
			gca.setTimeZone(TimeZone.getTimeZone("GMT+04")); // Sochi time zone
		}

		gca.setTimeInMillis(c.getTimeInMillis());
		int hour = gca.get(Calendar.HOUR_OF_DAY);
		return startHr <= hour && hour < endHr;
	}



	/** Builds the team ranking.
	 * 
	 * @param parentNode
	 *            JSON object with team ranks
	 * @return destination array */
	public static TeamEntry[] buildTeamRanks(JSONObject parentNode) {
		if (parentNode == null) {
			return new TeamEntry[0];
		}
		final int size = parentNode.optInt("totalCompetitors", 0);
		TeamEntry[] results = new TeamEntry[size];
		final JSONArray array = parentNode.optJSONArray("teamRanks");
		for (int i = 0; i < size; ++i) {
			TeamEntry item = new TeamEntry();

			final int index = array != null ? array.length() - 1 - i : -1;
			if (index >= 0 && index < array.length()) {
				JSONObject node = array.optJSONObject(index);
				if (node != null) {
					if (node.has("irm")) {
						item.setRank(node.optString("irm"));
					} else {
						item.setRank(ResultFormatter.getRank(node));
					}
					item.setCountry(node.optString("country", "???"));
					item.setMedalCode(node.optString("medalCode"));
				}
			}

			results[size - 1 - i] = item;
		}

		return results;
	}
	

	/** Check the specified instance of {@link Object} for a team standing.
	 * 
	 * @param initializer
	 *            team standing JSON object
	 * @return filled standing or <code>null</code> */
	private static CountryStanding parseClassification(Object initializer) {
		if (initializer == null || initializer == JSONObject.NULL) { return null; }
		JSONObject rankJson = (JSONObject) initializer;

		CountryStanding entry = new CountryStanding();

		entry.country = rankJson.optString("country", "???");
		entry.rank = rankJson.optString("rank", "-");
		if (rankJson.optBoolean("hasRankEquality")) {
			entry.rank = "=" + entry.rank;
		}

		entry.played = rankJson.optString("played", "0");
		entry.won = rankJson.optString("won", "0");
		entry.lost = rankJson.optString("lost", "0");
		entry.qualificationMark = rankJson.optString("qualificationMark", null);
		entry.winsTied = rankJson.optString("winsTied", null);

		if (rankJson.has("tbWon") && rankJson.has("tbLost")) {
			entry.tieBreak = rankJson.optString("tbWon") + "-" + rankJson.optString("tbLost");
		}

		if (rankJson.has("dsc")) {
			String dsc = rankJson.optString("dsc");
			if (dsc.contains("DSC ")) {
				entry.dsc = dsc.substring(4);
				entry.dsc = entry.dsc.substring(0, entry.dsc.length() - 3);
			}
		}

		return entry;
	}

	
	/** Builds the basic event data.
	 * 
	 * @param context
	 *            instance of {@link Context}
	 * @param sportType
	 *            API type of a sport
	 * @param whole
	 *            mandatory dataset
	 * @return an event data model with an empty code if basic data is missing, or a populated data model otherwise */
	public static EventEntry buildEventInfo(Context context, RequestType sportType, JSONObject whole) {
		EventEntry eventData;

		JSONObject node = whole.optJSONObject("eventUnit");
		int eventStatus = whole.optInt("status", -1);

		if (node != null && eventStatus != -1) {
			eventData = new EventEntry(node.optString("code"));

			SportOtherEventBaseData common = eventData.getEventData();
			common.setSubtitle(node.optString("name"));
			common.setNotes(node.optString("alias"));

			common.setDate(DateFormatter.parseIsoDateTime(node.optString("start", null)));

			node = whole.optJSONObject("place");
			if (node != null) {
				common.setDescription(node.optString("name"));
			}

			common.setStatus(ResultFormatter.getRaceStatus(eventStatus));

			common.setFeatured(DbHelper.getInstance(context).isCompetitionInFav(common.getTitle()));

			if (sportType == RequestType.IH) {
				common.setCode(whole.optString("homeCode", "???"));
				common.setType(whole.optString("awayCode", "???"));
			} else if (sportType == RequestType.CU) {
				node = whole.optJSONObject("gameResult");
				if (node != null) {
					common.setCode(node.optString("homeCountry", "???"));
					common.setType(node.optString("awayCountry", "???"));
				}
			}

		} else {
			Log.e("", "JSON doesn't contain basic event data");
			eventData = new EventEntry("");
		}

		return eventData;
	}


	/** Builds the round robin schedule grouped by session.
	 * 
	 * @param context
	 *            instance of {@link Context}
	 * @param parent
	 *            mandatory dataset
	 * @param sportType
	 *            API type of a sport
	 * @return the schedule
	 * @throws JSONException
	 *             in case of improper JSON fields */
	public static Schedule parseRobinRounds(Context context, RequestType sportType, JSONObject parent) throws JSONException {
		final String ROBIN = "Robin";

		JSONArray array = parent.getJSONArray("eventUnits");
		JSONObject node;

		ScheduleDay[] days = new ScheduleDay[12];
		ScheduleMatch data;
		String unitCode;
		int matchCounter = 1;
		int dayIndex;

		for (int i = 0; i < array.length(); ++i) {
			node = array.getJSONObject(i);

			if (!node.optString("group").contentEquals(ROBIN)) {
				continue;
			}

			unitCode = node.getString("code").substring(2, 3);

			boolean isValidMatch = unitCode.contentEquals("X");
			isValidMatch |= sportType == RequestType.CU_ROBIN_ROUND_M && unitCode.contentEquals("M");
			isValidMatch |= sportType == RequestType.CU_ROBIN_ROUND_W && unitCode.contentEquals("W");

			if (!isValidMatch) {
				continue;
			}

			data = new ScheduleMatch();
			buildCompetitionDetails(context, data, node);

			data.finishedEnds = node.optString("finishedEnds", "0");
			data.index = matchCounter++;

			dayIndex = node.optInt("session", 0) - 1;

			if (dayIndex >= 0 && dayIndex < days.length) {
				if (days[dayIndex] == null) {
					ScheduleDay day = new ScheduleDay();
					day.id = node.getString("session");
					day.status = data.status;
					day.date = data.startTime;
					days[dayIndex] = day;
				}
				days[dayIndex].getMatches().add(data);
				if (data.status == EventStatus.CURRENT) {
					days[dayIndex].status = data.status;
				}
			} else {
				Log.e(TAG, "Bad event:\n" + node.toString());
			}
		}

		Schedule schedule = null;
		for (ScheduleDay day : days) {
			if (day == null) {
				continue;
			}
			if (schedule == null) {
				schedule = new Schedule(day.date);
			}
			schedule.getDays().add(day);
		}

		return schedule;
	}


	/** Builds the round robin game table with tiebreaker games and team standings.
	 * 
	 * @param context
	 *            instance of {@link Context}
	 * @param parent
	 *            mandatory dataset
	 * @param sportType
	 *            API type of a sport
	 * @return the game table
	 * @throws JSONException
	 *             in case of improper JSON fields */
	public static GroupStage parseRobinGames(Context context, RequestType sportType, JSONObject parent) throws JSONException {
		JSONObject games = parent.getJSONObject("robinGames");
		GroupStage schedule = new GroupStage();

		schedule.setTeams(games.keys());
		Iterator<String> teams = games.keys();

		String t1, t2;
		JSONObject opponents;
		while (teams.hasNext()) {
			t1 = teams.next();
			opponents = games.getJSONObject(t1);

			Iterator<String> it = opponents.keys();
			while (it.hasNext()) {
				t2 = it.next();
				schedule.putGame(t1, t2, parseTeamGameSummary(opponents.get(t2)));
			}
		}

		JSONArray matches = parent.optJSONArray("tiebreakerGames");
		if (matches != null) {
			for (int i = 0; i < matches.length(); ++i) {
				ScheduleItem match = parseTeamMatch(matches.getJSONObject(i));
				schedule.addTiebreakerGame(match);
			}
		}

		JSONArray ranks = parent.optJSONArray("teamStandings");
		if (ranks != null) {
			for (int i = 0; i < ranks.length(); ++i) {
				CountryStanding rank = parseClassification(ranks.getJSONObject(i));
				schedule.addStanding(rank);
			}
		}

		return schedule;
	}

	
	/** Fills the model with semifinal, final and third place games.
	 * 
	 * @param context
	 *            instance of {@link Context}
	 * @param sportType
	 *            API type of a sport
	 * @param parent
	 *            JSON object with games
	 * @return destination model */
	public static MatchSchedule buildSemifinalBracket(Context context, RequestType sportType, JSONObject parent) {
		MatchSchedule schedule = new MatchSchedule();
		int matchCounter = 0;

		JSONObject phaseObj = parent.optJSONObject("semifinal");
		JSONArray array = null;

		if (phaseObj != null) {
			array = phaseObj.optJSONArray("games");
		}
		if (array != null && array.length() == schedule.round1.length) {
			for (matchCounter = 0; matchCounter < array.length(); matchCounter++) {
				fillTeamMatch(schedule.round1[matchCounter], array.optJSONObject(matchCounter));
			}
		}

		phaseObj = parent.optJSONObject("final");
		array = null;

		if (phaseObj != null) {
			array = phaseObj.optJSONArray("games");
		}
		if (array != null && array.length() == schedule.round2.length) {
			for (matchCounter = 0; matchCounter < array.length(); matchCounter++) {
				fillTeamMatch(schedule.round2[matchCounter], array.optJSONObject(matchCounter));
			}
		}

		phaseObj = parent.optJSONObject("place3");
		array = null;

		if (phaseObj != null) {
			array = phaseObj.optJSONArray("games");
		}
		if (array != null && array.length() == schedule.round3.length) {
			for (matchCounter = 0; matchCounter < array.length(); matchCounter++) {
				fillTeamMatch(schedule.round3[matchCounter], array.optJSONObject(matchCounter));
			}
		}

		return schedule;
	}

	
	/** Fills the model with playoff stage games.
	 * 
	 * @param context
	 *            instance of {@link Context}
	 * @param sportType
	 *            API type of a sport
	 * @param parent
	 *            JSON object with phases
	 * @return destination model
	 * @throws JSONException */
	public static KnockoutStage buildPlayoffBracket(Context context, RequestType sportType, JSONObject parent) throws JSONException {
		KnockoutStage destination = new KnockoutStage();
		int matchCounter = 0;

		JSONObject phaseObj = parent.getJSONObject("phases");
		JSONArray array = phaseObj.optJSONArray("qualifications");

		if (array != null && array.length() == destination.firstRound.length) {
			for (matchCounter = 0; matchCounter < array.length(); matchCounter++) {
				fillTeamMatch(destination.firstRound[matchCounter], array.optJSONObject(matchCounter));
			}
		}

		array = phaseObj.optJSONArray("quarterfinals");
		if (array != null && array.length() == destination.secondRound.length) {
			for (matchCounter = 0; matchCounter < array.length(); matchCounter++) {
				fillTeamMatch(destination.secondRound[matchCounter], array.optJSONObject(matchCounter));
			}
		}

		array = phaseObj.optJSONArray("semifinals");
		if (array != null && array.length() == destination.thirdRound.length) {
			for (matchCounter = 0; matchCounter < array.length(); matchCounter++) {
				fillTeamMatch(destination.thirdRound[matchCounter], array.optJSONObject(matchCounter));
			}
		}

		array = phaseObj.optJSONArray("final");
		if (array != null && array.length() == destination.semiFinals.length) {
			for (matchCounter = 0; matchCounter < array.length(); matchCounter++) {
				fillTeamMatch(destination.semiFinals[matchCounter], array.optJSONObject(matchCounter));
			}
		}

		array = phaseObj.optJSONArray("place3Rd");
		if (array != null && array.length() == destination.finals.length) {
			for (matchCounter = 0; matchCounter < array.length(); matchCounter++) {
				fillTeamMatch(destination.finals[matchCounter], array.optJSONObject(matchCounter));
			}
		}

		return destination;
	}


	/** Fills the model with elimination stage games including classification games.
	 * 
	 * @param context
	 *            instance of {@link Context}
	 * @param sportType
	 *            API type of a sport
	 * @param parent
	 *            JSON object with phases
	 * @return destination model
	 * @throws JSONException */
	public static KnockoutBracket buildEliminationBracket(Context context, RequestType sportType, JSONObject parent) throws JSONException {
		KnockoutBracket schedule = new KnockoutBracket();
		int matchCounter = 0;

		JSONObject phaseObj = parent.getJSONObject("phases");
		JSONArray array = phaseObj.optJSONArray("classifications");

		if (array != null && array.length() == schedule.slotsB.length) {
			for (matchCounter = 0; matchCounter < array.length(); matchCounter++) {
				fillTeamMatch(schedule.slotsB[matchCounter], array.optJSONObject(matchCounter));
			}
		}

		array = phaseObj.optJSONArray("quarterfinals");
		if (array != null && array.length() == schedule.slotsA.length) {
			for (matchCounter = 0; matchCounter < array.length(); matchCounter++) {
				fillTeamMatch(schedule.slotsA[matchCounter], array.optJSONObject(matchCounter));
			}
		}

		array = phaseObj.optJSONArray("semifinals");
		if (array != null && array.length() == schedule.slotsC.length) {
			for (matchCounter = 0; matchCounter < array.length(); matchCounter++) {
				fillTeamMatch(schedule.slotsC[matchCounter], array.optJSONObject(matchCounter));
			}
		}

		array = phaseObj.optJSONArray("final");
		if (array != null && array.length() == schedule.slotsD.length) {
			for (matchCounter = 0; matchCounter < array.length(); matchCounter++) {
				fillTeamMatch(schedule.slotsD[matchCounter], array.optJSONObject(matchCounter));
			}
		}

		array = phaseObj.optJSONArray("place3Rd");
		if (array != null && array.length() == schedule.slotsE.length) {
			for (matchCounter = 0; matchCounter < array.length(); matchCounter++) {
				fillTeamMatch(schedule.slotsE[matchCounter], array.optJSONObject(matchCounter));
			}
		}

		array = phaseObj.optJSONArray("place5Th");
		if (array != null && array.length() == schedule.slotsF.length) {
			for (matchCounter = 0; matchCounter < array.length(); matchCounter++) {
				fillTeamMatch(schedule.slotsF[matchCounter], array.optJSONObject(matchCounter));
			}
		}

		array = phaseObj.optJSONArray("place7Th");
		if (array != null && array.length() == schedule.slotsG.length) {
			for (matchCounter = 0; matchCounter < array.length(); matchCounter++) {
				fillTeamMatch(schedule.slotsG[matchCounter], array.optJSONObject(matchCounter));
			}
		}

		return schedule;
	}


	/** Builds a competitor pair from the first two athletes of the entry.
	 * 
	 * @param context
	 *            instance of {@link Context}
	 * @param favsIds
	 *            previously loaded favorite list
	 * @param phaseEntry
	 *            JSON object with the pair
	 * @return destination model */
	private static SportOtherCompetitorData buildPairCompetitor(Context context, Set<String> favsIds, JSONObject phaseEntry) {
		SportOtherCompetitorData data = new SportOtherCompetitorData();

		data.details = phaseEntry;
		data.note = phaseEntry.optString("pair");

		Map<String, Set<String>> units = buildCurrentUnitMap(phaseEntry);

		JSONArray athletes = phaseEntry.optJSONArray("athlete");
		JSONObject person1 = athletes.optJSONObject(0);
		JSONObject person2 = athletes.optJSONObject(1);

		fillAthlete(favsIds, data.athlete, person1.optJSONObject("person"));
		fillAthlete(favsIds, data.partner, person2.optJSONObject("person"));
		data.athlete.setTeam(person1.optString("countryCode", "???"));
		data.partner.setTeam(person2.optString("countryCode", "???"));
		data.athlete.setClub(person1.optString("bib"));
		data.partner.setClub(person2.optString("bib"));

		data.rank = ODFTools.getPhaseShortLabel(context, RequestType.SB, person1.optString("nextPhase", null), person1.optString("nextUnit", null), person1.optString("qualificationMark"));
		data.score = ODFTools.getPhaseShortLabel(context, RequestType.SB, person2.optString("nextPhase", null), person2.optString("nextUnit", null), person2.optString("qualificationMark"));

		String phase = phaseEntry.optString("eventUnit");
		boolean isCurrent1 = isCurrentUnit(data.athlete.getLastName(), phase, units);
		boolean isCurrent2 = isCurrentUnit(data.partner.getLastName(), phase, units);
		data.premium = isCurrent1 || isCurrent2;

		return data;
	}


	/** Builds the event data with all competitors of the event.
	 * 
	 * @param context
	 *            instance of {@link Context}
	 * @param sportType
	 *            API type of a sport
	 * @param whole
	 *            mandatory dataset
	 * @return an event data model with an empty code if basic data is missing, or a populated data model otherwise
	 * @throws JSONException
	 *             in case of improper JSON fields */
	public static EventEntry buildEventDetails(Context context, RequestType sportType, JSONObject whole) throws JSONException {
		EventEntry eventData = buildEventInfo(context, sportType, whole);
		if (eventData.getEventData().getTitle().length() == 0) {
			Log.e(TAG, "Bad data");
			eventData.rawJson = whole;
			return eventData;
		}
		
		if (sportType == RequestType.IH || sportType == RequestType.CU) {
			eventData.rawJson = whole;
			return eventData;
		}

		final Set<String> favsIds = loadFavoriteAthleteIds(context);
		JSONObject competition = whole.optJSONObject("competition");
		// BT, NC and SJ read their competitors from the common "result" node after the switch
		boolean readResult = false;
		JSONArray array;
		JSONArray heatArray;
		JSONObject heat;
		JSONObject node;
		String phase;
		String raceTitle;
		SportOtherCompetitorData header;

		switch (sportType) {
			case BS:
			case LG:
				array = competition.getJSONObject("result").optJSONArray("competitor");
				if (array != null) {
					addEventEntries(context, favsIds, sportType, eventData.getCompetitors(), array, competition);
				}
				break;

			case BT:
				node = competition.optJSONObject("config");

				if (node != null) {
					JSONArray shooting = node.optJSONArray("shooting");
					JSONArray intermediates = node.optJSONArray("intermediate");
					if (shooting != null && intermediates != null) {
						SportBiathlonShootingConfigItem[] shoots = new SportBiathlonShootingConfigItem[shooting.length()];

						int i;
						for (i = 0; i < shooting.length(); i++) {
							JSONObject shoot = shooting.optJSONObject(i);
							shoots[i] = new SportBiathlonShootingConfigItem();
							shoots[i].setCode(shoot.optString("code"));
							shoots[i].setPosition(shoot.optString("shootingPosition"));
						}

						String isShootingExit;
						String distance;
						for (i = 0; i < intermediates.length(); i++) {
							JSONObject inter = intermediates.optJSONObject(i);
							isShootingExit = inter.optString("isShootingExit");
							if (!isShootingExit.contentEquals("0")) {
								distance = inter.optString("distance");

								for (int j = 0; j < shoots.length; j++) {
									if (shoots[j].getCode().contentEquals(isShootingExit)) {
										shoots[j].setDistance(distance);
										break;
									}
								}
							}
						}

						eventData.getEventData().setItems(shoots);
					}
				}
				readResult = true;
				break;

			case AS:
				if (AppConfig.paraMode && competition.optString("event").contentEquals("190")) {
					boolean completed = eventData.getEventData().getStatus() == EventStatus.COMPLETED;
					if (!completed) {
						eventData.expanded = true;
					}
					node = competition.optJSONObject("result");
					array = node != null ? node.optJSONArray("athlete") : null;
					if (array != null) {
						addSkiEntries(context, favsIds, eventData.getCompetitors(), array, completed);
					}
					break;
				}

				JSONArray unitArray = competition.getJSONObject("eventUnits").getJSONArray("eventUnit");
				if (unitArray != null) {
					SportAlpineSkiingCourseConfigItem[] courses = new SportAlpineSkiingCourseConfigItem[unitArray.length()];
					for (int i = 0; i < unitArray.length(); i++) {
						JSONObject unit = unitArray.optJSONObject(i);
						SportAlpineSkiingCourseConfigItem course = courses[i] = new SportAlpineSkiingCourseConfigItem();
						course.phase = unit.optString("phase");
						course.eventUnit = unit.optString("eventUnit");
						JSONObject config = unit.optJSONObject("config");
						if (config != null) {
							course.intermediateCount = config.optInt("num_Intermediate", -1);
							course.speedCount = config.optInt("num_Speed", -1);
							JSONArray intermediates = config.optJSONArray("intermediate");
							if (intermediates != null) {
								course.intermediates = new SportAlpineSkiingIntermediate[intermediates.length()];
								for (int t = 0; t < intermediates.length(); t++) {
									JSONObject inter = intermediates.optJSONObject(t);
									course.intermediates[t] = new SportAlpineSkiingIntermediate();
									course.intermediates[t].code = inter.optInt("code");
									course.intermediates[t].speedCode = inter.optInt("speed_Code", -1);
								}
							}
						}
					}
					eventData.getEventData().setItems(courses);
				}

				array = competition.getJSONObject("result").optJSONArray("athlete");
				if (array != null) {
					addEventEntries(context, favsIds, sportType, eventData.getCompetitors(), array, competition);
				}
				break;

			case CC:
				if (AppConfig.paraMode) {
					fillEventResults(context, competition, favsIds, eventData);
				} else {
					Map<String, String> medalMap = buildRankMapByCode(competition.optJSONArray("medal"));
					CrossCountryFormat techniqueMode = ODFTools.getSkiType(eventData.getEventData().getTitle());
					switch (techniqueMode) {
						case CLASSIC:
						case RELAY:
						case SKIATHLON:
						case MASS_START:
							if (competition.has("config") && competition.optJSONObject("config").has("sector")) {
								JSONArray config = competition.optJSONObject("config").optJSONArray("sector");
								SportCrossCountryIntermediateConfigItem[] inter = new SportCrossCountryIntermediateConfigItem[config.length()];

								for (int i = 0; i < config.length(); i++) {
									JSONObject split = config.optJSONObject(i);
									inter[i] = new SportCrossCountryIntermediateConfigItem();
									inter[i].setDistance(split.optInt("code"));
									inter[i].setLabel(split.optString("distance"));
								}
								eventData.getEventData().setItems(inter);
							}

							array = competition.getJSONObject("result").optJSONArray("competitor");
							if (array != null) {
								addEventEntriesWithMap(context, favsIds, sportType, eventData.getCompetitors(), array, competition, medalMap);
							}
							break;

						case FREE_SPRINT:
						case TEAM_SPRINT:
							heatArray = competition.getJSONArray("heat");
							if (heatArray.length() > 1) {
								eventData.expanded = true;
							}

							phase = competition.optString("phase");
							raceTitle = context.getResources().getString(R.string.race);

							for (int heatIx = 0; heatIx < heatArray.length(); ++heatIx) {
								heat = heatArray.getJSONObject(heatIx);
								JSONArray competitors = heat.optJSONArray("competitor");
								if (competitors == null) {
									continue;
								}

								String phaseTitle = heat.optString("eventUnit");

								if (eventData.expanded) {
									SportOtherCompetitorData sh = new SportOtherCompetitorData();
									sh.flagged = true;
									sh.phone = ODFTools.getSprintPhaseTitle(context, techniqueMode, phase, phaseTitle, raceTitle);
									eventData.getCompetitors().add(sh);
								}

								if (ODFTools.getEventPhase(eventData.getEventData().getTitle()) == PhaseType.QUALIFICATION) {
									addEventEntries(context, favsIds, sportType, eventData.getCompetitors(), competitors, competition);
								} else {
									String tag = ODFTools.getPhaseShortLabel(context, sportType, phase, phaseTitle, "");
									addTaggedEntries(context, favsIds, eventData.getCompetitors(), competitors, heat, tag, medalMap);
								}
							}
							break;

						default:
							break;
					}
				}
				break;

			case FS:
				array = whole.optJSONArray("competitors");
				if (array != null) {
					addEventEntries(context, favsIds, sportType, eventData.getCompetitors(), array, whole);
				}
				break;

			case FR: {
				FreestyleEvent freestyleMode = ODFTools.getFreestyleType(eventData.getEventData().getTitle());
				phase = competition.optString("phase");

				node = competition.optJSONObject("result");
				if (node != null && node.has("judges")) {
					array = node.optJSONObject("judges").optJSONArray("judge");
					if (array != null) {
						SportFreestyleJudgeConfigItem[] judges = new SportFreestyleJudgeConfigItem[array.length()];
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.optJSONObject(i);
							SportFreestyleJudgeConfigItem judge = new SportFreestyleJudgeConfigItem();
							judge.setName(obj.optString("order"));
							judge.setTitle(obj.optString("countryCode"));

							judges[i] = judge;
						}
						eventData.getEventData().setItems(judges);
					}
				}

				switch (freestyleMode) {
					case SKI_HALFPIPE:
					case SLOPESTYLE:
						array = node != null ? node.optJSONArray("athlete") : null;
						if (array != null) {
							addEventEntries(context, favsIds, sportType, eventData.getCompetitors(), array, competition);
							if (!eventData.getCompetitors().isEmpty()) {
								eventData.highlighted = eventData.getCompetitors().get(0).region != null;
								if (eventData.highlighted) {
									eventData.getCompetitors().get(0).enabled = true;
								}
							}
						}
						break;

					case SKI_CROSS:
						heatArray = competition.getJSONArray("heat");
						if (heatArray.length() > 1) {
							eventData.expanded = true;
						}

						raceTitle = context.getResources().getString(R.string.race);

						for (int heatIx = 0; heatIx < heatArray.length(); ++heatIx) {
							heat = heatArray.getJSONObject(heatIx);
							JSONArray competitors = heat.optJSONArray("athlete");
							if (competitors == null) {
								continue;
							}

							String phaseTitle = heat.optString("eventUnit");
							String tag = ODFTools.getDisciplinePhaseTitle(context, sportType, phase, phaseTitle, raceTitle);

							if (eventData.expanded) {
								SportOtherCompetitorData sh = new SportOtherCompetitorData();
								sh.flagged = true;
								sh.phone = tag;
								eventData.getCompetitors().add(sh);
							}

							tag = ODFTools.getPhaseShortLabel(context, sportType, phase, phaseTitle, "Q");
							boolean isCurrent = ResultFormatter.getRaceStatus(heat.optInt("status")) == EventStatus.CURRENT;
							addPhaseEntries(context, ODFTools.parseEventPhase(phase), favsIds, eventData.getCompetitors(), competitors, tag, isCurrent);
						}
						break;

					case MOGUL:
					case ACROBATICS:
						array = node != null ? node.optJSONArray("athlete") : null;
						if (array != null) {
							addPairEntries(context, favsIds, eventData.getCompetitors(), array, competition);
						}
						break;

					default:
						break;
				}

				if ((freestyleMode == FreestyleEvent.ACROBATICS || freestyleMode == FreestyleEvent.MOGUL || freestyleMode == FreestyleEvent.SKI_CROSS)
						&& phase.contentEquals("1") && competition.has("finalResult")) {
					eventData.expanded = true;

					header = new SportOtherCompetitorData();
					header.flagged = true;
					header.phone = context.getString(R.string.header_final_ranking);
					eventData.getCompetitors().add(header);

					array = competition.optJSONObject("finalResult").optJSONArray("athlete");
					addFinalRankEntries(favsIds, sportType, eventData.getCompetitors(), array);
				}
				break;
			}

			case NC:
			case SJ:
				readResult = true;
				break;

			case ST:
				heatArray = competition.getJSONArray("heat");
				if (heatArray.length() > 1) {
					eventData.expanded = true;
				}

				raceTitle = context.getResources().getString(R.string.heat);

				phase = competition.optString("phase");
				for (int heatIx = 0; heatIx < heatArray.length(); ++heatIx) {
					heat = heatArray.getJSONObject(heatIx);
					JSONArray competitors = heat.optJSONArray("competitor");
					if (competitors == null) {
						continue;
					}

					String tag = ODFTools.getDisciplinePhaseTitle(context, sportType, phase, heat.optString("eventUnit"), raceTitle);

					if (eventData.expanded) {
						SportOtherCompetitorData sh = new SportOtherCompetitorData();
						sh.flagged = true;
						sh.phone = tag;
						eventData.getCompetitors().add(sh);
					}

					addEventEntriesWithTag(context, favsIds, sportType, eventData.getCompetitors(), competitors, heat, tag);
				}

				if (phase.contentEquals("1") && competition.has("finalResult")) {
					eventData.expanded = true;

					header = new SportOtherCompetitorData();
					header.flagged = true;
					header.phone = context.getString(R.string.header_final_ranking);
					eventData.getCompetitors().add(header);

					array = competition.optJSONArray("finalResult");
					addFinalRankEntries(favsIds, sportType, eventData.getCompetitors(), array);
				}
				break;

			case SN:
				array = competition.getJSONObject("result").optJSONArray("athlete");
				if (array != null) {
					addEventEntries(context, favsIds, sportType, eventData.getCompetitors(), array, competition);
				}
				break;

			case SB: {
				int phases;

				SnowboardEvent snowboardMode = ODFTools.getSnowboardType(eventData.getEventData().getTitle());
				switch (snowboardMode) {
					case HALFPIPE:
					case SLOPESTYLE:
						node = competition.optJSONObject("config");
						if (node != null) {
							eventData.highlighted = node.optInt("totalRuns") == 2;
						}

						heatArray = competition.getJSONArray("heat");
						if (heatArray.length() > 1) {
							eventData.expanded = true;
						}

						raceTitle = context.getResources().getString(R.string.sb_header_heat);

						for (int heatIx = 0; heatIx < heatArray.length(); ++heatIx) {
							heat = heatArray.getJSONObject(heatIx);
							JSONArray competitors = heat.optJSONArray("athlete");
							if (competitors == null) {
								continue;
							}

							if (eventData.expanded) {
								SportOtherCompetitorData sh = new SportOtherCompetitorData();
								sh.flagged = true;
								sh.phone = raceTitle + " " + (heatIx + 1);
								eventData.getCompetitors().add(sh);
							}

							Map<String, Set<String>> units = buildCurrentUnitMap(heat);
							addBibEntries(context, favsIds, eventData.getCompetitors(), competitors, units);
						}

						// mark the first competitor that has a second run
						for (phases = 0; phases < eventData.getCompetitors().size(); phases++) {
							if (eventData.getCompetitors().get(phases).region != null) {
								eventData.getCompetitors().get(phases).enabled = true;
								break;
							}
						}
						if (phases == eventData.getCompetitors().size()) {
							eventData.highlighted = false;
						}

						phase = competition.optString("phase");
						if (!phase.contentEquals("1") || !competition.has("finalResult")) {
							break;
						}

						eventData.expanded = true;

						header = new SportOtherCompetitorData();
						header.flagged = true;
						header.phone = context.getString(R.string.header_final_ranking);
						eventData.getCompetitors().add(header);

						array = competition.optJSONObject("finalResult").optJSONArray("athlete");
						addFinalRankEntries(favsIds, sportType, eventData.getCompetitors(), array);

						break;
					case SNOWBOARD_CROSS:
						heatArray = competition.getJSONArray("heat");
						if (heatArray.length() > 1) {
							eventData.expanded = true;
						}

						raceTitle = context.getResources().getString(R.string.sb_header_heat);
						phase = competition.optString("phase");
						eventData.highlighted = phase.contentEquals("9");

						for (int heatIx = 0; heatIx < heatArray.length(); ++heatIx) {
							heat = heatArray.getJSONObject(heatIx);
							JSONArray competitors = heat.optJSONArray("athlete");
							if (competitors == null) {
								continue;
							}

							String phaseTitle = heat.optString("eventUnit");
							String tag = ODFTools.getDisciplinePhaseTitle(context, sportType, phase, phaseTitle, raceTitle);

							if (eventData.expanded) {
								SportOtherCompetitorData sh = new SportOtherCompetitorData();
								sh.flagged = true;
								sh.phone = tag;
								eventData.getCompetitors().add(sh);
							}

							tag = ODFTools.getPhaseShortLabel(context, sportType, phase, phaseTitle, "Q");
							boolean isCurrent = ResultFormatter.getRaceStatus(heat.optInt("status")) == EventStatus.CURRENT;
							Map<String, Set<String>> units = buildCurrentUnitMap(heat);
							addPhaseEntriesWithMap(context, ODFTools.parseEventPhase(phase), favsIds, eventData.getCompetitors(), competitors, units, tag, isCurrent);
						}

						// mark the first competitor that has a second run
						for (phases = 0; phases < eventData.getCompetitors().size(); phases++) {
							if (eventData.getCompetitors().get(phases).region != null) {
								eventData.getCompetitors().get(phases).enabled = true;
								break;
							}
						}
						if (phases == eventData.getCompetitors().size()) {
							eventData.highlighted = false;
						}

						if (!phase.contentEquals("1") || !competition.has("finalResult")) {
							break;
						}

						eventData.expanded = true;

						header = new SportOtherCompetitorData();
						header.flagged = true;
						header.phone = context.getString(R.string.header_final_ranking);
						eventData.getCompetitors().add(header);

						array = competition.optJSONObject("finalResult").optJSONArray("athlete");
						addFinalRankEntries(favsIds, sportType, eventData.getCompetitors(), array);
						break;
					case PARALLEL_SLALOM:
					case PARALLEL_GIANT_SLALOM:
						heatArray = competition.getJSONArray("heat");
						node = competition.optJSONObject("finalResult");

						PhaseType phaseMode = ODFTools.getEventPhase(eventData.getEventData().getTitle());
						if (phaseMode != null) {
							if (phaseMode == PhaseType.QUALIFICATION || phaseMode == PhaseType.FINALS) {
								eventData.expanded = true;
							}
							addPhaseResults(context, favsIds, phaseMode, eventData.getCompetitors(), heatArray, node);
						}
						break;
					default:
						break;
				}
				break;
			}

			case SS:
				if (ODFTools.isStandardEvent(eventData.getEventData().getTitle())) {
					JSONArray runs = competition.getJSONArray("heat");
					JSONObject unit;
					for (int i = 0; i < runs.length(); i++) {
						unit = runs.optJSONObject(i);
						array = unit.optJSONArray("competitor");
						if (array != null) {
							addSimpleEntries(context, favsIds, eventData.getCompetitors(), array, unit);
						}
					}
				} else {
					array = competition.optJSONArray("result");
					if (array != null) {
						addEventEntries(context, favsIds, sportType, eventData.getCompetitors(), array, competition);
					}
				}
				break;

			default:
				Log.e(TAG, "makeEventData: Unknown sport type " + sportType.name());
				break;
		}

		if (readResult) {
			JSONObject result = competition.getJSONObject("result");
			array = result.optJSONArray(result.has("athlete") ? "athlete" : "competitor");
			if (array != null) {
				addEventEntries(context, favsIds, sportType, eventData.getCompetitors(), array, competition);
			}
		}

		eventData.rawJson = competition;
		return eventData;
	}



	/** Check the specified instance of {@link Object} for a round robin game.
	 * 
	 * @param initializer
	 * @return filled game or <code>null</code> */
	private static ScheduleItem parseTeamGameSummary(Object initializer) {
		if (initializer == null || initializer == JSONObject.NULL) { return null; }
		JSONObject match = (JSONObject) initializer;

		ScheduleItem item = new ScheduleItem();
		item.odfCode = match.optString("odfCode", null);

		int status = match.optInt("status", -1);
		item.startTime = DateFormatter.parseIsoDateTime(match.optString("startTime", null));
		item.status = ResultFormatter.getRaceStatus(status);

		if (item.status == EventStatus.FUTURE) {
			item.homeScore = "--";
			item.awayScore = "--";
		} else {
			item.homeScore = match.optString("firstTeamGoals", "??");
			item.awayScore = match.optString("secondTeamGoals", "??");
		}

		return item;
	}

	// -------------------------------------------------
	// hashmap helpers

	/** Create a hash map with competitor code - medal code pairs using the provided JSON array.
	 * 
	 * @param array
	 * @return map where a key is a competitor code and a value is a medal code */
	private static Map<String, String> buildRankMapByCode(JSONArray array) {
		Map<String, String> map = new HashMap<String, String>();
		if (array == null) { return map; }

		JSONObject medal;
		for (int i = 0; i < array.length(); i++) {
			medal = array.optJSONObject(i);
			String medalCode = medal.optString("code");

			JSONArray competitorArray = medal.optJSONArray("competitors");
			if (competitorArray == null) {
				continue;
			}

			JSONObject competitor;
			for (int index = 0; index < competitorArray.length(); index++) {
				competitor = competitorArray.optJSONObject(index);
				map.put(competitor.optString("code", "???"), medalCode);
			}
		}

		return map;
	}


	/** Create a hash map of event units and the codes of their current athletes using the provided JSON object.
	 * 
	 * @param parentNode
	 *            JSON object with nested event units
	 * @return map where a key is an event unit and a value is a set of current athlete codes */
	private static Map<String, Set<String>> buildCurrentUnitMap(JSONObject parentNode) {
		Map<String, Set<String>> map = new HashMap<String, Set<String>>();

		JSONArray config;
		if (parentNode.has("eventUnits")) {
			config = parentNode.optJSONObject("eventUnits").optJSONArray("eventUnit");
		} else {
			config = null;
		}

		if (config == null) {
			return map;
		}

		for (int i = 0; i < config.length(); ++i) {
			JSONObject unit = config.optJSONObject(i);
			String key = unit.optString("eventUnit");
			Set<String> set = new HashSet<String>();
			JSONArray current = unit.optJSONArray("athlete");

			if (current != null) {
				for (int j = 0; j < current.length(); j++) {
					JSONObject athlete = current.optJSONObject(j);
					if (athlete.optString("sB_CURRENT").contentEquals("Y")) {
						set.add(athlete.optString("code"));
					}
				}
			}

			map.put(key, set);
		}

		return map;
	}


	/** Adds all round entries from the provided JSON array to the destination model.
	 * 
	 * @param context
	 * @param favsIds
	 *            previously loaded set of IDs of favorite athletes
	 * @param initialList
	 *            destination list
	 * @param phaseArray
	 *            JSON array with competitors
	 * @param unitParent
	 *            JSON object with the current event unit */
	private static void addPairEntries(Context context, Set<String> favsIds, List<SportOtherCompetitorData> initialList, JSONArray phaseArray, JSONObject unitParent) {
		for (int i = 0; i < phaseArray.length(); i++) {
			JSONObject competitor = phaseArray.optJSONObject(i);
			initialList.add(buildRoundCompetitor(context, favsIds, competitor, unitParent));
		}
	}


	/** Adds video items from the JSON array to the provided list.
	 * @param array JSON array with videos
	 * @param sections destination list */
	public static void parseVideoList(JSONArray array, List<ResultSection> sections) {
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.optJSONObject(i);

			ResultSection header = new ResultSection();
			header.setTitle(obj.optString("title"));
			header.setSubtitle(obj.optString("description"));
			header.setVenue(obj.optString("theme"));
			header.setUrl(obj.optString("youtubeId"));

			JSONArray images = obj.optJSONArray("images");
			if (images != null && images.length() > 0) {
				List<KeyValueItem> list = header.getImages();
				
				for (int n = 0; n < images.length(); n++) {
					JSONObject image = images.optJSONObject(n);
					KeyValueItem item = new KeyValueItem();
					item.setValue(image.optString("url"));
					item.setKey(image.optString("imageSize"));
					list.add(item);
				}
			}

			sections.add(header);
		}
	}


	/** Builds competitor with the result of the run of the current event unit.
	 * @param context
	 * @param favs
	 * @param unitParent
	 *            competitor JSON object
	 * @param sportParent
	 *            JSON object with the current event unit
	 * @return the model */
	private static SportOtherCompetitorData buildRoundCompetitor(Context context, Set<String> favs, JSONObject unitParent, JSONObject sportParent) {
		SportOtherCompetitorData data = new SportOtherCompetitorData();
		data.details = unitParent;
		data.note = unitParent.optString("code");
		fillAthlete(favs, data.athlete, unitParent.optJSONObject("person"));
		data.subtitle = ResultFormatter.getRank(unitParent);
		data.location = unitParent.optString("countryCode", "???");
		data.venue = unitParent.optString("bib");

		data.verified = unitParent.has("irm");
		data.nickname = unitParent.optString("irm");
		data.email = unitParent.optString("medalCode");
		data.tag = unitParent.optString("qualificationMark");

		data.premium = unitParent.optString("fR_CURRENT").contentEquals("Y");

		JSONObject run = findUnitObject(sportParent.optString("eventUnit"), unitParent.optJSONArray("run"), "eventUnit");
		if (run != null) {
			data.subtitle = ResultFormatter.getRank(run);
			data.title = run.optString("startOrder", "-");
			if (run.has("irm")) {
				data.country = run.optString("irm");
				data.verified = true;
				data.nickname = run.optString("irm");
			} else {
				data.country = run.optString("score", "-");
			}
		}

		return data;
	}


	/** Fills the model with standings data.
	 *
	 * @param node
	 *            JSON object with competitor data
	 * @param medalMap
	 *            country code map where a key is a country code and a value is a medal code
	 * @return destination model */
	private static SportOtherCompetitorData buildStandingsCompetitor(RequestType sportType, JSONObject node, Map<String, String> medalMap) {
		SportOtherCompetitorData data = new SportOtherCompetitorData();

		data.details = node;
		data.note = node.optString("code");
		data.subtitle = ResultFormatter.getRank(node);

		data.title = node.optString("sortOrder", "-");
		data.location = node.optString("countryCode");
		data.verified = node.has("irm");
		if (data.verified) {
			data.nickname = node.optString("irm");
		}
		if (sportType == RequestType.FSEVSTANDINGS_SHORT) {
			data.tag = node.optString("qualificationMark");
		} else {
			data.country = node.optString("teamPoints", "0");
			data.email = medalMap.get(data.location);
		}

		String phase = sportType == RequestType.FSEVSTANDINGS_SHORT ? "9" : "1";
		JSONArray units = node.optJSONArray("eventUnit");
		JSONObject entry;
		int score = 0;
		if (units != null) {
			for (int i = 0; i < units.length(); ++i) {
				entry = units.optJSONObject(i);
				if (entry.optString("phase").contentEquals(phase)) {
					score += entry.optInt("teamPoints");
				}
			}
		}

		if (sportType == RequestType.FSEVSTANDINGS_SHORT) {
			data.country = "" + score;
		} else {
			data.city = "" + score;
		}

		if (sportType == RequestType.FSEVSTANDINGS_FREE) {
			if (node.optString("fnr").contentEquals("Y")) {
				data.city = "FNR";
			}
		}

		if (data.verified) {
			data.country = data.nickname;
			data.city = data.nickname;
			data.verified = false;
		}

		return data;
	}

	
	/** Build model by the data from the provided JSON node.
	 * @param favsIds
	 *            loaded Favorites IDs set
	 * @param unitTag
	 *            unit tag text
	 * @param sportParentNode
	 *            current JSON node
	 * @param units
	 *            event units with currently racing competitors
	 * @return the model */
	private static SportOtherCompetitorData buildTaggedCompetitor(Set<String> favsIds, String unitTag, JSONObject sportParentNode, Map<String, Set<String>> units) {
		SportOtherCompetitorData data = new SportOtherCompetitorData();
		data.details = sportParentNode;
		data.note = sportParentNode.optString("code");
		fillAthlete(favsIds, data.athlete, sportParentNode.optJSONObject("person"));
		data.subtitle = ResultFormatter.getRank(sportParentNode);
		data.location = sportParentNode.optString("countryCode", "???");
		data.venue = sportParentNode.optString("bib");
		data.email = sportParentNode.optString("medalCode");
		data.comment = unitTag;
		data.premium = false;

		JSONArray runs = sportParentNode.optJSONArray("run");
		if (runs == null) {
			return data;
		}

		for (int i = 0; i < runs.length(); ++i) {
			String unitId = runs.optJSONObject(i).optString("eventUnit");
			if (isCurrentUnit(data.athlete.getLastName(), unitId, units)) {
				data.premium = true;
				break;
			}
		}
		return data;
	}

		
	/** Adds all phase event entries from the provided JSON array to the destination model.
	 * @param context
	 * @param phase
	 * @param favsIds
	 * @param initialList destination list
	 * @param array competitors
	 * @param eventTag optional unit tag
	 * @param isCurrent current flag used outside of qualification */
	private static void addPhaseEntries(Context context, PhaseType phase, Set<String> favsIds, List<SportOtherCompetitorData> initialList, JSONArray array, String eventTag, boolean isCurrent) {
		for (int i = 0; i < array.length(); ++i) {
			SportOtherCompetitorData data = buildPhaseAthlete(context, phase, favsIds, array.optJSONObject(i));
			data.comment = eventTag;
			if (phase != PhaseType.QUALIFICATION) {
				data.premium = isCurrent;
			}
			initialList.add(data);
		}
	}

	
	/** Adds all phase event entries including runs from the provided JSON array to the destination model.
	 * @param context
	 * @param phase
	 * @param favsIds
	 * @param initialList destination list
	 * @param array competitors
	 * @param units event units with currently racing competitors
	 * @param eventTag optional unit tag
	 * @param isCurrent current flag used outside of qualification */
	private static void addPhaseEntriesWithMap(Context context, PhaseType phase, Set<String> favsIds, List<SportOtherCompetitorData> initialList, JSONArray array, Map<String, Set<String>> units,
			String eventTag, boolean isCurrent) {
		for (int i = 0; i < array.length(); ++i) {
			SportOtherCompetitorData data = buildPhaseAthleteWithRuns(context, phase, favsIds, array.optJSONObject(i), units);
			data.comment = eventTag;
			if (phase != PhaseType.QUALIFICATION) {
				data.premium = isCurrent;
			}
			initialList.add(data);
		}
	}


	/** Builds a phase competitor.
	 * @param context
	 * @param phase
	 * @param favsIds
	 *            previously loaded set of IDs of favorite athletes
	 * @param node
	 *            competitor JSON object
	 * @return destination model */
	private static SportOtherCompetitorData buildPhaseAthlete(Context context, PhaseType phase, Set<String> favsIds, JSONObject node) {
		SportOtherCompetitorData data = new SportOtherCompetitorData();
		data.details = node;
		data.note = node.optString("code");
		fillAthlete(favsIds, data.athlete, node.optJSONObject("person"));
		data.subtitle = ResultFormatter.getRank(node);
		data.title = node.optString("startOrder", node.optString("sortOrder", "-"));
		data.location = node.optString("countryCode", "???");
		data.venue = node.optString("bib");
		data.verified = node.has("irm");
		data.nickname = node.optString("irm");
		data.email = node.optString("medalCode");
		data.tag = node.optString("qualificationMark");
		if (node.has("isCurrent")) {
			data.premium = node.optString("isCurrent").contentEquals("Y");
		} else if (node.has("fR_CURRENT")) {
			data.premium = node.optString("fR_CURRENT").contentEquals("Y");
		}
		if (phase == PhaseType.QUALIFICATION) {
			data.country = node.optString("time", "-");
			data.result = node.optString("diff", null);
		}
		if (phase == PhaseType.S_FINALS) {
			data.tag = translatePhaseName(context, node.optString("qualificationPhase"));
		}
		return data;
	}


	/** Builds a phase competitor including the results of the runs.
	 * @param context
	 * @param phase
	 * @param favsIds
	 *            previously loaded set of IDs of favorite athletes
	 * @param node
	 *            competitor JSON object
	 * @param units
	 *            event units with currently racing competitors
	 * @return destination model */
	private static SportOtherCompetitorData buildPhaseAthleteWithRuns(Context context, PhaseType phase, Set<String> favsIds, JSONObject node, Map<String, Set<String>> units) {
		SportOtherCompetitorData data = new SportOtherCompetitorData();
		data.details = node;
		data.note = node.optString("code");
		fillAthlete(favsIds, data.athlete, node.optJSONObject("person"));
		data.subtitle = ResultFormatter.getRank(node);
		data.title = node.optString("startOrder", node.optString("sortOrder", "-"));
		data.location = node.optString("countryCode", "???");
		data.venue = node.optString("bib");
		data.verified = node.has("irm");
		data.nickname = node.optString("irm");
		data.email = node.optString("medalCode");
		data.tag = node.optString("qualificationMark", "");
		data.premium = false;
		if (phase == PhaseType.QUALIFICATION) {
			data.country = node.optString("bestTime", "--.--");
			fillRunTimes(data, node.optJSONArray("run"), "time", units);
		}
		if (phase == PhaseType.S_FINALS) {
			data.tag = translatePhaseName(context, node.optString("qualificationPhase"));
		} else {
			data.tag = node.optString("qualificationMark");
		}
		return data;
	}


	/** Builds competitor with overall results.
	 * @param favsIds
	 *            previously loaded set of IDs of favorite athletes
	 * @param personNode
	 *            JSON object with competitor data
	 * @return destination model */
	private static SportOtherCompetitorData buildBasicCompetitor(Context context, Set<String> favsIds, JSONObject personNode) {
		SportOtherCompetitorData data = new SportOtherCompetitorData();

		data.details = personNode;
		fillAthlete(favsIds, data.athlete, personNode.optJSONObject("person"));
		data.note = personNode.optString("code");

		data.subtitle = ResultFormatter.getRank(personNode);
		data.title = personNode.optString("sortOrder", "-");
		data.location = personNode.optString("countryCode", "???");
		data.venue = personNode.optString("bib");
		data.email = personNode.optString("medalCode");

		data.verified = personNode.has("irm");
		data.nickname = personNode.optString("irm");
		data.country = personNode.optString("time", "--:--.--");
		data.result = personNode.optString("diff", "0.00");
		data.premium = false;

		return data;
	}


	/**	Builds competitor using Alpine skiing event unit data.
	 * @param context
	 * @param favsIds
	 *            previously loaded set of IDs of favorite athletes
	 * @param parentJson
	 * @param eventUnit
	 * @return destination model or <code>null</code> if there is no event unit
	 */
	private static SportOtherCompetitorData buildEventCompetitor(Context context, Set<String> favsIds, JSONObject parentJson, JSONObject eventUnit) {
		if (eventUnit == null) { return null; }

		SportOtherCompetitorData data = new SportOtherCompetitorData();
		data.details = parentJson;
		fillAthlete(favsIds, data.athlete, parentJson.optJSONObject("person"));
		data.note = parentJson.optString("code") + "-" + eventUnit.optString("eventUnit");

		data.subtitle = ResultFormatter.getRank(eventUnit);
		data.title = parentJson.optString("startOrder", "-");
		data.location = parentJson.optString("countryCode", "???");
		data.venue = parentJson.optString("bib");
		data.verified = eventUnit.has("irm");
		data.nickname = eventUnit.optString("irm");
		data.country = eventUnit.optString("time", "--:--.--");

		data.premium = eventUnit.optString("isCurrent").contentEquals("Y");
		data.comment = "" + eventUnit.optInt("eventUnit");

		if (ResultFormatter.getRaceStatus(eventUnit.optInt("status")) != EventStatus.FUTURE && !eventUnit.has("startOrder")) {
			if (parentJson.has("irm") && !data.verified) {
				data.verified = true;
				data.nickname = parentJson.optString("irm");
			}
		}

		return data;
	}


	/**
	 * @param context
	 * @param favsIds
	 *            set of IDs of favorite athletes
	 * @param sportType
	 * @param sportParentNode
	 *            JSON object with competitor data
	 * @param eventParent
	 * @param medalMap
	 *            map where a key is a competitor code and a value is a medal code
	 * @return destination model */
	private static SportOtherCompetitorData buildSportCompetitor(Context context, Set<String> favsIds, RequestType sportType, JSONObject sportParentNode, JSONObject eventParent, Map<String, String> medalMap) {
		SportOtherCompetitorData obj = new SportOtherCompetitorData();
		obj.details = sportParentNode;
		obj.note = sportParentNode.optString("code");
		obj.note.isEmpty();

		JSONArray heat;
		JSONObject unit;
		JSONObject result;
		String phase;

		switch (sportType) {
			case LG:
			case SN:
				fillAthlete(favsIds, obj.athlete, sportParentNode.optJSONObject("person"));
				// fall through

			case BS:
				obj.subtitle = ResultFormatter.formatRank(sportParentNode, "totalRank", "totalRankEqual");
				obj.location = sportParentNode.optString("countryCode", "???");
				obj.venue = sportParentNode.optString("bib");
				obj.verified = sportParentNode.has("irm");
				obj.nickname = sportParentNode.optString("irm");
				obj.email = sportParentNode.optString("medalCode");

				obj.country = sportParentNode.optString("totalTime", "--:--.--");
				obj.result = sportParentNode.optString("totalDiff", "--.--");
				obj.premium = sportParentNode.optString(currentFieldKey(sportType)).contentEquals("Y");

				if (!obj.verified) {
					heat = sportParentNode.optJSONArray(sportType == RequestType.LG ? "run" : "heat");
					if (heat != null && heat.length() > 0) {
						unit = heat.optJSONObject(heat.length() - 1);
						obj.title = unit.optString("startOrder");
						obj.date = unit.optString("rank", "");
						if (unit.optString("rankEqual").contentEquals("Y")) {
							obj.date = "=" + obj.date;
						}
						obj.city = unit.optString("time", "--:--.--");
						obj.category = unit.optString("diff", "--.--");

						obj.tag = unit.optString("isQualified", "");
						if (obj.tag.contentEquals("Y")) {
							obj.tag = "Q";
						} else {
							obj.tag = "";
						}
						
						obj.locked = unit.optString("starT_RECORD").contentEquals("Y");
						obj.visible = unit.optString("timE_RECORD").contentEquals("Y");
					}
				}
				break;

			case BT: {
				fillAthlete(favsIds, obj.athlete, sportParentNode.optJSONObject("person"));
				obj.subtitle = ResultFormatter.getRank(sportParentNode);
				obj.title = sportParentNode.optString("startOrder", sportParentNode.optString("sortOrder"));
				obj.location = sportParentNode.optString("countryCode", "???");
				obj.venue = sportParentNode.optString("bib");
				obj.verified = sportParentNode.has("irm");
				obj.nickname = sportParentNode.optString("irm");
				obj.email = sportParentNode.optString("medalCode");

				obj.country = sportParentNode.optString(AppConfig.paraMode ? "result" : "time", "--:--.--");
				obj.result = sportParentNode.optString("diff", "--.--");
				if (sportParentNode.has("tot_Penalties")) {
					if (sportParentNode.has("tot_Spare")) {
						obj.website = sportParentNode.optString("tot_Penalties") + "+" + sportParentNode.optString("tot_Spare");
					} else {
						obj.website = "x" + sportParentNode.optString("tot_Penalties");
					}
				}
				// a lapped competitor is still racing
				final boolean isFinished = sportParentNode.has("rank") || (sportParentNode.has("irm") && !sportParentNode.optString("irm").contentEquals("LAP"));
				obj.premium = ResultFormatter.getRaceStatus(eventParent.optInt("status")) == EventStatus.CURRENT;
				obj.premium &= !isFinished;
				break;
			}

			case AS:
				fillAthlete(favsIds, obj.athlete, sportParentNode.optJSONObject("person"));
				obj.subtitle = ResultFormatter.getRank(sportParentNode);
				obj.title = sportParentNode.optString("sortOrder", "-");
				obj.location = sportParentNode.optString("countryCode", "???");
				obj.venue = sportParentNode.optString("bib");
				obj.verified = sportParentNode.has("irm");
				obj.nickname = sportParentNode.optString("irm");
				obj.email = sportParentNode.optString("medalCode");
				obj.country = sportParentNode.optString("time", "--:--.--");
				obj.result = sportParentNode.optString("diff", "--.--");

				if (!obj.verified) {
					phase = eventParent.optString("phase");
					String phaseCode = phase + eventParent.optString("eventUnit");
					heat = sportParentNode.optJSONArray("run");
					unit = null;
					if (heat != null) { // find the run of the current event unit
						for (int i = 0; i < heat.length(); i++) {
							JSONObject run = heat.optJSONObject(i);
							if (phaseCode.contentEquals(run.optString("phase") + run.optString("eventUnit"))) {
								unit = run;
								break;
							}
						}
					}
					if (unit != null) {
						obj.premium = unit.optString("isCurrent").contentEquals("Y");
						obj.date = unit.optString("rank", "");
						if (unit.optString("rankEqual").contentEquals("Y")) {
							obj.date = "=" + obj.date;
						}
						obj.title = unit.optString("startOrder");
						obj.city = unit.optString("time", "--:--.--");
						obj.category = unit.optString("diff", "--.--");
					}
				}
				break;

			case CC:
				obj.subtitle = ResultFormatter.getRank(sportParentNode);
				obj.title = sportParentNode.optString("startOrder", sportParentNode.optString("sortOrder"));
				obj.location = sportParentNode.optString("countryCode", "???");
				obj.venue = sportParentNode.optString("bib");
				obj.verified = sportParentNode.has("irm");
				obj.nickname = sportParentNode.optString("irm");
				obj.email = medalMap != null ? medalMap.get(obj.note) : null;
				if (obj.email == null) {
					obj.email = "";
				}

				if (sportParentNode.has("finishTime")) {
					obj.country = sportParentNode.optString("finishTime", "--:--.--");
				} else {
					obj.country = sportParentNode.optString("time", "--:--.--");
				}

				if (sportParentNode.has("timeDiff")) {
					obj.result = sportParentNode.optString("timeDiff", "--.--");
				} else {
					obj.result = sportParentNode.optString("diff", "--.--");
				}

				obj.tag = sportParentNode.optString("qualificationMark");
				fillAthlete(favsIds, obj.athlete, sportParentNode.optJSONObject("person"));
				obj.premium = false;

				if (!eventParent.has("event")) {
					break;
				}

				switch (ODFTools.parseSkiType(eventParent.optString("event"))) {
					case RELAY:
					case SKIATHLON:
					case MASS_START:
						obj.premium = ResultFormatter.getRaceStatus(eventParent.optInt("status")) == EventStatus.CURRENT;
						break;
					case FREE_SPRINT:
						if (ODFTools.parseEventPhase(eventParent.optString("phase")) != PhaseType.QUALIFICATION) {
							break;
						}
						if (sportParentNode.has("isCurrent")) {
							obj.premium = sportParentNode.optString("isCurrent").contentEquals("Y");
						} else {
							obj.premium = sportParentNode.optString("cC_CURRENT").contentEquals("Y");
						}
						break;
					default:
						break;
				}
				break;

			case FS:
				obj.online = eventParent.optString("modelType").contentEquals("Short");
				obj.title = sportParentNode.optString("startNumber");
				obj.note = obj.title;
				obj.location = sportParentNode.optString("country");
				obj.venue = sportParentNode.optString("startNumber");

				JSONArray athletes = sportParentNode.optJSONArray("athletes");
				if (athletes != null && athletes.length() > 0) {
					obj.guest = athletes.length() == 2;
					fillAthlete(favsIds, obj.athlete, athletes.optJSONObject(0));

					if (obj.guest) {
						fillAthlete(favsIds, obj.partner, athletes.optJSONObject(1));
					} else {
						obj.partner = null;
					}
				}

				obj.premium = sportParentNode.optBoolean("isCurrent");
				obj.verified = sportParentNode.has("irm");
				if (obj.verified) {
					obj.nickname = sportParentNode.optString("irm");
				} else {
					obj.verified = sportParentNode.has("eventIRM");
					obj.nickname = sportParentNode.optString("eventIRM");
				}
				obj.email = sportParentNode.optString("medalCode");

				unit = eventParent.optJSONObject("eventUnit");
				if (ODFTools.isStandardEvent(unit.optString("code"))) {
					obj.subtitle = ResultFormatter.getRank(sportParentNode);
					obj.country = sportParentNode.optJSONObject("skating").optString("totalPoints", "--.--");
					obj.city = sportParentNode.optString("result", "--.--");
				} else {
					obj.subtitle = ResultFormatter.formatRank(sportParentNode, "eventRank", "eventRankEqual");
					obj.country = sportParentNode.optString("totalPoints", "--.--");
					obj.city = sportParentNode.optString("freePoints", "--.--");
				}
				
				obj.tag = sportParentNode.optString("qualificationMark");
				break;

			case FR:
				fillAthlete(favsIds, obj.athlete, sportParentNode.optJSONObject("person"));
				obj.subtitle = ResultFormatter.getRank(sportParentNode);
				obj.title = sportParentNode.optString("startOrder", sportParentNode.optString("sortOrder", "-"));
				obj.location = sportParentNode.optString("countryCode", "???");
				obj.venue = sportParentNode.optString("bib");
				obj.verified = sportParentNode.has("irm");
				obj.nickname = sportParentNode.optString("irm");
				obj.email = sportParentNode.optString("medalCode");
				obj.tag = sportParentNode.optString("qualificationMark", "");
				obj.premium = sportParentNode.optString("fR_CURRENT").contentEquals("Y");

				obj.points = sportParentNode.optInt("bestRun");
				if (sportParentNode.has("irM1")) {
					obj.nation = sportParentNode.optString("irM1");
				} else {
					obj.nation = sportParentNode.optString("score1", "--.--");
				}
				if (sportParentNode.has("irM2")) {
					obj.region = sportParentNode.optString("irM2");
				} else {
					obj.region = sportParentNode.optString("score2", "--.--");
				}
				obj.country = "--.--";

				if (obj.points == 1) {
					obj.country = obj.nation;
				} else if (obj.points == 2) {
					obj.country = obj.region;
				}

				heat = sportParentNode.optJSONArray("run");
				if (heat != null && heat.length() == 1) {
					obj.region = null;
					obj.points = 0;
				}
				break;

			case NC:
				fillAthlete(favsIds, obj.athlete, sportParentNode.optJSONObject("person"));
				obj.subtitle = sportParentNode.optString("finalRank", "");
				obj.location = sportParentNode.optString("countryCode", "???");
				obj.email = sportParentNode.optString("medalCode");

				unit = null;
				phase = eventParent.optString("phase");
				if (phase.contentEquals("A")) {
					unit = sportParentNode.optJSONObject("jump");
				} else if (phase.contentEquals("B")) {
					unit = sportParentNode.optJSONObject("cross");
				} else {
					Log.wtf(TAG, "Unexpected phase code '" + phase + "'");
				}

				if (unit != null) {
					if (phase.contentEquals("A")) {
						obj.subtitle = ResultFormatter.getRank(unit);
					}
					obj.title = unit.optString("startOrder", "-");
					obj.venue = unit.optString("bib");
					obj.verified = unit.has("irm");
					obj.nickname = unit.optString("irm");

					if (unit.optString("sJ_IRF").contentEquals("Y")) {
						obj.verified = true;
						obj.nickname = "IRF";
					}

					obj.result = unit.optString("diff", "--.--");
					obj.premium = unit.optString("isCurrent").contentEquals("Y");

					obj.country = unit.optString(phase.contentEquals("A") ? "pointsTotal" : (ODFTools.isCode400Series(eventParent.optString("event")) ? "timeTotal" : "time"), phase.contentEquals("A") ? "--.--" : "--:--.--");
				}
				break;

			case ST:
				fillAthlete(favsIds, obj.athlete, sportParentNode.optJSONObject("person"));
				obj.subtitle = ResultFormatter.getRank(sportParentNode);
				obj.location = sportParentNode.optString("countryCode", "???");
				obj.venue = sportParentNode.optString("bib");
				obj.verified = sportParentNode.has("irm");
				obj.nickname = sportParentNode.optString("irm");
				obj.email = sportParentNode.optString("medalCode");
				obj.country = sportParentNode.optString("time", "--:--.--");
				obj.premium = eventParent.optString("current").contentEquals("Y");
				obj.tag = sportParentNode.optString("qualificationMark", "");
				obj.title = sportParentNode.optString("startOrder", "-");
				break;

			case SJ: {
				JSONObject person = sportParentNode.optJSONObject("person");
				// team entries have no person; their bib and mark come from the round
				boolean onlyNation = person == null;
				fillAthlete(favsIds, obj.athlete, person);
				obj.subtitle = ResultFormatter.getRank(sportParentNode);
				obj.location = sportParentNode.optString("countryCode", "???");
				if (!onlyNation) {
					obj.venue = sportParentNode.optString("bib");
					obj.tag = sportParentNode.optString("qualificationMark");
				}
				obj.email = sportParentNode.optString("medalCode");
				obj.country = sportParentNode.optString("pointsTotal", "--.--");
				obj.verified = sportParentNode.has("irm");
				obj.nickname = sportParentNode.optString("irm");

				unit = findUnitObject(eventParent.optString("eventUnit"), sportParentNode.optJSONArray("round"), "eventUnit");
				if (unit != null) {
					obj.title = unit.optString("startOrder");
					obj.premium = unit.optString("isCurrent").contentEquals("Y");
					obj.date = ResultFormatter.getRank(unit);
					obj.city = unit.optString("pointsTotal", "--.--");

					if (unit.has("irm") || unit.optString("sJ_IRF").contentEquals("Y")) {
						obj.city = unit.optString("irm", "IRF");
					}

					if (unit.optString("eventUnit").contentEquals("01")) {
						obj.country = obj.city;
					}

					if (onlyNation) {
						obj.venue = unit.optString("bib");
						obj.tag = unit.optString("qualificationMark");
					}
				}
				break;
			}

			case SS:
				fillAthlete(favsIds, obj.athlete, sportParentNode.optJSONObject("person"));
				obj.subtitle = ResultFormatter.getRank(sportParentNode);
				obj.title = sportParentNode.optString("sortOrder", "-");
				obj.location = sportParentNode.optString("countryCode", "???");
				obj.venue = sportParentNode.optString("bib");
				obj.verified = sportParentNode.has("irm");
				obj.nickname = sportParentNode.optString("irm");
				obj.email = sportParentNode.optString("medalCode");
				obj.country = sportParentNode.optString("totalTime", "--:--.--");
				obj.result = sportParentNode.optString("totalDiff", "--.--");
				
				String pairUnitId = "";
				
				JSONObject unitInfo = eventParent.optJSONObject("unitInfos");
				if (unitInfo != null) {
					pairUnitId = unitInfo.optString("currenT_PAIR");
				}
				obj.tag = sportParentNode.optString("qualificationMark", "");
				
				// seek the run with the same eventUnit as eventParent
				unit = findUnitObject(eventParent.optString("eventUnit"), sportParentNode.optJSONArray("run"), "eventUnit");
				if (unit != null) {
					result = unit.optJSONObject("result");
					obj.premium = unit.optString("pair", "-").contentEquals(pairUnitId);
					
					if (result != null) {
						obj.verified = result.has("irm");
						obj.nickname = result.optString("irm");
						
						obj.city = result.optString("time", "--:--.--");
						obj.category = result.optString("diff", "--.--");
					} else {
						obj.city = "--:--.--";
						obj.category = "--.--";
					}
					
					JSONObject recordIndicators = unit.optJSONObject("recordIndicators");
					if (recordIndicators != null && recordIndicators.has("recordIndicator")) {
						JSONArray records = recordIndicators.optJSONArray("recordIndicator");
						for (int i = 0; i < records.length(); i++) {
							String ind = records.optJSONObject(i).optString("recordType");
							if (ind.contentEquals("WR")) {
								obj.published = true;
							} else if (ind.contentEquals("OR")) {
								obj.finished = true;
							}
						}
					}
				}
				break;

			default:
				Log.e(TAG, "makeCompetitorData: Unknown sport type " + sportType.name());
				break;
		}

		return obj;
	}

	/**
	 * Builds a cross country competitor.
	 * 
	 * @param context
	 * @param favsIds
	 *            previously loaded set of IDs of favorite athletes
	 * @param speciality 
	 *            ski style
	 * @param sportParent
	 *            JSON object with competitor data
	 * @param eventParent
	 * @param medalMap
	 *            map where a key is a competitor code and a value is a medal code
	 * @return destination model */
	private static SportOtherCompetitorData buildRelayCompetitor(Context context, Set<String> favsIds, SkiTechnique speciality, JSONObject sportParent, JSONObject eventParent, Map<String, String> medalMap) {
		SportOtherCompetitorData data = new SportOtherCompetitorData();
		data.details = sportParent;
		data.note = sportParent.optString("code");

		if (speciality != SkiTechnique.RELAY) {
			fillAthlete(favsIds, data.athlete, sportParent.optJSONObject("person"));
			data.country = sportParent.optString("calculatedTime", "--:--.--");
			data.result = sportParent.optString("diff", "--.--");
		} else {
			if (sportParent.has("finishTime")) {
				data.country = sportParent.optString("finishTime", "--:--.--");
			} else {
				data.country = sportParent.optString("time", "--:--.--");
			}

			if (sportParent.has("timeDiff")) {
				data.result = sportParent.optString("timeDiff", "--.--");
			} else {
				data.result = sportParent.optString("diff", "--.--");
			}
		}
		data.subtitle = ResultFormatter.getRank(sportParent);
		data.title = sportParent.optString("startOrder", sportParent.optString("sortOrder"));
		data.location = sportParent.optString("countryCode", "???");
		data.venue = sportParent.optString("bib");
		data.verified = sportParent.has("irm");
		data.nickname = sportParent.optString("irm");

		data.email = medalMap != null ? medalMap.get(data.note) : null;
		if (data.email == null) {
			data.email = "";
		}
		data.tag = sportParent.optString("qualificationMark");
		data.premium = ResultFormatter.getRaceStatus(eventParent.optInt("status")) == EventStatus.CURRENT;
		
		if (sportParent.has("cC_CURRENT")) {
			data.premium = sportParent.optString("cC_CURRENT").contentEquals("Y");
		}
		return data;
	}


	/** Make final ranking competitor model by the data from the provided JSON node
	 * @param favsIds
	 *            previously loaded set of IDs of favorite athletes
	 * @param personNode
	 *            JSON object with competitor data
	 * @return the model */
	private static SportOtherCompetitorData buildFinalRankCompetitor(Set<String> favsIds, JSONObject personNode) {
		SportOtherCompetitorData data = new SportOtherCompetitorData();
		data.details = personNode;
		fillAthlete(favsIds, data.athlete, personNode.optJSONObject("person"));
		data.subtitle = ResultFormatter.getRank(personNode);
		data.location = personNode.optString("countryCode", "???");
		data.venue = personNode.optString("bib");
		data.email = personNode.optString("medalCode");
		data.rank = SochiApp.getInstance().getString(ODFTools.getPointsValue(personNode.optString("resultPhase")));

		data.hidden = true;
		return data;
	}

	
	/** Builds competitor with the scores of the runs and the best score.
	 * 
	 * @param favsIds
	 *            previously loaded set of IDs of favorite athletes
	 * @param secondParentNode
	 *            JSON object with competitor data
	 * @param units
	 *            event units with currently racing competitors
	 * @return destination model */
	private static SportOtherCompetitorData buildScoredCompetitor(Context context, Set<String> favsIds, JSONObject secondParentNode, Map<String, Set<String>> units) {
		SportOtherCompetitorData data = new SportOtherCompetitorData();

		data.details = secondParentNode;
		data.note = secondParentNode.optString("code");

		fillAthlete(favsIds, data.athlete, secondParentNode.optJSONObject("person"));
 
		data.subtitle = ResultFormatter.getRank(secondParentNode);
		data.title = secondParentNode.optString("startOrder", secondParentNode.optString("sortOrder", "-"));
		data.location = secondParentNode.optString("countryCode", "???");
		data.venue = secondParentNode.optString("bib");
		data.verified = secondParentNode.has("irm");
		data.nickname = secondParentNode.optString("irm");
		data.email = secondParentNode.optString("medalCode");
		data.tag = secondParentNode.optString("qualificationMark", "");

		data.points = secondParentNode.optInt("bestRun");

		JSONArray array = secondParentNode.optJSONArray("run");
		fillRunTimes(data, array, "score", units);

		data.country = "--.--";
		if (secondParentNode.has("bestScore")) {
			data.country = secondParentNode.optString("bestScore", "--.--");
		} else if (array != null && array.length() == 1) {
			data.country = array.optJSONObject(0).optString("score", "--.--");
		}

		return data;
	}

	
	/** Builds a course competitor: the overall result when no course color is given, otherwise the run on the course of that color.
	 * 
	 * @param context
	 * @param favsIds
	 *            previously loaded set of IDs of favorite athletes
	 * @param specialistID
	 *            course color or <code>null</code>
	 * @param sportParentNode
	 *            JSON object with competitor data
	 * @param units
	 *            event units with currently racing competitors
	 * @return destination model or <code>null</code> if the competitor has no run on the course */
	private static SportOtherCompetitorData buildCourseCompetitor(Context context, Set<String> favsIds, String specialistID, JSONObject sportParentNode, Map<String, Set<String>> units) {
		SportOtherCompetitorData data = new SportOtherCompetitorData();
		data.details = sportParentNode;
		fillAthlete(favsIds, data.athlete, sportParentNode.optJSONObject("person"));
		data.note = sportParentNode.optString("code");
		data.subtitle = ResultFormatter.getRank(sportParentNode);
		data.title = sportParentNode.optString("sortOrder", "-");
		data.location = sportParentNode.optString("countryCode", "???");
		data.venue = sportParentNode.optString("bib");
		data.email = sportParentNode.optString("medalCode");

		if (specialistID == null) { // completed course
			data.verified = sportParentNode.has("irm");
			data.nickname = sportParentNode.optString("irm");
			data.country = sportParentNode.optString("totalTime", "--.--");
			
			data.tag = sportParentNode.optString("qualificationMark");

			JSONArray array = sportParentNode.optJSONArray("run");
			if (array == null) {
				return data;
			}

			for (int i = 0; i < array.length(); i++) {
				String eventUnitId = array.optJSONObject(i).optString("eventUnit");
				if (isCurrentUnit(data.athlete.getLastName(), eventUnitId, units)) {
					data.premium = true;
					return data;
				}
			}
			return data;
		}

		// race the course
		data.tag = "";
		JSONObject racedCourse = null;
		JSONArray array = sportParentNode.optJSONArray("run");
		if (array == null) {
			return null;
		}

		JSONObject obj;
		for (int i = 0; i < array.length(); i++) {
			obj = array.optJSONObject(i);
			if (obj.optString("bibColor").contentEquals(specialistID)) {
				racedCourse = obj;
				break;
			}
		}

		if (racedCourse == null) {
			return null;
		} else {
			data.subtitle = ResultFormatter.formatRank(racedCourse, "sB_COURSE_RANK", "sB_COURSE_ERANK");
		}

		data.title = racedCourse.optString("startOrder");
		data.verified = racedCourse.has("irm");
		data.nickname = racedCourse.optString("irm");
		data.country = racedCourse.optString("time", "--.--");

		String eventUnitId = racedCourse.optString("eventUnit");
		if (isCurrentUnit(data.athlete.getLastName(), eventUnitId, units)) {
			data.premium = true;
		}

		data.hidden = true;
		return data;
	}




	/** Build model by the data from the provided JSON node.
	 * 
	 * @param context
	 * @param favsIds
	 *            previously loaded set of IDs of favorite athletes
	 * @param sportParentNode
	 *            JSON object with competitor data
	 * @param eventParentNode
	 *            JSON object with the heat
	 * @return the model */
	private static SportOtherCompetitorData buildPhaseCompetitor(Context context, Set<String> favsIds, JSONObject sportParentNode, JSONObject eventParentNode) {
		SportOtherCompetitorData data = new SportOtherCompetitorData();
		data.details = sportParentNode;
		data.note = sportParentNode.optString("code");
		if (eventParentNode.optString("phase").contentEquals("1")) {
			data.subtitle = ODFTools.getDisciplinePhaseTitle(context, RequestType.SS, "1", eventParentNode.optString("eventUnit"), "");
			data.tag = sportParentNode.optString("finalRank", "-");
		} else {
			data.subtitle = "" + eventParentNode.optInt("eventUnit");
			data.tag = sportParentNode.optString("qualificationMark", "");
		}
		data.date = ResultFormatter.getRank(sportParentNode);
		data.title = sportParentNode.optString("sortOrder", "-");
		data.location = sportParentNode.optString("countryCode", "???");
		data.venue = sportParentNode.optString("bib");
		data.verified = sportParentNode.has("irm");
		data.nickname = sportParentNode.optString("irm");
		data.email = sportParentNode.optString("medalCode");
		data.country = sportParentNode.optString("totalTime", "--:--.--");

		if (data.verified) {
			data.country = data.nickname;
			data.verified = false;
		}

		String current = eventParentNode.optString("current", null);
		if (current != null) {
			data.premium = current.contentEquals("Y");
		} else {
			data.premium = ResultFormatter.getRaceStatus(eventParentNode.optInt("status")) == EventStatus.CURRENT;
		}

		return data;
	}

	private static EventStatus resolveStatus(int pendingRounds, int totalRounds) {
		EventStatus status = EventStatus.CURRENT;
		if (pendingRounds < totalRounds / 2) {
			status = EventStatus.COMPLETED;
		}
		if (pendingRounds > totalRounds / 2) {
			status = EventStatus.FUTURE;
		}
		return status;
	}


}
