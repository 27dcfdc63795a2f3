/*
 * Holds one int constant per named dimension entry, so code can refer to a dimension by name
 * instead of by a raw number. The 75 values are distinct and cover every integer from 2131230720
 * to 2131230794 exactly once, but the fields are ordered by name, not by value. The class has no
 * methods and no state; callers only read the constants.
 */
package com.sellelin.results;

/**
 * Declared final with only static members, so it cannot be subclassed and acts purely as a
 * namespace. Each field is a static final int set to a literal, so the compiler copies its value
 * into any class that reads it. Changing a number here has no effect on already compiled callers
 * until they are recompiled too.
 */
public final class DimenIds{
/**
 * The entries with this shared prefix hold the values 2131230720 to 2131230734, but not in field
 * order. For example, config_prefDialogWidth holds the lowest value, 2131230720, yet it is listed
 * eighth.
 */
public static final int abs__action_bar_default_height=
2131230721;
public static final int abs__action_bar_icon_vertical_padding=
2131230722;
public static final int abs__action_bar_subtitle_bottom_margin=
2131230726;
public static final int abs__action_bar_subtitle_text_size=
2131230724;
public static final int abs__action_bar_subtitle_top_margin=
2131230725;
public static final int abs__action_bar_title_text_size=
2131230723;
public static final int abs__action_button_min_width=
2131230727;
public static final int abs__config_prefDialogWidth=
2131230720;
public static final int abs__dialog_min_width_major=
2131230733;
public static final int abs__dialog_min_width_minor=
2131230734;
public static final int abs__dropdownitem_icon_width=
2131230730;
public static final int abs__dropdownitem_text_padding_left=
2131230728;
public static final int abs__dropdownitem_text_padding_right=
2131230729;
public static final int abs__search_view_preferred_width=
2131230732;
public static final int abs__search_view_text_min_width=
2131230731;
public static final int actionbar_left_panel_width=
2131230780;
public static final int activity_horizontal_margin=
2131230748;
public static final int activity_vertical_margin=
2131230749;
public static final int athlete_tablet_fragment_topmenu_text_size=
2131230790;
public static final int athlete_tablet_profile_fragment_header_content_height=
2131230782;
public static final int athlete_tablet_profile_fragment_header_height=
2131230781;
public static final int athlete_tablet_profile_fragment_medals_margin=
2131230787;
public static final int athlete_tablet_profile_fragment_profile_photo_height=
2131230784;
public static final int athlete_tablet_profile_fragment_profile_photo_margin_left=
2131230785;
public static final int athlete_tablet_profile_fragment_profile_photo_padding=
2131230786;
public static final int athlete_tablet_profile_fragment_profile_photo_width=
2131230783;
public static final int athlete_tablet_profile_fragment_search_view_padding=
2131230788;
public static final int athlete_tablet_profile_fragment_sport_name_max_width=
2131230789;
public static final int banner_height=
2131230769;
public static final int banner_width=
2131230768;
/**
 * The entries with this shared prefix sit together in the value range 2131230735 to 2131230747,
 * apart from the other names.
 */
public static final int com_facebook_loginview_compound_drawable_padding=
2131230743;
public static final int com_facebook_loginview_padding_bottom=
2131230742;
public static final int com_facebook_loginview_padding_left=
2131230739;
public static final int com_facebook_loginview_padding_right=
2131230740;
public static final int com_facebook_loginview_padding_top=
2131230741;
public static final int com_facebook_loginview_text_size=
2131230744;
public static final int com_facebook_picker_divider_width=
2131230736;
public static final int com_facebook_picker_place_image_size=
2131230735;
public static final int com_facebook_profilepictureview_preset_size_large=
2131230747;
public static final int com_facebook_profilepictureview_preset_size_normal=
2131230746;
public static final int com_facebook_profilepictureview_preset_size_small=
2131230745;
public static final int com_facebook_usersettingsfragment_profile_picture_height=
2131230738;
public static final int com_facebook_usersettingsfragment_profile_picture_width=
2131230737;
public static final int favourities_tablet_photos_column_width=
2131230794;
public static final int favourities_tablet_photos_item_height=
2131230772;
public static final int first_cell_width=
2131230760;
public static final int flag_small_country_code_size=
2131230775;
/**
 * The same name also appears in IntegerIds with a different value (2131296262 there, 2131230774
 * here). The class named in a reference decides which entry is meant, and swapping one for the
 * other still compiles but silently picks the other entry.
 */
public static final int imageloader_configuration_image_height=
2131230774;
public static final int imageloader_configuration_image_width=
2131230773;
public static final int left_margin_content_column=
2131230753;
public static final int left_panel_width=
2131230779;
public static final int list_padding=
2131230752;
public static final int list_view_margin_left=
2131230755;
public static final int medals_cell_sort_title_font_size=
2131230767;
public static final int medals_cell_width=
2131230756;
public static final int medals_cell_width25dp=
2131230757;
public static final int medals_cell_width_with_text=
2131230766;
public static final int medals_country_sport_view_data_bottom=
2131230777;
public static final int medals_right_margin=
2131230758;
public static final int medals_right_margin3dp=
2131230759;
public static final int medals_sport_icon_left_margin=
2131230765;
public static final int medals_sport_icon_title_weight=
2131230763;
public static final int medals_sport_title_weight=
2131230764;
public static final int padding_bottom_item=
2131230762;
public static final int padding_top_item=
2131230761;
public static final int progress_bar_width=
2131230776;
public static final int shadow_width=
2131230750;
public static final int slidingmenu_offset=
2131230751;
public static final int sortable_header_left_margin=
2131230754;
public static final int sport_other_result_list_text_size_diff=
2131230771;
public static final int sport_other_result_list_text_size_score=
2131230770;
public static final int step_settings_fragment_dialog_root_scroll_padding=
2131230793;
public static final int step_settings_fragment_root_header_padding=
2131230792;
public static final int step_settings_fragment_root_scroll_padding=
2131230791;
/**
 * This is the last field by name, but the largest value, 2131230794, belongs to
 * favourities_tablet_photos_column_width. The end of the list therefore does not show the highest
 * value in use, so check the whole list before choosing a value for a new entry.
 */
public static final int tablet_logo_left_margin=
2131230778;
}
