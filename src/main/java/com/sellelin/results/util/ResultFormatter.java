/*
 * Static helpers that turn result codes into Android resource ids and display strings. Some
 * lookups are if/else chains over fixed code strings (medals, IRM symbols, colours); others read
 * static maps filled once in the static initializer (penalty and event texts, event and shot
 * icons). Most unknown codes yield 0 or null, often with a log line, so callers should check for
 * that before using a result as a resource. Other helpers derive race status from where a phase id
 * sits in a fixed order, format ranks from JSON, pick an image size from screen density, and read
 * the selected sports from app settings.
 */
package com.sellelin.results.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.sellelin.results.R;
import com.sellelin.results.app.SochiApp;
import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.EventStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ResultFormatter {

  /**
   * Penalty code to string resource id; getPenaltyText falls back to R.string.ihEventP for any key
   * not here.
   */
  private static final Map<String, Integer> PENALTY_TEXT_IDS = new HashMap<String, Integer>();
  /**
   * Event code to string resource id; getEventText returns null for keys absent here.
   */
  private static final Map<String, Integer> EVENT_TEXT_IDS = new HashMap<String, Integer>();

  /**
   * Event code to drawable id; the goal codes G, GWS and GWG share one icon.
   */
  private static final Map<String, Integer> EVENT_ICON_IDS = new HashMap<String, Integer>();
  private static final Map<String, Integer> SHOT_ICON_IDS = new HashMap<String, Integer>();

  /**
   * Phase id meaning no phase yet; getRaceStatus reports it as FUTURE without searching
   * PHASE_ORDER.
   */
  public static final int NOT_STARTED = -1;

  /**
   * These three indexes split PHASE_ORDER into statuses: positions 0 to 4 are FUTURE, 5 to 7
   * CURRENT, and 8 to 10 COMPLETED. ORDER_LIMIT equals the array's length of 11.
   */
  public static final int CURRENT_START_INDEX = 5;
  public static final int COMPLETED_START_INDEX = 8;
  public static final int ORDER_LIMIT = 11;

  /**
   * Image size names returned by getSizeForDensity.
   */
  public static final String SIZE_120X90 = "Size120X90";
  public static final String SIZE_180X135 = "Size180X135";
  public static final String SIZE_208X156 = "Size208X156";
  public static final String SIZE_240X180 = "Size240X180";
  public static final String SIZE_320X180 = "Size320X180";
  public static final String SIZE_480X360 = "Size480X360";

  /**
   * Phase ids named only by their value; what matters is their position in PHASE_ORDER.
   */
  private static final int CODE_ONE = 1;
  private static final int CODE_TWO = 2;
  private static final int CODE_NINE = 9;
  private static final int CODE_THIRTEEN = 13;
  private static final int CODE_FOURTEEN = 14;
  private static final int CODE_FOUR = 4;
  private static final int CODE_TWELVE = 12;
  private static final int CODE_FIFTEEN = 15;
  private static final int CODE_SIX = 6;
  private static final int CODE_SEVEN = 7;
  private static final int CODE_ELEVEN = 11;

  /**
   * Phase ids in progression order; getRaceStatus uses the position, not the id value. For
   * example, id 12 sits at index 6, so it is CURRENT, while id 6 sits at index 8, so it is
   * COMPLETED.
   */
  private static final int[] PHASE_ORDER = {CODE_ONE, CODE_TWO, CODE_NINE, CODE_THIRTEEN, CODE_FOURTEEN, CODE_FOUR, CODE_TWELVE, CODE_FIFTEEN, CODE_SIX, CODE_SEVEN, CODE_ELEVEN};

  /**
   * An id missing from PHASE_ORDER gets index -1, which is below CURRENT_START_INDEX, so it reads
   * as FUTURE just like NOT_STARTED.
   */
  public static EventStatus getRaceStatus(int phaseId) {
    EventStatus result = EventStatus.FUTURE;
    if (phaseId == NOT_STARTED) {
      result = EventStatus.FUTURE;
    } else {
      int index = findPhaseIndex(phaseId);
      if (index < CURRENT_START_INDEX) {
        result = EventStatus.FUTURE;
      } else if (index < COMPLETED_START_INDEX) {
        result = EventStatus.CURRENT;
      } else if (index < ORDER_LIMIT) {
        result = EventStatus.COMPLETED;
      } else {
        result = EventStatus.COMPLETED;
      }
    }
    return result;
  }

  /**
   * Linear scan returning the position of phaseId, or -1 if absent. Because the loop does not stop
   * early, it keeps the last match; PHASE_ORDER holds no repeated ids.
   */
  private static int findPhaseIndex(int phaseId) {
    int result = -1;
    for (int i = 0; i < PHASE_ORDER.length; i++) {
      if (phaseId == PHASE_ORDER[i]) {
        result = i;
      }
    }
    return result;
  }

  /**
   * Null or empty codes return 0 silently; any other code besides the three medal codes is logged
   * and also returns 0. getMedalNumberImage and getMedalStripeImage follow the same rule.
   */
  public static int getMedalImage(String code) {
    int result = 0;
    if (code != null && code.length() != 0) {
      if (code.contentEquals("ME_GOLD")) {
        result = R.drawable.medals_gold;
      } else if (code.contentEquals("ME_SILVER")) {
        result = R.drawable.medals_silver;
      } else if (code.contentEquals("ME_BRONZE")) {
        result = R.drawable.medals_bronze;
      } else {
        Log.e("", "Unknown medal code: " + code);
      }
    }
    return result;
  }

  public static int getMedalNumberImage(String code) {
    int result = 0;
    if (code != null && code.length() != 0) {
      if (code.contentEquals("ME_GOLD")) {
        result = R.drawable.golden_number;
      } else if (code.contentEquals("ME_SILVER")) {
        result = R.drawable.silver_number;
      } else if (code.contentEquals("ME_BRONZE")) {
        result = R.drawable.bronze_number;
      } else {
        Log.e("", "Unknown medal code: " + code);
      }
    }
    return result;
  }

  public static int getMedalStripeImage(String code) {
    int result = 0;
    if (code != null && code.length() != 0) {
      if (code.contentEquals("ME_GOLD")) {
        result = R.drawable.golden_stripe_bg;
      } else if (code.contentEquals("ME_SILVER")) {
        result = R.drawable.silver_stripe_bg;
      } else if (code.contentEquals("ME_BRONZE")) {
        result = R.drawable.bronze_stripe_bg;
      } else {
        Log.e("", "Unknown medal code: " + code);
      }
    }
    return result;
  }

  /**
   * Several codes share a symbol: DQ, DQP, DQIC and PEN reuse the DSQ image, and RAL and FNR reuse
   * the IRF image. Null, empty or unrecognised codes are logged and give 0, so the DSQ starting
   * value is always replaced on those paths.
   */
  public static int getIrmSymbol(String irmCode) {
    int result = R.drawable.symbols_dsq;
    if (irmCode != null && irmCode.length() != 0) {
      if (irmCode.contentEquals("DSQ")) {
        result = R.drawable.symbols_dsq;
      } else if (irmCode.contentEquals("DNS")) {
        result = R.drawable.symbols_dns;
      } else if (irmCode.contentEquals("DNF")) {
        result = R.drawable.symbols_dnf;
      } else if (irmCode.contentEquals("IRF")) {
        result = R.drawable.symbols_irf;
      } else if (irmCode.contentEquals("WD")) {
        result = R.drawable.symbols_wd;
      } else if (irmCode.contentEquals("GOE")) {
        result = R.drawable.symbols_goe;
      } else if (irmCode.contentEquals("RS")) {
        result = R.drawable.symbols_rs;
      } else if (irmCode.contentEquals("WOT")) {
        result = R.drawable.symbols_wot;
      } else if (irmCode.contentEquals("LOT")) {
        result = R.drawable.symbols_lot;
      } else if (irmCode.contentEquals("WS")) {
        result = R.drawable.symbols_ws;
      } else if (irmCode.contentEquals("DQ") || irmCode.contentEquals("DQP") || irmCode.contentEquals("DQIC") || irmCode.contentEquals("PEN")) {
        result = R.drawable.symbols_dsq;
      } else if (irmCode.contentEquals("RAL")) {
        result = R.drawable.symbols_irf;
      } else if (irmCode.contentEquals("FNR")) {
        result = R.drawable.symbols_irf;
      } else {
        Log.e("", "Unknown IRM code: " + irmCode);
        result = 0;
      }
    } else {
      Log.e("", "Bad IRM code: " + irmCode);
      result = 0;
    }
    return result;
  }

  /**
   * An empty string is not filtered out first: it reaches the else branch and is logged before
   * returning 0, while null returns 0 without a log. getColorImage accepts the same six codes in
   * the same way.
   */
  public static int getColorName(String code) {
    int result = 0;
    if (code != null) {
      if (code.contentEquals("BC_YELLOW")) {
        result = R.string.color_yellow;
      } else if (code.contentEquals("BC_RED")) {
        result = R.string.color_red;
      } else if (code.contentEquals("BC_WHITE")) {
        result = R.string.color_white;
      } else if (code.contentEquals("BC_BLACK")) {
        result = R.string.color_black;
      } else if (code.contentEquals("BC_BLUE")) {
        result = R.string.color_blue;
      } else if (code.contentEquals("BC_GREEN")) {
        result = R.string.color_green;
      } else {
        Log.e("", "Unknown color code: " + code);
      }
    }
    return result;
  }

  public static int getColorImage(String code) {
    int result = 0;
    if (code != null) {
      if (code.contentEquals("BC_YELLOW")) {
        result = R.drawable.snwbrd_colors_yellow;
      } else if (code.contentEquals("BC_RED")) {
        result = R.drawable.snwbrd_colors_red;
      } else if (code.contentEquals("BC_WHITE")) {
        result = R.drawable.snwbrd_colors_white;
      } else if (code.contentEquals("BC_BLACK")) {
        result = R.drawable.snwbrd_colors_black;
      } else if (code.contentEquals("BC_BLUE")) {
        result = R.drawable.snwbrd_colors_blue;
      } else if (code.contentEquals("BC_GREEN")) {
        result = R.drawable.snwbrd_colors_green;
      } else {
        Log.e("", "Unknown color code: " + code);
      }
    }
    return result;
  }

  /**
   * The context is cast to Activity to reach the window manager, so any other Context type throws
   * ClassCastException. The result comes from the default display's densityDpi. For example, a 240
   * dpi DENSITY_HIGH screen gets SIZE_208X156, and DENSITY_HIGH*2 (480 dpi) gets SIZE_480X360. Low
   * and medium densities share SIZE_120X90, and any unlisted density gets SIZE_320X180.
   */
  public static String getSizeForDensity(Context context) {
    String result = SIZE_320X180;
    Display d = ((Activity)context).getWindowManager().getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    d.getMetrics(metrics);

    switch (metrics.densityDpi) {
      case DisplayMetrics.DENSITY_HIGH:   result = SIZE_208X156;  break;
      case DisplayMetrics.DENSITY_LOW:    result = SIZE_120X90;   break;
      case DisplayMetrics.DENSITY_HIGH*2: result = SIZE_480X360;  break;
      case DisplayMetrics.DENSITY_MEDIUM: result = SIZE_120X90;   break;
      case DisplayMetrics.DENSITY_XHIGH:  result = SIZE_320X180;  break;

      default:
        result = SIZE_320X180;
    }

    return result;
  }

  /**
   * Returns 0 for any code without an entry, including null, because a HashMap lookup of a null
   * key simply finds nothing. getShotIcon works the same way on its own map.
   */
  public static int getEventIcon(String code) {
    int result = 0;
    if (EVENT_ICON_IDS.containsKey(code)) {
      result = (EVENT_ICON_IDS.get(code).intValue());
    }
    return result;
  }

  public static int getShotIcon(String code) {
    int result = 0;
    if (SHOT_ICON_IDS.containsKey(code)) {
      result = (SHOT_ICON_IDS.get(code).intValue());
    }
    return result;
  }

  /**
   * Returns null when the code has no entry, so callers must handle null before display.
   */
  public static String getEventText(Context context, String code) {
    String result = null;
    if (EVENT_TEXT_IDS.containsKey(code)) {
      result = context.getResources().getString(EVENT_TEXT_IDS.get(code).intValue());
    }
    return result;
  }

  /**
   * Shortcut for formatRank using the fields rank and rankEqual.
   */
  public static String getRank(JSONObject result) {
    return formatRank(result, "rank", "rankEqual");
  }

  /**
   * Reads rankField as text, defaulting to "-" when it is missing, and prefixes "=" to mark a tie
   * when equalField is exactly "Y". For example, {rank: 4, rankEqual: "Y"} gives "=4", and a
   * missing rank with a tie flag gives "=-". A null object gives "-".
   */
  public static String formatRank(JSONObject result, String rankField, String equalField) {
    if (result == null) {
      return "-";
    }
    String rank = result.optString(rankField, "-");
    String equal = result.optString(equalField, "-");

    if (equal.contentEquals("Y")) {
      rank = "=" + rank;
    }
    return rank;
  }

  /**
   * Unknown or null types fall back to the generic text R.string.ihEventP, the same resource used
   * for event code P.
   */
  public static String getPenaltyText(Context context, String type) {
    return PENALTY_TEXT_IDS.containsKey(type) ?
        context.getResources().getString(PENALTY_TEXT_IDS.get(type).intValue()) :
        context.getResources().getString(R.string.ihEventP);
  }

  /**
   * The dialog appears only while AppPreferences.isExtraFlagEnabled() is true; both buttons report
   * to one NegativeButtonListener instance.
   */
  public static void showAthleteWarning(Context context) {
    if (AppPreferences.isExtraFlagEnabled()) {
      NegativeButtonListener listener = new NegativeButtonListener();
      AlertDialog.Builder dialog = new AlertDialog.Builder(context);
      dialog.setMessage(R.string.alert_text_para_athletes_warning)
          .setPositiveButton(R.string.alert_btn_close, listener)
          .setNegativeButton(R.string.alert_btn_dont_remind, listener)
          .show();
    }
  }

  /**
   * The sport setting is read as space-separated integer ids, so "3 7" yields the names of sports
   * 3 and 7 in that order. A token that is not an integer, including an empty token from doubled
   * spaces, throws NumberFormatException.
   */
  public static List<String> getSelectedEventNames() {
    List<String> result = new ArrayList<String>();
    // Needed because splitting an empty string yields one empty token, which parseInt would
    // reject.
    if (!SochiApp.getInstance().getSettings().getSport().isEmpty()) {
      String[] ids = SochiApp.getInstance().getSettings().getSport().split(" ");

      for (int i = 0; i < ids.length; i++) {
        result.add(SportTypes.getSport(Integer.parseInt(ids[i])).getName());
      }
    }
    return result;
  }

  /**
   * A recognised medal code overrides rank with "1", "2" or "3"; otherwise the given rank comes
   * back unchanged, so a null rank with no medal stays null.
   */
  public static String getMedalPlace(String medalCode, String rank) {
    if (medalCode != null && medalCode.length() != 0) {
      if (medalCode.contentEquals("ME_GOLD")) {
        rank = "1";
      } else if (medalCode.contentEquals("ME_SILVER")) {
        rank = "2";
      } else if (medalCode.contentEquals("ME_BRONZE")) {
        rank = "3";
      } else {
        Log.e("", "Unknown medal code: " + medalCode);
      }
    }
    return rank;
  }

  // For a name with an extension and exactly one dash, keeps the part before the dash
  // and the extension: "a-b.c" becomes "a.c".
  public static String stripDashSuffix(String fileName) {
    if (fileName != null) {
      // TextUtils.split takes a regex, hence the escaped dot. The dash split runs on the whole
      // name, so "x.y-z.png" gives ["x.y", "z.png"], and the extension from the dot split is
      // re-added to make "x.y.png". A name without a dot is returned as given.
      String[] dotParts = TextUtils.split(fileName, "\\.");
      if (dotParts.length >= 2) {
        String extension = dotParts[dotParts.length - 1];
        String[] dashParts = TextUtils.split(fileName, "-");
        if (dashParts.length == 2) {
          fileName = String.valueOf(dashParts[0]) + "." + extension;
        }
      }
    }
    return fileName;
  }

  static {
    // Runs once at class load; no method here writes to these maps afterwards.
    PENALTY_TEXT_IDS.put("ABUSE", R.string.penalty1);
    PENALTY_TEXT_IDS.put("AD_EQ", R.string.penalty2);
    PENALTY_TEXT_IDS.put("ATTUDE", R.string.penalty3);
    PENALTY_TEXT_IDS.put("BD_CK", R.string.penalty4);
    PENALTY_TEXT_IDS.put("BENCH", R.string.penalty5);
    PENALTY_TEXT_IDS.put("BLOOD", R.string.penalty6);
    PENALTY_TEXT_IDS.put("BOARD", R.string.penalty7);
    PENALTY_TEXT_IDS.put("BR_ST", R.string.penalty8);
    PENALTY_TEXT_IDS.put("BUT_E", R.string.penalty9);
    PENALTY_TEXT_IDS.put("CHARG", R.string.penalty10);
    PENALTY_TEXT_IDS.put("CHE_B", R.string.penalty11);
    PENALTY_TEXT_IDS.put("CHE_H", R.string.penalty12);
    PENALTY_TEXT_IDS.put("CH_PL", R.string.penalty13);
    PENALTY_TEXT_IDS.put("CLIPP", R.string.penalty14);
    PENALTY_TEXT_IDS.put("CROSS", R.string.penalty15);
    PENALTY_TEXT_IDS.put("DELAY", R.string.penalty16);
    PENALTY_TEXT_IDS.put("DIVE", R.string.penalty17);
    PENALTY_TEXT_IDS.put("ELBOW", R.string.penalty18);
    PENALTY_TEXT_IDS.put("EQ_INF", R.string.penalty19);
    PENALTY_TEXT_IDS.put("EX_RP", R.string.penalty20);
    PENALTY_TEXT_IDS.put("FAL_P", R.string.penalty21);
    PENALTY_TEXT_IDS.put("FISTI", R.string.penalty22);
    PENALTY_TEXT_IDS.put("GA_MI", R.string.penalty23);
    PENALTY_TEXT_IDS.put("GK_PEN", R.string.penalty24);
    PENALTY_TEXT_IDS.put("HAND_P", R.string.penalty25);
    PENALTY_TEXT_IDS.put("H_BUT", R.string.penalty26);
    PENALTY_TEXT_IDS.put("HI_ST", R.string.penalty27);
    PENALTY_TEXT_IDS.put("HOLD", R.string.penalty28);
    PENALTY_TEXT_IDS.put("HOOK", R.string.penalty29);
    PENALTY_TEXT_IDS.put("HO_ST", R.string.penalty30);
    PENALTY_TEXT_IDS.put("INTRF", R.string.penalty31);
    PENALTY_TEXT_IDS.put("INT_S", R.string.penalty32);
    PENALTY_TEXT_IDS.put("KICK", R.string.penalty33);
    PENALTY_TEXT_IDS.put("KNEE", R.string.penalty34);
    PENALTY_TEXT_IDS.put("L_BCH", R.string.penalty35);
    PENALTY_TEXT_IDS.put("MATCH", R.string.penalty36);
    PENALTY_TEXT_IDS.put("MISC", R.string.penalty37);
    PENALTY_TEXT_IDS.put("OTHER", R.string.penalty38);
    PENALTY_TEXT_IDS.put("P_SHO", R.string.penalty39);
    PENALTY_TEXT_IDS.put("REFUSE", R.string.penalty40);
    PENALTY_TEXT_IDS.put("ROUGH", R.string.penalty41);
    PENALTY_TEXT_IDS.put("SLASH", R.string.penalty42);
    PENALTY_TEXT_IDS.put("SPEAR", R.string.penalty43);
    PENALTY_TEXT_IDS.put("T_BCH", R.string.penalty44);
    PENALTY_TEXT_IDS.put("THR_ST", R.string.penalty45);
    PENALTY_TEXT_IDS.put("TOO_M", R.string.penalty46);
    PENALTY_TEXT_IDS.put("TRIP", R.string.penalty47);
    PENALTY_TEXT_IDS.put("TEE", R.string.penalty48);

    EVENT_TEXT_IDS.put("G", R.string.ihEventG);
    EVENT_TEXT_IDS.put("P", R.string.ihEventP);
    EVENT_TEXT_IDS.put("GK_IN", R.string.ihEventGK_IN);
    EVENT_TEXT_IDS.put("GK_OUT", R.string.ihEventGK_OUT);
    EVENT_TEXT_IDS.put("PTY", R.string.ihEventPTY);
    EVENT_TEXT_IDS.put("TMO", R.string.ihEventTMO);
    EVENT_TEXT_IDS.put("GWS", R.string.ihEventGWS);
    EVENT_TEXT_IDS.put("GWG", R.string.ihEventGWG);

    EVENT_ICON_IDS.put("G", R.drawable.sign_eventplates_hockeymatch_goal);
    EVENT_ICON_IDS.put("GWS", R.drawable.sign_eventplates_hockeymatch_goal);
    EVENT_ICON_IDS.put("GWG", R.drawable.sign_eventplates_hockeymatch_goal);
    EVENT_ICON_IDS.put("GK_IN", R.drawable.sign_eventplates_hockeymatch_player);
    EVENT_ICON_IDS.put("GK_OUT", R.drawable.sign_eventplates_hockeymatch_player);
    EVENT_ICON_IDS.put("P", R.drawable.sign_eventplates_hockeymatch_shtraf);
    EVENT_ICON_IDS.put("PTY", R.drawable.sign_eventplates_hockeymatch_penalti);

    // Every miss code shares the goal-miss icon, while SCRD reuses the goal icon.
    SHOT_ICON_IDS.put("LOST_PCK", R.drawable.sign_eventplates_hockeymatch_goalmiss);
    SHOT_ICON_IDS.put("MISS", R.drawable.sign_eventplates_hockeymatch_goalmiss);
    SHOT_ICON_IDS.put("MISS_GP", R.drawable.sign_eventplates_hockeymatch_goalmiss);
    SHOT_ICON_IDS.put("MISS_H", R.drawable.sign_eventplates_hockeymatch_goalmiss);
    SHOT_ICON_IDS.put("MISS_L", R.drawable.sign_eventplates_hockeymatch_goalmiss);
    SHOT_ICON_IDS.put("MISS_R", R.drawable.sign_eventplates_hockeymatch_goalmiss);
    SHOT_ICON_IDS.put("SCRD", R.drawable.sign_eventplates_hockeymatch_goal);
    SHOT_ICON_IDS.put("SVD_GOL", R.drawable.sign_eventplates_hockeymatch_safegates);

  }

}
