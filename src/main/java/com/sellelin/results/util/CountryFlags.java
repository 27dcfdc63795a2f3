/*
 * Country flags by IOC code. At start it indexes the flag drawables that the app ships
 * (flag_small_<ioc>, flag_big_<ioc>); it then puts a flag into an ImageView, or into a layout as
 * a flag cell with the code under it, and gives a country's name in the current language.
 */
package com.sellelin.results.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.db.provider.DbHelper;
import com.sellelin.results.entity.Country;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CountryFlags {

	private static final String SMALL_PREFIX = "flag_small_";
	private static final String BIG_PREFIX = "flag_big_";
	private static final String FLAG_CELL = "flag_cell";

	private static CountryFlags instance = null;

	private final Map<String, Integer> smallFlags = new HashMap<String, Integer>();
	private final Map<String, Integer> bigFlags = new HashMap<String, Integer>();

	public static synchronized CountryFlags getInstance() {
		if (instance == null) {
			instance = new CountryFlags();
		}
		return instance;
	}

	/**
	 * Indexes the flag drawables of the app by lower-case IOC code.
	 */
	public void loadFlagIndex(Context context) {
		smallFlags.clear();
		bigFlags.clear();
		for (java.lang.reflect.Field field : R.drawable.class.getFields()) {
			String name = field.getName();
			if (name.startsWith(SMALL_PREFIX)) {
				smallFlags.put(name.substring(SMALL_PREFIX.length()), context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
			} else if (name.startsWith(BIG_PREFIX)) {
				bigFlags.put(name.substring(BIG_PREFIX.length()), context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
			}
		}
	}

	/**
	 * Shows the flag of the country: the big flag in an ImageView, else a small flag cell with the
	 * code first inside a layout (replacing an earlier flag cell, keeping the layout's other views, e.g. a score).
	 */
	public void bindFlag(View container, String iocCode) {
		if (container instanceof ImageView) {
			((ImageView) container).setImageResource(flagRes(bigFlags, R.drawable.flag_big, iocCode));
		} else if (container instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) container;
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				if (FLAG_CELL.equals(group.getChildAt(i).getTag())) group.removeViewAt(i);
			}
			View cell = LayoutInflater.from(container.getContext()).inflate(R.layout.item_flag_icon_small, group, false);
			((ImageView) cell.findViewById(R.id.flagCellImage)).setImageResource(flagRes(smallFlags, R.drawable.flag_small, iocCode));
			((TextView) cell.findViewById(R.id.flagCellCode)).setText(iocCode);
			cell.setTag(FLAG_CELL);
			group.addView(cell, 0);
		} else {
			container.setBackgroundResource(flagRes(smallFlags, R.drawable.flag_small, iocCode));
		}
	}

	/**
	 * @return the name of the country in the current language, from the country table
	 */
	public String getCountryName(Context context, String iocCode) {
		Country country = DbHelper.getInstance(context).findCountryByCode(iocCode);
		switch (AppPreferences.getSettings().getLanguage()) {
		case EN:
			return country.getNameEn();
		case FR:
			return country.getNameFr();
		default:
			return country.getNameRu();
		}
	}

	private static int flagRes(Map<String, Integer> flags, int unknownFlag, String iocCode) {
		Integer res = iocCode == null ? null : flags.get(iocCode.toLowerCase(Locale.US));
		return res == null ? unknownFlag : res;
	}
}
