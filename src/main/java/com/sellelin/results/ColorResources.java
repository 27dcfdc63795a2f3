package com.sellelin.results;

/**
 * Color resource ids.
 */
public final class ColorResources {
    /* @Bundle: com.sellelin.results / color.abs__background_holo_dark */
    public static final int abs__background_holo_dark = 0x7f070000;
    /* @Bundle: com.sellelin.results / color.abs__background_holo_light */
    public static final int abs__background_holo_light = 0x7f070001;
    /* @Bundle: com.sellelin.results / color.abs__bright_foreground_holo_dark */
    public static final int abs__bright_foreground_holo_dark = 0x7f070002;
    /* @Bundle: com.sellelin.results / color.abs__bright_foreground_holo_light */
    public static final int abs__bright_foreground_holo_light = 0x7f070003;
    /* @Bundle: com.sellelin.results / color.abs__bright_foreground_disabled_holo_dark */
    public static final int abs__bright_foreground_disabled_holo_dark = 0x7f070004;
    /* @Bundle: com.sellelin.results / color.abs__bright_foreground_disabled_holo_light */
    public static final int abs__bright_foreground_disabled_holo_light = 0x7f070005;
    /* @Bundle: com.sellelin.results / color.common_signin_btn_dark_text_default */
    public static final int common_signin_btn_dark_text_default = 0x7f070006;
    /* @Bundle: com.sellelin.results / color.common_signin_btn_dark_text_pressed */
    public static final int common_signin_btn_dark_text_pressed = 0x7f070007;
    /* @Bundle: com.sellelin.results / color.common_signin_btn_dark_text_disabled */
    public static final int common_signin_btn_dark_text_disabled = 0x7f070008;
    /* @Bundle: com.sellelin.results / color.common_signin_btn_dark_text_focused */
    public static final int common_signin_btn_dark_text_focused = 0x7f070009;
    /* @Bundle: com.sellelin.results / color.common_signin_btn_light_text_default */
    public static final int common_signin_btn_light_text_default = 0x7f07000a;
    /* @Bundle: com.sellelin.results / color.common_signin_btn_light_text_pressed */
    public static final int common_signin_btn_light_text_pressed = 0x7f07000b;
    /* @Bundle: com.sellelin.results / color.common_signin_btn_light_text_disabled */
    public static final int common_signin_btn_light_text_disabled = 0x7f07000c;
    /* @Bundle: com.sellelin.results / color.common_signin_btn_light_text_focused */
    public static final int common_signin_btn_light_text_focused = 0x7f07000d;
    /* @Bundle: com.sellelin.results / color.common_action_bar_splitter */
    public static final int common_action_bar_splitter = 0x7f07000f;
    /* @Bundle: com.sellelin.results / color.common_signin_btn_default_background */
    public static final int common_signin_btn_default_background = 0x7f07000e;
    /* @Bundle: com.sellelin.results / color.com_facebook_picker_search_bar_background */
    public static final int com_facebook_picker_search_bar_background = 0x7f070010;
    /* @Bundle: com.sellelin.results / color.com_facebook_picker_search_bar_text */
    public static final int com_facebook_picker_search_bar_text = 0x7f070011;
    /* @Bundle: com.sellelin.results / color.com_facebook_blue */
    public static final int com_facebook_blue = 0x7f070012;
    /* @Bundle: com.sellelin.results / color.com_facebook_usersettingsfragment_connected_text_color */
    public static final int com_facebook_usersettingsfragment_connected_text_color = 0x7f070013;
    /* @Bundle: com.sellelin.results / color.com_facebook_usersettingsfragment_connected_shadow_color */
    public static final int com_facebook_usersettingsfragment_connected_shadow_color = 0x7f070014;
    /* @Bundle: com.sellelin.results / color.com_facebook_usersettingsfragment_not_connected_text_color */
    public static final int com_facebook_usersettingsfragment_not_connected_text_color = 0x7f070015;
    /* @Bundle: com.sellelin.results / color.com_facebook_loginview_text_color */
    public static final int com_facebook_loginview_text_color = 0x7f070016;
    /* @Bundle: com.sellelin.results / color.bgTournirTableLive */
    public static final int bgTournirTableLive = 0x7f070017;
    /* @Bundle: com.sellelin.results / color.transparentColorDialog */
    public static final int transparentColorDialog = 0x7f070018;
    /* @Bundle: com.sellelin.results / color.colorhint */
    public static final int colorhint = 0x7f070019;
    /* @Bundle: com.sellelin.results / color.bg_main */
    public static final int bg_main = 0x7f07001a;
    /* @Bundle: com.sellelin.results / color.bg_main_para */
    public static final int bg_main_para = 0x7f07001b;
    /* @Bundle: com.sellelin.results / color.btn_text_gray */
    public static final int btn_text_gray = 0x7f07001c;
    /* @Bundle: com.sellelin.results / color.bg_main_menu */
    public static final int bg_main_menu = 0x7f07001d;
    /* @Bundle: com.sellelin.results / color.bg_main_menu_para */
    public static final int bg_main_menu_para = 0x7f07001e;
    /* @Bundle: com.sellelin.results / color.white */
    public static final int white = 0x7f07001f;
    /* @Bundle: com.sellelin.results / color.black */
    public static final int black = 0x7f070020;
    /* @Bundle: com.sellelin.results / color.red */
    public static final int red = 0x7f070021;
    /* @Bundle: com.sellelin.results / color.green */
    public static final int green = 0x7f070022;
    /* @Bundle: com.sellelin.results / color.gray */
    public static final int gray = 0x7f070023;
    /* @Bundle: com.sellelin.results / color.dark_gray */
    public static final int dark_gray = 0x7f070024;
    /* @Bundle: com.sellelin.results / color.pink */
    public static final int pink = 0x7f070025;
    /* @Bundle: com.sellelin.results / color.dark_blue */
    public static final int dark_blue = 0x7f070026;
    /* @Bundle: com.sellelin.results / color.back_main_dark */
    public static final int back_main_dark = 0x7f070027;
    /* @Bundle: com.sellelin.results / color.back_main */
    public static final int back_main = 0x7f070028;
    /* @Bundle: com.sellelin.results / color.pressed_sochi */
    public static final int pressed_sochi = 0x7f070029;
    /* @Bundle: com.sellelin.results / color.main_text_color */
    public static final int main_text_color = 0x7f07002a;
    /* @Bundle: com.sellelin.results / color.main_text_para_color */
    public static final int main_text_para_color = 0x7f07002b;
    /* @Bundle: com.sellelin.results / color.grid_background */
    public static final int grid_background = 0x7f07002c;
    /* @Bundle: com.sellelin.results / color.date_time_color */
    public static final int date_time_color = 0x7f07002d;
    /* @Bundle: com.sellelin.results / color.date_time_color_para */
    public static final int date_time_color_para = 0x7f07002e;
    /* @Bundle: com.sellelin.results / color.light_date_time_color */
    public static final int light_date_time_color = 0x7f07002f;
    /* @Bundle: com.sellelin.results / color.divider */
    public static final int divider = 0x7f070030;
    /* @Bundle: com.sellelin.results / color.date_clock_color_live */
    public static final int date_clock_color_live = 0x7f070031;
    /* @Bundle: com.sellelin.results / color.table_bg_first */
    public static final int table_bg_first = 0x7f070032;
    /* @Bundle: com.sellelin.results / color.table_bg_second */
    public static final int table_bg_second = 0x7f070033;
    /* @Bundle: com.sellelin.results / color.table_bg_first_para */
    public static final int table_bg_first_para = 0x7f070034;
    /* @Bundle: com.sellelin.results / color.table_bg_second_para */
    public static final int table_bg_second_para = 0x7f070035;
    /* @Bundle: com.sellelin.results / color.media_controller_text_color */
    public static final int media_controller_text_color = 0x7f070036;
    /* @Bundle: com.sellelin.results / color.media_controller_bg_color */
    public static final int media_controller_bg_color = 0x7f070037;
    /* @Bundle: com.sellelin.results / color.seekbar_bg */
    public static final int seekbar_bg = 0x7f070038;
    /* @Bundle: com.sellelin.results / color.seekbar_progress */
    public static final int seekbar_progress = 0x7f070039;
    /* @Bundle: com.sellelin.results / color.seekbar_sec_progress */
    public static final int seekbar_sec_progress = 0x7f07003a;
    /* @Bundle: com.sellelin.results / color.titleSportBackground */
    public static final int titleSportBackground = 0x7f07003b;
    /* @Bundle: com.sellelin.results / color.font_button_para */
    public static final int font_button_para = 0x7f07003c;
    /* @Bundle: com.sellelin.results / color.bg_progressbar */
    public static final int bg_progressbar = 0x7f07003d;
    /* @Bundle: com.sellelin.results / color.athlete_profile */
    public static final int athlete_profile = 0x7f07003e;
    /* @Bundle: com.sellelin.results / color.medal_select_bg */
    public static final int medal_select_bg = 0x7f07003f;
    /* @Bundle: com.sellelin.results / color.medal_select_bg_para */
    public static final int medal_select_bg_para = 0x7f070040;
    /* @Bundle: com.sellelin.results / color.calendar_item_bg_select */
    public static final int calendar_item_bg_select = 0x7f070041;
    /* @Bundle: com.sellelin.results / color.calendar_item_bg_select_para */
    public static final int calendar_item_bg_select_para = 0x7f070042;
    /* @Bundle: com.sellelin.results / color.abs__primary_text_disable_only_holo_dark */
    public static final int abs__primary_text_disable_only_holo_dark = 0x7f070043;
    /* @Bundle: com.sellelin.results / color.abs__primary_text_disable_only_holo_light */
    public static final int abs__primary_text_disable_only_holo_light = 0x7f070044;
    /* @Bundle: com.sellelin.results / color.abs__primary_text_holo_dark */
    public static final int abs__primary_text_holo_dark = 0x7f070045;
    /* @Bundle: com.sellelin.results / color.abs__primary_text_holo_light */
    public static final int abs__primary_text_holo_light = 0x7f070046;
    /* @Bundle: com.sellelin.results / color.common_signin_btn_text_dark */
    public static final int common_signin_btn_text_dark = 0x7f070047;
    /* @Bundle: com.sellelin.results / color.common_signin_btn_text_light */
    public static final int common_signin_btn_text_light = 0x7f070048;
    /* @Bundle: com.sellelin.results / color.font_color_btn_clock_selector */
    public static final int font_color_btn_clock_selector = 0x7f070049;
    /* @Bundle: com.sellelin.results / color.font_color_btn_medals_para_selector */
    public static final int font_color_btn_medals_para_selector = 0x7f07004a;
    /* @Bundle: com.sellelin.results / color.font_color_btn_medals_selector */
    public static final int font_color_btn_medals_selector = 0x7f07004b;
    /* @Bundle: com.sellelin.results / color.font_color_btn_menu_para_selector */
    public static final int font_color_btn_menu_para_selector = 0x7f07004c;
    /* @Bundle: com.sellelin.results / color.font_color_btn_menu_selector */
    public static final int font_color_btn_menu_selector = 0x7f07004d;
    /* @Bundle: com.sellelin.results / color.font_color_btn_menu_selector_revers */
    public static final int font_color_btn_menu_selector_revers = 0x7f07004e;
    /* @Bundle: com.sellelin.results / color.font_color_btn_menu_tablet */
    public static final int font_color_btn_menu_tablet = 0x7f07004f;
    /* @Bundle: com.sellelin.results / color.font_color_btn_settings_selector */
    public static final int font_color_btn_settings_selector = 0x7f070050;
    /* @Bundle: com.sellelin.results / color.font_color_calendar_day_before */
    public static final int font_color_calendar_day_before = 0x7f070051;
    /* @Bundle: com.sellelin.results / color.font_color_calendar_day_in_range */
    public static final int font_color_calendar_day_in_range = 0x7f070052;
    /* @Bundle: com.sellelin.results / color.font_color_calendar_header */
    public static final int font_color_calendar_header = 0x7f070053;
    /* @Bundle: com.sellelin.results / color.font_color_calendar_today */
    public static final int font_color_calendar_today = 0x7f070054;
    /* @Bundle: com.sellelin.results / color.font_color_settings_color_selector */
    public static final int font_color_settings_color_selector = 0x7f070055;
    /* @Bundle: com.sellelin.results / color.font_color_settings_time_selector */
    public static final int font_color_settings_time_selector = 0x7f070056;
    /* @Bundle: com.sellelin.results / color.font_color_settings_time_selector_tablet */
    public static final int font_color_settings_time_selector_tablet = 0x7f070057;
}
