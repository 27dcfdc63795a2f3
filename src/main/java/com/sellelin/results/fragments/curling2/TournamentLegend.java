/*
 * Works out which optional legend entries a standings table needs: each flag turns true as soon as
 * any row has a non-null value in that column, and all flags stay false for an empty list.
 * addLegendRow hides every entry whose flag is false.
 */
package com.sellelin.results.fragments.curling2;

import java.util.List;

import com.sellelin.results.entity.schedule.CountryStanding;

class TournamentLegend {
  public boolean hasTiebreak;
  public boolean hasQualifier;
  public boolean hasWinTime;
  public boolean hasDsc;

  public TournamentLegend(List<CountryStanding> standings) {
    hasTiebreak = false;
    hasQualifier = false;
    hasWinTime = false;
    hasDsc = false;
    for (int i = 0; i < standings.size(); i++) {
      CountryStanding row = standings.get(i);
      hasTiebreak = hasTiebreak || row.tieBreak != null;
      hasQualifier = hasQualifier || row.qualificationMark != null;
      hasWinTime = hasWinTime || row.winsTied != null;
      hasDsc = hasDsc || row.dsc != null;
    }
  }
}
