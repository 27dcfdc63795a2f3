/*
 * A click listener that cycles the fragment's sport icon and title through an array of sport
 * codes, starting with the first as soon as it is constructed. Each code's name is looked up with
 * SportTypes.findSportByCode, and the result's icon and title go into the fragment's views.
 */
package com.sellelin.results.fragments.athletes;

import android.view.View;

import com.sellelin.results.app.SportTypes;
import com.sellelin.results.entity.SportCode;
import com.sellelin.results.entity.SportTypeItem;

/**
 * Класс для кнопки переключения видов спорта
 *
 */
class SportTypeCycler implements View.OnClickListener {
    final AthleteProfileFragment detailFragment;

    private SportCode[] sportTypes;
    /**
     * Position of the shown code, kept within 0 to length minus 1.
     */
    private int index;

    public SportTypeCycler(AthleteProfileFragment detailFragment, SportCode[] sportTypes) {
        this.detailFragment = detailFragment;

        this.sportTypes = sportTypes;
        index = 0;

        showSportType(index);
    }

    private void showSportType(int index) {
        // With an empty array the constructor shows nothing.
        if (index < sportTypes.length) {
            final SportTypeItem sport = SportTypes.findSportByCode(sportTypes[index].name());

            detailFragment.sportIconView.setImageResource(sport.getIconResId());
            detailFragment.sportView.setText(sport.getTitleRes());
        }
    }

    @Override
    public void onClick(View v) {
        // Wraps with modulo, so three codes go 0, 1, 2, 0. Clicks need a non-empty array, since a
        // zero length makes the modulo throw ArithmeticException.
        index++;
        index %= sportTypes.length;

        showSportType(index);
    }
}
