package com.sellelin.results;

/**
 * Array resource ids.
 */
public final class ArrayResources {
    /* @Bundle: com.sellelin.results / array.serverList */
    public static final int serverList = 0x7f0c0000;
    /* @Bundle: com.sellelin.results / array.main_menu_items */
    public static final int main_menu_items = 0x7f0c0001;
    /* @Bundle: com.sellelin.results / array.calendar_headers */
    public static final int calendar_headers = 0x7f0c0002;
    /* @Bundle: com.sellelin.results / array.months */
    public static final int months = 0x7f0c0003;
    /* @Bundle: com.sellelin.results / array.countryCodes */
    public static final int countryCodes = 0x7f0c0004;
    /* @Bundle: com.sellelin.results / array.singe_time_interval */
    public static final int singe_time_interval = 0x7f0c0005;
    /* @Bundle: com.sellelin.results / array.double_time_interval */
    public static final int double_time_interval = 0x7f0c0006;
    /* @Bundle: com.sellelin.results / array.multiple_time_interval */
    public static final int multiple_time_interval = 0x7f0c0007;
    /* @Bundle: com.sellelin.results / array.time_interval */
    public static final int time_interval = 0x7f0c0008;
}
