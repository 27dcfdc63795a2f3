/*
 * Ski techniques as plain constants with no data or behaviour.
 */
package com.sellelin.results.util;

public enum SkiTechnique {
  CLASSIC, FREE, RELAY, SPRINT
}
