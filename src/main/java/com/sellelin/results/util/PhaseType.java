/*
 * Competition phase kinds as plain constants with no data or behaviour.
 */
package com.sellelin.results.util;

public enum PhaseType {
  QUALIFICATION, E_FINALS, Q_FINALS, S_FINALS, FINALS
}
