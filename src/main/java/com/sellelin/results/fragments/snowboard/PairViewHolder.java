/*
 * Holds the views of a pair row: on top of the base holder, two matching sets of flag, name, bib
 * and qualification views, numbered 1 for the athlete and 2 for the partner. The fields are
 * package-private so the pair adapter writes them directly, and the casts require text views at
 * those ids.
 */
package com.sellelin.results.fragments.snowboard;

import android.view.View;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.fragments.base.BaseResultsViewHolder;

class PairViewHolder extends BaseResultsViewHolder {
    View flagView1;
    TextView nameText1;
    TextView bibText1;
    TextView qualificationText1;
    View flagView2;
    TextView nameText2;
    TextView bibText2;
    TextView qualificationText2;

    public PairViewHolder(View view) {
        super(view);
        flagView1 = view.findViewById(R.id.icFlag1);
        nameText1 = (TextView) view.findViewById(R.id.textName1);
        bibText1 = (TextView) view.findViewById(R.id.textBib1);
        qualificationText1 = (TextView) view.findViewById(R.id.textQualificationMark1);
        flagView2 = view.findViewById(R.id.icFlag2);
        nameText2 = (TextView) view.findViewById(R.id.textName2);
        bibText2 = (TextView) view.findViewById(R.id.textBib2);
        qualificationText2 = (TextView) view.findViewById(R.id.textQualificationMark2);
    }
}
