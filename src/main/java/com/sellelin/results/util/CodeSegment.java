/*
 * Constants hold start and end offsets that tile positions 0 to 9 of a code string as five
 * consecutive, non-overlapping segments.
 */
package com.sellelin.results.util;

enum CodeSegment {
  SportCode(0, 2),
  GenderCode(2, 3),
  EventCode(3, 6),
  EventPhaseCode(6, 7),
  EventUnitCode(7, 9);

  private int start;
  private int end;

  CodeSegment(int start, int end) {
    this.start = start;
    this.end = end;
  }

  public int getStart() {
    return start;
  }

  public int getEnd() {
    return end;
  }

}
