/*
 * Opens match details when a bracket cell in CurlingTournamentFragment is tapped. It reads the
 * ScheduleItem that bindMatchCell stored in the view tag and shows an alert when the match has no
 * details. Otherwise it opens the menu fragment in the tablet content frame, or the statistics
 * fragment on phones, using the owning fragment's action bar data and sportType.
 */
package com.sellelin.results.fragments.curling2;

import android.view.View;

import com.sellelin.results.R;
import com.sellelin.results.entity.ScheduleItem;
import com.sellelin.results.util.AppUtils;
import com.sellelin.results.util.ErrorHandler;

class TournamentClickListener implements View.OnClickListener {

  /**
   * actionBarInitData and sportType are read from this fragment at click time, so the current
   * values are used.
   */
  final CurlingTournamentFragment tournamentFragment;

  TournamentClickListener(CurlingTournamentFragment f) {
    this.tournamentFragment = f;
  }
  @Override
  public void onClick(View v) {
    boolean tablet = AppUtils.isTablet(tournamentFragment.getActivity());
    // Only bindMatchCell attaches this listener, and it always sets the tag to a non-null
    // ScheduleItem first.
    ScheduleItem schedule = (ScheduleItem) v.getTag();
    if (schedule.odfCode == null) {
      ErrorHandler.showAlert(tournamentFragment.getActivity(), R.string.alert_text_games_end);
    } else {
      if (tablet) {
        CurlingMenuFragment fragment2 =
            CurlingMenuFragment.newMenuInstance(tournamentFragment.actionBarInitData, tournamentFragment.sportType, schedule);
        tournamentFragment.replaceFragmentOptionalBack(fragment2, R.id.frameTabletContent, true);
      } else {
        CurlingStatisticsFragment fragment =
            CurlingStatisticsFragment.newInstance(tournamentFragment.actionBarInitData, tournamentFragment.sportType, schedule);
        tournamentFragment.replaceContentFragment(fragment, true);
      }
    }
  }
}
