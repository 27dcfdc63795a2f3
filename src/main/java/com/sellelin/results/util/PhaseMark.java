/*
 * Maps phase codes to string resource ids. parseCode turns "1_8" into EF, turns other codes into
 * the constant of the same name, and returns null when no constant matches.
 */
package com.sellelin.results.util;

import com.sellelin.results.R;

enum PhaseMark {
  B_F(R.string.phase_mark_grand_finals),
  S_F(R.string.phase_mark_lesser_finals),
  SF(R.string.phase_mark_semifinals),
  QF(R.string.phase_mark_quarterfinals),
  EF(R.string.phase_mark_1_8),
  Q(R.string.phase_mark_qualification);

  private int resourceId;

  private PhaseMark(int resourceId) {
    this.resourceId = resourceId;
  }

  public static PhaseMark parseCode(String value) {
    PhaseMark result = null;
    if (value.contentEquals("1_8")) {
      result = EF;
    } else {
      // valueOf throws for unknown names; the empty catch keeps the result at null.
      try {
        result = PhaseMark.valueOf(value);
      } catch (Exception e) {
      }
    }
    return result;
  }

  public int getResourceId() {
    return resourceId;
  }
}
