/*
 * Holds one end's home and away signs, filled by parseEnds, with its owning fragment.
 */
package com.sellelin.results.fragments.curling2;

final class EndScore {

    final CurlingStatisticsFragment owner;

    public String homeSign;
    public String awaySign;

    EndScore(CurlingStatisticsFragment owner) {
        this.owner = owner;
    }
  
}
