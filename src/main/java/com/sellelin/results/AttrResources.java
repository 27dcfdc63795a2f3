package com.sellelin.results;

/**
 * Attribute resource ids.
 */
public final class AttrResources {
    /* @Bundle: com.sellelin.results / attr.titleTextStyle */
    public static final int titleTextStyle = 0x7f010000;
    /* @Bundle: com.sellelin.results / attr.subtitleTextStyle */
    public static final int subtitleTextStyle = 0x7f010001;
    /* @Bundle: com.sellelin.results / attr.background */
    public static final int background = 0x7f010002;
    /* @Bundle: com.sellelin.results / attr.backgroundSplit */
    public static final int backgroundSplit = 0x7f010003;
    /* @Bundle: com.sellelin.results / attr.divider */
    public static final int divider = 0x7f010005;
    /* @Bundle: com.sellelin.results / attr.height */
    public static final int height = 0x7f010004;
    /* @Bundle: com.sellelin.results / attr.actionBarTabStyle */
    public static final int actionBarTabStyle = 0x7f010006;
    /* @Bundle: com.sellelin.results / attr.actionBarTabBarStyle */
    public static final int actionBarTabBarStyle = 0x7f010007;
    /* @Bundle: com.sellelin.results / attr.actionBarTabTextStyle */
    public static final int actionBarTabTextStyle = 0x7f010008;
    /* @Bundle: com.sellelin.results / attr.actionOverflowButtonStyle */
    public static final int actionOverflowButtonStyle = 0x7f010009;
    /* @Bundle: com.sellelin.results / attr.actionBarStyle */
    public static final int actionBarStyle = 0x7f01000a;
    /* @Bundle: com.sellelin.results / attr.actionBarSplitStyle */
    public static final int actionBarSplitStyle = 0x7f01000b;
    /* @Bundle: com.sellelin.results / attr.actionBarWidgetTheme */
    public static final int actionBarWidgetTheme = 0x7f01000c;
    /* @Bundle: com.sellelin.results / attr.actionBarSize */
    public static final int actionBarSize = 0x7f01000d;
    /* @Bundle: com.sellelin.results / attr.actionBarDivider */
    public static final int actionBarDivider = 0x7f01000e;
    /* @Bundle: com.sellelin.results / attr.actionBarItemBackground */
    public static final int actionBarItemBackground = 0x7f01000f;
    /* @Bundle: com.sellelin.results / attr.actionMenuTextAppearance */
    public static final int actionMenuTextAppearance = 0x7f010010;
    /* @Bundle: com.sellelin.results / attr.actionMenuTextColor */
    public static final int actionMenuTextColor = 0x7f010011;
    /* @Bundle: com.sellelin.results / attr.actionModeStyle */
    public static final int actionModeStyle = 0x7f010012;
    /* @Bundle: com.sellelin.results / attr.actionModeCloseButtonStyle */
    public static final int actionModeCloseButtonStyle = 0x7f010013;
    /* @Bundle: com.sellelin.results / attr.actionModeBackground */
    public static final int actionModeBackground = 0x7f010014;
    /* @Bundle: com.sellelin.results / attr.actionModeSplitBackground */
    public static final int actionModeSplitBackground = 0x7f010015;
    /* @Bundle: com.sellelin.results / attr.actionModeCloseDrawable */
    public static final int actionModeCloseDrawable = 0x7f010016;
    /* @Bundle: com.sellelin.results / attr.actionModeShareDrawable */
    public static final int actionModeShareDrawable = 0x7f010017;
    /* @Bundle: com.sellelin.results / attr.actionModePopupWindowStyle */
    public static final int actionModePopupWindowStyle = 0x7f010018;
    /* @Bundle: com.sellelin.results / attr.buttonStyleSmall */
    public static final int buttonStyleSmall = 0x7f010019;
    /* @Bundle: com.sellelin.results / attr.selectableItemBackground */
    public static final int selectableItemBackground = 0x7f01001a;
    /* @Bundle: com.sellelin.results / attr.windowContentOverlay */
    public static final int windowContentOverlay = 0x7f01001b;
    /* @Bundle: com.sellelin.results / attr.textAppearanceLargePopupMenu */
    public static final int textAppearanceLargePopupMenu = 0x7f01001c;
    /* @Bundle: com.sellelin.results / attr.textAppearanceSmallPopupMenu */
    public static final int textAppearanceSmallPopupMenu = 0x7f01001d;
    /* @Bundle: com.sellelin.results / attr.textAppearanceSmall */
    public static final int textAppearanceSmall = 0x7f01001e;
    /* @Bundle: com.sellelin.results / attr.textColorPrimary */
    public static final int textColorPrimary = 0x7f01001f;
    /* @Bundle: com.sellelin.results / attr.textColorPrimaryDisableOnly */
    public static final int textColorPrimaryDisableOnly = 0x7f010020;
    /* @Bundle: com.sellelin.results / attr.textColorPrimaryInverse */
    public static final int textColorPrimaryInverse = 0x7f010021;
    /* @Bundle: com.sellelin.results / attr.spinnerItemStyle */
    public static final int spinnerItemStyle = 0x7f010022;
    /* @Bundle: com.sellelin.results / attr.spinnerDropDownItemStyle */
    public static final int spinnerDropDownItemStyle = 0x7f010023;
    /* @Bundle: com.sellelin.results / attr.searchAutoCompleteTextView */
    public static final int searchAutoCompleteTextView = 0x7f010024;
    /* @Bundle: com.sellelin.results / attr.searchDropdownBackground */
    public static final int searchDropdownBackground = 0x7f010025;
    /* @Bundle: com.sellelin.results / attr.searchViewCloseIcon */
    public static final int searchViewCloseIcon = 0x7f010026;
    /* @Bundle: com.sellelin.results / attr.searchViewGoIcon */
    public static final int searchViewGoIcon = 0x7f010027;
    /* @Bundle: com.sellelin.results / attr.searchViewSearchIcon */
    public static final int searchViewSearchIcon = 0x7f010028;
    /* @Bundle: com.sellelin.results / attr.searchViewVoiceIcon */
    public static final int searchViewVoiceIcon = 0x7f010029;
    /* @Bundle: com.sellelin.results / attr.searchViewEditQuery */
    public static final int searchViewEditQuery = 0x7f01002a;
    /* @Bundle: com.sellelin.results / attr.searchViewEditQueryBackground */
    public static final int searchViewEditQueryBackground = 0x7f01002b;
    /* @Bundle: com.sellelin.results / attr.searchViewTextField */
    public static final int searchViewTextField = 0x7f01002c;
    /* @Bundle: com.sellelin.results / attr.searchViewTextFieldRight */
    public static final int searchViewTextFieldRight = 0x7f01002d;
    /* @Bundle: com.sellelin.results / attr.textColorSearchUrl */
    public static final int textColorSearchUrl = 0x7f01002e;
    /* @Bundle: com.sellelin.results / attr.searchResultListItemHeight */
    public static final int searchResultListItemHeight = 0x7f01002f;
    /* @Bundle: com.sellelin.results / attr.textAppearanceSearchResultTitle */
    public static final int textAppearanceSearchResultTitle = 0x7f010030;
    /* @Bundle: com.sellelin.results / attr.textAppearanceSearchResultSubtitle */
    public static final int textAppearanceSearchResultSubtitle = 0x7f010031;
    /* @Bundle: com.sellelin.results / attr.listPreferredItemHeightSmall */
    public static final int listPreferredItemHeightSmall = 0x7f010032;
    /* @Bundle: com.sellelin.results / attr.listPreferredItemPaddingLeft */
    public static final int listPreferredItemPaddingLeft = 0x7f010033;
    /* @Bundle: com.sellelin.results / attr.listPreferredItemPaddingRight */
    public static final int listPreferredItemPaddingRight = 0x7f010034;
    /* @Bundle: com.sellelin.results / attr.textAppearanceListItemSmall */
    public static final int textAppearanceListItemSmall = 0x7f010035;
    /* @Bundle: com.sellelin.results / attr.windowMinWidthMajor */
    public static final int windowMinWidthMajor = 0x7f010036;
    /* @Bundle: com.sellelin.results / attr.windowMinWidthMinor */
    public static final int windowMinWidthMinor = 0x7f010037;
    /* @Bundle: com.sellelin.results / attr.dividerVertical */
    public static final int dividerVertical = 0x7f010038;
    /* @Bundle: com.sellelin.results / attr.actionDropDownStyle */
    public static final int actionDropDownStyle = 0x7f010039;
    /* @Bundle: com.sellelin.results / attr.actionButtonStyle */
    public static final int actionButtonStyle = 0x7f01003a;
    /* @Bundle: com.sellelin.results / attr.homeAsUpIndicator */
    public static final int homeAsUpIndicator = 0x7f01003b;
    /* @Bundle: com.sellelin.results / attr.dropDownListViewStyle */
    public static final int dropDownListViewStyle = 0x7f01003c;
    /* @Bundle: com.sellelin.results / attr.popupMenuStyle */
    public static final int popupMenuStyle = 0x7f01003d;
    /* @Bundle: com.sellelin.results / attr.dropdownListPreferredItemHeight */
    public static final int dropdownListPreferredItemHeight = 0x7f01003e;
    /* @Bundle: com.sellelin.results / attr.actionSpinnerItemStyle */
    public static final int actionSpinnerItemStyle = 0x7f01003f;
    /* @Bundle: com.sellelin.results / attr.windowNoTitle */
    public static final int windowNoTitle = 0x7f010040;
    /* @Bundle: com.sellelin.results / attr.windowActionBar */
    public static final int windowActionBar = 0x7f010041;
    /* @Bundle: com.sellelin.results / attr.windowActionBarOverlay */
    public static final int windowActionBarOverlay = 0x7f010042;
    /* @Bundle: com.sellelin.results / attr.windowActionModeOverlay */
    public static final int windowActionModeOverlay = 0x7f010043;
    /* @Bundle: com.sellelin.results / attr.windowSplitActionBar */
    public static final int windowSplitActionBar = 0x7f010044;
    /* @Bundle: com.sellelin.results / attr.listPopupWindowStyle */
    public static final int listPopupWindowStyle = 0x7f010045;
    /* @Bundle: com.sellelin.results / attr.activityChooserViewStyle */
    public static final int activityChooserViewStyle = 0x7f010046;
    /* @Bundle: com.sellelin.results / attr.activatedBackgroundIndicator */
    public static final int activatedBackgroundIndicator = 0x7f010047;
    /* @Bundle: com.sellelin.results / attr.dropDownHintAppearance */
    public static final int dropDownHintAppearance = 0x7f010048;
    /* @Bundle: com.sellelin.results / attr.navigationMode */
    public static final int navigationMode = 0x7f010049;
    /* @Bundle: com.sellelin.results / attr.displayOptions */
    public static final int displayOptions = 0x7f01004a;
    /* @Bundle: com.sellelin.results / attr.title */
    public static final int title = 0x7f01004b;
    /* @Bundle: com.sellelin.results / attr.subtitle */
    public static final int subtitle = 0x7f01004c;
    /* @Bundle: com.sellelin.results / attr.icon */
    public static final int icon = 0x7f01004d;
    /* @Bundle: com.sellelin.results / attr.logo */
    public static final int logo = 0x7f01004e;
    /* @Bundle: com.sellelin.results / attr.backgroundStacked */
    public static final int backgroundStacked = 0x7f01004f;
    /* @Bundle: com.sellelin.results / attr.customNavigationLayout */
    public static final int customNavigationLayout = 0x7f010050;
    /* @Bundle: com.sellelin.results / attr.homeLayout */
    public static final int homeLayout = 0x7f010051;
    /* @Bundle: com.sellelin.results / attr.progressBarStyle */
    public static final int progressBarStyle = 0x7f010052;
    /* @Bundle: com.sellelin.results / attr.indeterminateProgressStyle */
    public static final int indeterminateProgressStyle = 0x7f010053;
    /* @Bundle: com.sellelin.results / attr.progressBarPadding */
    public static final int progressBarPadding = 0x7f010054;
    /* @Bundle: com.sellelin.results / attr.itemPadding */
    public static final int itemPadding = 0x7f010055;
    /* @Bundle: com.sellelin.results / attr.itemTextAppearance */
    public static final int itemTextAppearance = 0x7f010056;
    /* @Bundle: com.sellelin.results / attr.horizontalDivider */
    public static final int horizontalDivider = 0x7f010057;
    /* @Bundle: com.sellelin.results / attr.verticalDivider */
    public static final int verticalDivider = 0x7f010058;
    /* @Bundle: com.sellelin.results / attr.headerBackground */
    public static final int headerBackground = 0x7f010059;
    /* @Bundle: com.sellelin.results / attr.itemBackground */
    public static final int itemBackground = 0x7f01005a;
    /* @Bundle: com.sellelin.results / attr.windowAnimationStyle */
    public static final int windowAnimationStyle = 0x7f01005b;
    /* @Bundle: com.sellelin.results / attr.itemIconDisabledAlpha */
    public static final int itemIconDisabledAlpha = 0x7f01005c;
    /* @Bundle: com.sellelin.results / attr.preserveIconSpacing */
    public static final int preserveIconSpacing = 0x7f01005d;
    /* @Bundle: com.sellelin.results / attr.initialActivityCount */
    public static final int initialActivityCount = 0x7f01005e;
    /* @Bundle: com.sellelin.results / attr.expandActivityOverflowButtonDrawable */
    public static final int expandActivityOverflowButtonDrawable = 0x7f01005f;
    /* @Bundle: com.sellelin.results / attr.iconifiedByDefault */
    public static final int iconifiedByDefault = 0x7f010060;
    /* @Bundle: com.sellelin.results / attr.queryHint */
    public static final int queryHint = 0x7f010061;
    /* @Bundle: com.sellelin.results / attr.mode */
    public static final int mode = 0x7f010062;
    /* @Bundle: com.sellelin.results / attr.viewAbove */
    public static final int viewAbove = 0x7f010063;
    /* @Bundle: com.sellelin.results / attr.viewBehind */
    public static final int viewBehind = 0x7f010064;
    /* @Bundle: com.sellelin.results / attr.behindOffset */
    public static final int behindOffset = 0x7f010065;
    /* @Bundle: com.sellelin.results / attr.behindWidth */
    public static final int behindWidth = 0x7f010066;
    /* @Bundle: com.sellelin.results / attr.behindScrollScale */
    public static final int behindScrollScale = 0x7f010067;
    /* @Bundle: com.sellelin.results / attr.touchModeAbove */
    public static final int touchModeAbove = 0x7f010068;
    /* @Bundle: com.sellelin.results / attr.touchModeBehind */
    public static final int touchModeBehind = 0x7f010069;
    /* @Bundle: com.sellelin.results / attr.shadowDrawable */
    public static final int shadowDrawable = 0x7f01006a;
    /* @Bundle: com.sellelin.results / attr.shadowWidth */
    public static final int shadowWidth = 0x7f01006b;
    /* @Bundle: com.sellelin.results / attr.fadeEnabled */
    public static final int fadeEnabled = 0x7f01006c;
    /* @Bundle: com.sellelin.results / attr.fadeDegree */
    public static final int fadeDegree = 0x7f01006d;
    /* @Bundle: com.sellelin.results / attr.selectorEnabled */
    public static final int selectorEnabled = 0x7f01006e;
    /* @Bundle: com.sellelin.results / attr.selectorDrawable */
    public static final int selectorDrawable = 0x7f01006f;
    /* @Bundle: com.sellelin.results / attr.adSize */
    public static final int adSize = 0x7f010070;
    /* @Bundle: com.sellelin.results / attr.adUnitId */
    public static final int adUnitId = 0x7f010071;
    /* @Bundle: com.sellelin.results / attr.cameraBearing */
    public static final int cameraBearing = 0x7f010073;
    /* @Bundle: com.sellelin.results / attr.cameraTargetLat */
    public static final int cameraTargetLat = 0x7f010074;
    /* @Bundle: com.sellelin.results / attr.cameraTargetLng */
    public static final int cameraTargetLng = 0x7f010075;
    /* @Bundle: com.sellelin.results / attr.cameraTilt */
    public static final int cameraTilt = 0x7f010076;
    /* @Bundle: com.sellelin.results / attr.cameraZoom */
    public static final int cameraZoom = 0x7f010077;
    /* @Bundle: com.sellelin.results / attr.mapType */
    public static final int mapType = 0x7f010072;
    /* @Bundle: com.sellelin.results / attr.uiCompass */
    public static final int uiCompass = 0x7f010078;
    /* @Bundle: com.sellelin.results / attr.uiRotateGestures */
    public static final int uiRotateGestures = 0x7f010079;
    /* @Bundle: com.sellelin.results / attr.uiScrollGestures */
    public static final int uiScrollGestures = 0x7f01007a;
    /* @Bundle: com.sellelin.results / attr.uiTiltGestures */
    public static final int uiTiltGestures = 0x7f01007b;
    /* @Bundle: com.sellelin.results / attr.uiZoomControls */
    public static final int uiZoomControls = 0x7f01007c;
    /* @Bundle: com.sellelin.results / attr.uiZoomGestures */
    public static final int uiZoomGestures = 0x7f01007d;
    /* @Bundle: com.sellelin.results / attr.useViewLifecycle */
    public static final int useViewLifecycle = 0x7f01007e;
    /* @Bundle: com.sellelin.results / attr.zOrderOnTop */
    public static final int zOrderOnTop = 0x7f01007f;
    /* @Bundle: com.sellelin.results / attr.typeface */
    public static final int typeface = 0x7f010080;
    /* @Bundle: com.sellelin.results / attr.show_pictures */
    public static final int show_pictures = 0x7f010081;
    /* @Bundle: com.sellelin.results / attr.show_title_bar */
    public static final int show_title_bar = 0x7f010083;
    /* @Bundle: com.sellelin.results / attr.extra_fields */
    public static final int extra_fields = 0x7f010082;
    /* @Bundle: com.sellelin.results / attr.done_button_text */
    public static final int done_button_text = 0x7f010085;
    /* @Bundle: com.sellelin.results / attr.title_text */
    public static final int title_text = 0x7f010084;
    /* @Bundle: com.sellelin.results / attr.title_bar_background */
    public static final int title_bar_background = 0x7f010086;
    /* @Bundle: com.sellelin.results / attr.done_button_background */
    public static final int done_button_background = 0x7f010087;
    /* @Bundle: com.sellelin.results / attr.multi_select */
    public static final int multi_select = 0x7f010088;
    /* @Bundle: com.sellelin.results / attr.radius_in_meters */
    public static final int radius_in_meters = 0x7f010089;
    /* @Bundle: com.sellelin.results / attr.results_limit */
    public static final int results_limit = 0x7f01008a;
    /* @Bundle: com.sellelin.results / attr.search_text */
    public static final int search_text = 0x7f01008b;
    /* @Bundle: com.sellelin.results / attr.show_search_box */
    public static final int show_search_box = 0x7f01008c;
    /* @Bundle: com.sellelin.results / attr.confirm_logout */
    public static final int confirm_logout = 0x7f01008d;
    /* @Bundle: com.sellelin.results / attr.fetch_user_info */
    public static final int fetch_user_info = 0x7f01008e;
    /* @Bundle: com.sellelin.results / attr.login_text */
    public static final int login_text = 0x7f01008f;
    /* @Bundle: com.sellelin.results / attr.logout_text */
    public static final int logout_text = 0x7f010090;
    /* @Bundle: com.sellelin.results / attr.preset_size */
    public static final int preset_size = 0x7f010091;
    /* @Bundle: com.sellelin.results / attr.is_cropped */
    public static final int is_cropped = 0x7f010092;
    /* @Bundle: com.sellelin.results / attr.arrow_picture */
    public static final int arrow_picture = 0x7f010093;
    /* @Bundle: com.sellelin.results / attr.act_bar_icon_schedule */
    public static final int act_bar_icon_schedule = 0x7f010094;
    /* @Bundle: com.sellelin.results / attr.act_bar_icon_share */
    public static final int act_bar_icon_share = 0x7f010095;
    /* @Bundle: com.sellelin.results / attr.act_bar_icon_table */
    public static final int act_bar_icon_table = 0x7f010096;
    /* @Bundle: com.sellelin.results / attr.act_bar_icon_list */
    public static final int act_bar_icon_list = 0x7f010097;
    /* @Bundle: com.sellelin.results / attr.act_bar_bg_btn_x */
    public static final int act_bar_bg_btn_x = 0x7f010098;
    /* @Bundle: com.sellelin.results / attr.act_bar_bg_btn_x_little */
    public static final int act_bar_bg_btn_x_little = 0x7f010099;
    /* @Bundle: com.sellelin.results / attr.bg_item_position_settings */
    public static final int bg_item_position_settings = 0x7f01009a;
    /* @Bundle: com.sellelin.results / attr.bg_item_position_settings_tablet */
    public static final int bg_item_position_settings_tablet = 0x7f01009b;
    /* @Bundle: com.sellelin.results / attr.bg_btn_settings */
    public static final int bg_btn_settings = 0x7f01009c;
    /* @Bundle: com.sellelin.results / attr.ic_date_arrow_left */
    public static final int ic_date_arrow_left = 0x7f01009d;
    /* @Bundle: com.sellelin.results / attr.ic_date_arrow_right */
    public static final int ic_date_arrow_right = 0x7f01009e;
    /* @Bundle: com.sellelin.results / attr.date_time_text_color */
    public static final int date_time_text_color = 0x7f01009f;
    /* @Bundle: com.sellelin.results / attr.date_time_icon */
    public static final int date_time_icon = 0x7f0100a0;
    /* @Bundle: com.sellelin.results / attr.date_time_bg_btn */
    public static final int date_time_bg_btn = 0x7f0100a1;
    /* @Bundle: com.sellelin.results / attr.act_bar_ic_olympic */
    public static final int act_bar_ic_olympic = 0x7f0100a2;
    /* @Bundle: com.sellelin.results / attr.main_menu_bg */
    public static final int main_menu_bg = 0x7f0100a3;
    /* @Bundle: com.sellelin.results / attr.main_menu_logo */
    public static final int main_menu_logo = 0x7f0100a4;
    /* @Bundle: com.sellelin.results / attr.main_menu_right_bar_bg */
    public static final int main_menu_right_bar_bg = 0x7f0100a5;
    /* @Bundle: com.sellelin.results / attr.main_menu_banner_footer */
    public static final int main_menu_banner_footer = 0x7f0100a6;
    /* @Bundle: com.sellelin.results / attr.main_menu_divider_list */
    public static final int main_menu_divider_list = 0x7f0100a7;
    /* @Bundle: com.sellelin.results / attr.main_menu_bg_list_selector */
    public static final int main_menu_bg_list_selector = 0x7f0100a8;
    /* @Bundle: com.sellelin.results / attr.main_menu_bg_list_selector_reverse */
    public static final int main_menu_bg_list_selector_reverse = 0x7f0100a9;
    /* @Bundle: com.sellelin.results / attr.main_menu_selected_bg_icon */
    public static final int main_menu_selected_bg_icon = 0x7f0100aa;
    /* @Bundle: com.sellelin.results / attr.main_text_color */
    public static final int main_text_color = 0x7f0100ab;
    /* @Bundle: com.sellelin.results / attr.bg_title_like_btn */
    public static final int bg_title_like_btn = 0x7f0100ac;
    /* @Bundle: com.sellelin.results / attr.bg_table_first */
    public static final int bg_table_first = 0x7f0100ad;
    /* @Bundle: com.sellelin.results / attr.bg_table_second */
    public static final int bg_table_second = 0x7f0100ae;
    /* @Bundle: com.sellelin.results / attr.font_color_selector */
    public static final int font_color_selector = 0x7f0100af;
    /* @Bundle: com.sellelin.results / attr.bg_calendar_head */
    public static final int bg_calendar_head = 0x7f0100b1;
    /* @Bundle: com.sellelin.results / attr.bg_medal_select */
    public static final int bg_medal_select = 0x7f0100b0;
}
