/*
 * Cross-country formats as plain constants with no data or behaviour.
 */
package com.sellelin.results.util;

public enum CrossCountryFormat {
  CLASSIC, RELAY, SKIATHLON, FREE_SPRINT, TEAM_SPRINT, MASS_START
}
