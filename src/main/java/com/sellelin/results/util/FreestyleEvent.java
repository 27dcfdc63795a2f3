/*
 * Freestyle event kinds as plain constants with no data or behaviour.
 */
package com.sellelin.results.util;

public enum FreestyleEvent {
  SKI_HALFPIPE, SKI_CROSS, SLOPESTYLE, MOGUL, ACROBATICS
}
