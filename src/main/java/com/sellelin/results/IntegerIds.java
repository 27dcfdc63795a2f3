/*
 * Holds eight int constants for named integer entries, with the distinct values 2131296256 through
 * 2131296263. Two of the names repeat names in DimenIds but carry different values.
 */
package com.sellelin.results;

public final class IntegerIds{
public static final int abs__max_action_buttons=
2131296256;
public static final int google_play_services_version=
2131296257;
public static final int id_tag_data=
2131296260;
public static final int id_tag_view_holder=
2131296259;
public static final int imageloader_configuration_image_height=
2131296262;
public static final int imageloader_configuration_image_width=
2131296261;
public static final int num_cols=
2131296258;
public static final int width_flag_box=
2131296263;
}
