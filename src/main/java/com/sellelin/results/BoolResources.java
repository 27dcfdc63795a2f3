package com.sellelin.results;

/**
 * Boolean resource ids.
 */
public final class BoolResources {
    /* @Bundle: com.sellelin.results / bool.abs__action_bar_embed_tabs */
    public static final int abs__action_bar_embed_tabs = 0x7f060000;
    /* @Bundle: com.sellelin.results / bool.abs__split_action_bar_is_narrow */
    public static final int abs__split_action_bar_is_narrow = 0x7f060001;
    /* @Bundle: com.sellelin.results / bool.abs__action_bar_expanded_action_views_exclusive */
    public static final int abs__action_bar_expanded_action_views_exclusive = 0x7f060002;
    /* @Bundle: com.sellelin.results / bool.abs__config_showMenuShortcutsWhenKeyboardPresent */
    public static final int abs__config_showMenuShortcutsWhenKeyboardPresent = 0x7f060003;
    /* @Bundle: com.sellelin.results / bool.abs__config_actionMenuItemAllCaps */
    public static final int abs__config_actionMenuItemAllCaps = 0x7f060004;
    /* @Bundle: com.sellelin.results / bool.abs__config_allowActionMenuItemTextWithIcon */
    public static final int abs__config_allowActionMenuItemTextWithIcon = 0x7f060005;
    /* @Bundle: com.sellelin.results / bool.is_tablet */
    public static final int is_tablet = 0x7f060006;
}
