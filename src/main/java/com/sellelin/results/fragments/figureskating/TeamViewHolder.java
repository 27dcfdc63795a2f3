/*
 * View holder for a results row that adds a second name field and a team score field to the base
 * holder's views, each looked up once from the row root.
 */
package com.sellelin.results.fragments.figureskating;

import android.view.View;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.fragments.base.BaseResultsViewHolder;

class TeamViewHolder extends BaseResultsViewHolder {
    public TextView nameView;
    public TextView scoreView;

    public TeamViewHolder(View root) {
        super(root);
        nameView = (TextView) root.findViewById(R.id.textName2);
        scoreView = (TextView) root.findViewById(R.id.textScoreTeam);
    }
}
