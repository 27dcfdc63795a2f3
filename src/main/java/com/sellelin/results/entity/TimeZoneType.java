/*
 * Two time zone options; Settings parcels them by constant name.
 */
package com.sellelin.results.entity;

public enum TimeZoneType {
    LOCAL_TIME_ZONE,
    SOCHI_TIME_ZONE
}
