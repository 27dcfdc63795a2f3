/*
 * Maps each Sport constant to the drawable resource id of its blue icon through one switch, and
 * returns that id for use with Android resource APIs.
 */
package com.sellelin.results.fragments.medals.adapter.icons;

import com.sellelin.results.R;
import com.sellelin.results.entity.Sport;

public class SportIcons {
	/**
	 * <p>
	 * Возвращает синюю иконку для вида спорта.
	 * </p>
	 * 
	 * @param sport
	 *            - вид спорта
	 * @return идентификатор drawable-ресурса
	 */
	
	public static int getIconResource(Sport sport) {
		// This value is kept only when no case matches, so a Sport constant without a case below
		// gets this pictogram instead of failing.
		int resId = R.drawable.pictogram_bar_biathlon;
		// A null sport throws NullPointerException at the switch, before any case runs.
		switch (sport) {
		case SKIING:
			resId = R.drawable.blue_alpine_skiing;
			break;
		case BIATHLON:
			resId = R.drawable.blue_biathlon;
			break;
		case BOBSLEIGH:
			resId = R.drawable.blue_bobsleigh;
			break;
		case CROSS_COUNTY_SKIING:
			resId = R.drawable.blue_cross_country_skiing;
			break;
		case CURLING:
			resId = R.drawable.blue_curling;
			break;
		case FIGURE_SKATING:
			resId = R.drawable.blue_figure_skating;
			break;
		case FREESTYLE_SKIING:
			resId = R.drawable.blue_freestyle_skiing_aerials;
			break;
		case ICE_HOCKEY:
			resId = R.drawable.blue_hockey;
			break;
		case LUGE:
			resId = R.drawable.blue_luge;
			break;
		case NORDIC_COMBINED:
			resId = R.drawable.blue_nordic_combined;
			break;
		case SHORT_TRACK:
			resId = R.drawable.blue_short_track;
			break;
		case SKI_JUMPING:
			resId = R.drawable.blue_ski_jumping;
			break;
		case SNOWBOARD:
			resId = R.drawable.blue_snowboard_halfpipe;
			break;
		case SPEED_SKATING:
			resId = R.drawable.blue_speed_skating;
			break;
		case SKELETON:
			resId = R.drawable.blue_skeleton;
			break;
		case PARA_BIATHLON:
			resId = R.drawable.blue_para_biathlon;
			break;
		case PARA_ALPIN_SKIING:
			resId = R.drawable.blue_para_alpine_skiing;
			break;
		case PARA_CROSS_COUNTY_SKIING:
			resId = R.drawable.blue_para_cross_country;
			break;
		case PARA_CURLING:
			resId = R.drawable.blue_para_curling;
			break;
		case PARA_ICE_HOCKEY:
			resId = R.drawable.blue_para_ice_hockey;
			break;
		}
		// Each case assigns resId once and breaks, so exactly one assignment overrides the
		// starting value.
		return resId;
	}

}
