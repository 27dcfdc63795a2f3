/*
 * Snowboard event kinds as plain constants with no data or behaviour.
 */
package com.sellelin.results.util;

public enum SnowboardEvent {
  HALFPIPE, SNOWBOARD_CROSS, SLOPESTYLE, PARALLEL_SLALOM, PARALLEL_GIANT_SLALOM
}
