/*
 * Builds a competitor's detail screen for one figure skating program from JSON, appending inflated
 * rows to a container in a fixed order. For a program object, addProgramSections adds an elements
 * section, a music row, a components section and a deductions section. Each section is a header
 * view, then one row per array entry filled by a matching bind method, then a footer filled from
 * totals on the same object. Every text field falls back to "-" when its key is absent, and
 * fillHeader resets the root view before the header rows go in.
 */
package com.sellelin.results.fragments.figureskating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.entity.SportOtherCompetitorData;
import com.sellelin.results.entity.SportOtherEventBaseData;
import com.sellelin.results.fragments.base.CompetitorDetailFragment;
import com.sellelin.results.util.ODFTools;

import org.json.JSONArray;
import org.json.JSONObject;

public class FigureSkatingInfoFragment extends CompetitorDetailFragment {
    /**
     * Set in fillHeader from whether the event title counts as a standard event.
     */
    protected boolean hasStatistics;


    /**
     * Appends a header, then one row per entry of the "components" array inside jsonObject, then a
     * footer showing its totalComponentScore. A null jsonObject adds nothing, while a missing
     * array still gives the header and footer.
     */
    protected void addSectionWithItems(LayoutInflater inflater, ViewGroup container, int headerLayout, int viewLayout, int footerLayout,
                                          JSONObject jsonObject) {
        if (jsonObject != null) {
            container.addView(inflater.inflate(headerLayout,null,false));
            JSONArray array = jsonObject.optJSONArray("components");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    View view = inflater.inflate(viewLayout,null,false);
                    bindComponentRow(view, object);
                    container.addView(view);
                }
            }
            View view = inflater.inflate(footerLayout,null,false);
            bindComponentTotals(view, jsonObject);
            container.addView(view);
        }
    }

    /**
     * Music is read from the "music" key of the program object itself; a null object or a missing
     * key shows "-".
     */
    protected void addMusicRow(LayoutInflater inflater, ViewGroup container, int layout, JSONObject statistics) {
        View view = inflater.inflate(layout,null,false);
        String music = "-";

        if (statistics != null) {
            music = statistics.optString("music", "-");
        }

        ((TextView) (view.findViewById(R.id.textMusic))).setText(music);
        container.addView(view);
    }

    /**
     * A null partner gives only the athlete's own rows.
     */
    protected void addStatisticsRows(LayoutInflater inflater, ViewGroup container, SportOtherCompetitorData sportOtherCompetitorData) {
        createAthleteRow(inflater,container,sportOtherCompetitorData.athlete);
        // the partner's rows follow the competitor's own
        if (sportOtherCompetitorData.partner != null) {
            createAthleteRow(inflater,container,sportOtherCompetitorData.partner);
        }
    }

    /**
     * Clearing rootView before adding the title/date view means a second call rebuilds the header
     * instead of stacking another one on top of it.
     */
    @Override
    protected void fillHeader(LayoutInflater inflater, ViewGroup container, SportOtherEventBaseData event, SportOtherCompetitorData sportOtherCompetitorData) {
        hasStatistics = ODFTools.isStandardEvent(event.getTitle());
        rootView.removeAllViews();
        rootView.addView(createTitleDateView(layoutInflater, event.getDate(), event.getStatus()));
        createEventRow(inflater,container,R.layout.title_item_sport_other_sub_type_info_statistic, event, sportOtherCompetitorData );
    }

    /**
     * Each section reads its own child of the program object: "elements", "components" or
     * "deductions". A missing child skips only that section, the music row is always added, and a
     * null programJson adds nothing.
     */
    protected void addProgramSections(LayoutInflater inflater, ViewGroup container, JSONObject programJson) {
        if (programJson != null) {
            addElementsSection(inflater, container, R.layout.list_item_sport_figure_skating_sub_type_info_elements_header_layout, R.layout.list_item_sport_figure_skating_sub_type_info_elements_item_layout, R.layout.list_item_sport_figure_skating_sub_type_info_elements_footer_layout, programJson.optJSONObject("elements"));
            addMusicRow(inflater, container, R.layout.list_item_sport_figure_skating_sub_type_info_music_view, programJson);
            // The keys are nested, so the child itself holds an array of the same name, e.g.
            // {"components":{"components":[...],"totalComponentScore":"38.5"}}.
            addSectionWithItems(inflater, container, R.layout.list_item_sport_figure_skating_sub_type_info_components_header_layout, R.layout.list_item_sport_figure_skating_sub_type_info_components_item_layout, R.layout.list_item_sport_figure_skating_sub_type_info_components_footer_layout, programJson.optJSONObject("components"));
            addDeductionsSection(inflater, container, R.layout.list_item_sport_figure_skating_sub_type_info_deductions_header_layout, R.layout.list_item_sport_figure_skating_sub_type_info_deductions_item_layout, R.layout.list_item_sport_figure_skating_sub_type_info_deductions_footer_layout, programJson.optJSONObject("deductions"));
        }
    }

    /**
     * Fills the three summary fields from one totals object; with a null object all three show
     * "-".
     */
    protected void bindTotals(View view, JSONObject totals) {
        String totalElementsDone = "-";
        String totalComponents = "-";
        String totalDeductions = "-";
        if (totals != null) {
            totalElementsDone = totals.optString("totalElementScore", "-");
            totalComponents = totals.optString("totalComponentScore", "-");
            totalDeductions = totals.optString("totalDeductions", "-");
        }

        ((TextView) (view.findViewById(R.id.textElementsDone))).setText(totalElementsDone);
        ((TextView) (view.findViewById(R.id.textComponents))).setText(totalComponents);
        ((TextView) (view.findViewById(R.id.textDeductions))).setText(totalDeductions);
    }

    /**
     * Same header, rows and footer shape as addSectionWithItems, but it reads the "elements"
     * array, binds rows with bindElementRow and binds the footer with bindElementTotals.
     */
    protected void addElementsSection(LayoutInflater inflater, ViewGroup container, int headerLayout, int viewLayout, int footerLayout, JSONObject jsonObject) {
        if (jsonObject != null) {
            container.addView(inflater.inflate(headerLayout,null,false));
            JSONArray array = jsonObject.optJSONArray("elements");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    View view = inflater.inflate(viewLayout,null,false);
                    bindElementRow(view, object);
                    container.addView(view);
                }
            }
            View view = inflater.inflate(footerLayout, null, false);
            bindElementTotals(view, jsonObject);
            container.addView(view);
        }
    }

    /**
     * Both totals are read from the same object that held the "elements" array, not from the
     * individual rows.
     */
    protected void bindElementTotals(View view, JSONObject jsonObject) {
        ((TextView) (view.findViewById(R.id.textBaseTotal))).setText(jsonObject.optString("totalBaseValue", "-"));
        ((TextView) (view.findViewById(R.id.textScoreTotal))).setText(jsonObject.optString("totalElementScore", "-"));
    }

    /**
     * An empty or missing "deductions" array still yields the header and the footer, so a program
     * with no deductions shows only its total.
     */
    protected void addDeductionsSection(LayoutInflater inflater, ViewGroup container, int headerLayout, int viewLayout, int footerLayout, JSONObject jsonObject) {
        if (jsonObject != null) {
            View view;
            container.addView(inflater.inflate(headerLayout,null,false));
            JSONArray array = jsonObject.optJSONArray("deductions");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    view = inflater.inflate(viewLayout,null,false);
                    bindDeductionRow(view, object);
                    container.addView(view);
                }
            }
            view = inflater.inflate(footerLayout,null,false);
            bindDeductionTotals(view, jsonObject);
            container.addView(view);
        }
    }
    /**
     * optString turns numeric JSON values into their text form, so a baseValue of 4.3 is shown as
     * "4.3" without any formatting here.
     */
    protected void bindElementRow(View view, JSONObject jsonObject) {
        ((TextView) (view.findViewById(R.id.textPlannedElement))).setText(jsonObject.optString("plannedDesc", "-"));
        ((TextView) (view.findViewById(R.id.textExecutedElement))).setText(jsonObject.optString("executedDesc", "-"));
        ((TextView) (view.findViewById(R.id.textBaseValue))).setText(jsonObject.optString("baseValue", "-"));
        ((TextView) (view.findViewById(R.id.textGoe))).setText(jsonObject.optString("goe", "-"));
        ((TextView) (view.findViewById(R.id.textScore))).setText(jsonObject.optString("elementScore", "-"));
    }

    protected void bindComponentTotals(View view, JSONObject jsonObject) {
        ((TextView) (view.findViewById(R.id.textScoreTotal))).setText(jsonObject.optString("totalComponentScore", "-"));
    }

    /**
     * The unfactored score is shown beside its factor; no product of the two is computed here.
     */
    protected void bindComponentRow(View view,JSONObject jsonObject) {
        ((TextView) (view.findViewById(R.id.textComponentName))).setText(jsonObject.optString("name", "-"));
        ((TextView) (view.findViewById(R.id.textScore))).setText(jsonObject.optString("unfactoredScore", "-"));
        ((TextView) (view.findViewById(R.id.textFactor))).setText(jsonObject.optString("factor", "-"));
    }

    /**
     * Reads totalDeductions from the same object that held the "deductions" array.
     */
    protected void bindDeductionTotals(View view, JSONObject object) {
        ((TextView) (view.findViewById(R.id.textDeductionsTotal))).setText(object.optString("totalDeductions","-"));
    }

    /**
     * Each deduction row shows its name and score as given, or "-" when missing.
     */
    protected void bindDeductionRow(View view, JSONObject object) {
        ((TextView) view.findViewById(R.id.textDeductionName)).setText(object.optString("name", "-"));
        ((TextView) (view.findViewById(R.id.textDeductionScore))).setText(object.optString("deductionScore", "-"));

    }
}
