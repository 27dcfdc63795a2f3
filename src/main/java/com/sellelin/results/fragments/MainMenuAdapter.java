/*
 * Builds the rows of the main menu list: each row shows the title at its position and an icon
 * chosen by that position, in either the plain or the reversed look depending on
 * MainMenuFragment.selection. The constructor resolves three backgrounds from the activity theme
 * once, and every row gets its own copy of the two row selectors. getView picks the icon
 * resource and the active state and passes both to setItemBackground, which applies them through
 * the call that suits the running platform. AppConfig.paraMode is read on every bind, so the
 * sport icon and the title of item 8 change whenever the list is redrawn.
 */
package com.sellelin.results.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellelin.results.R;
import com.sellelin.results.app.AppConfig;

public class MainMenuAdapter extends ArrayAdapter<String> {
	private final Context context;
	private final String[] titles;
	/**
	 * Owning fragment, used for the theme lookup, resources and strings, so it must already be
	 * attached to an activity when the adapter is created.
	 */
	final MainMenuFragment fragment;
	/**
	 * Row background for an unselected item; a separate copy is set on every inactive row.
	 */
	private final Drawable selectorDrawable;
	/**
	 * Row background for the selected item, paired with selectedIconDrawable behind its icon.
	 */
	private final Drawable reverseSelectorDrawable;
	private final Drawable selectedIconDrawable;
	public MainMenuAdapter(MainMenuFragment cl, Context context, String[] titles) {
		super(context, R.layout.main_menu_item, titles);
		fragment = cl;
		this.context = context;
		this.titles = titles;
		// These loads come after fragment is assigned because loadThemeDrawable reaches the
		// activity through it.
		selectorDrawable = loadThemeDrawable(R.attr.main_menu_bg_list_selector);
		reverseSelectorDrawable = loadThemeDrawable(R.attr.main_menu_bg_list_selector_reverse);
		selectedIconDrawable = loadThemeDrawable(R.attr.main_menu_selected_bg_icon);
	}
	
	/**
	 * Resolves one theme attribute to a drawable by asking the activity's current theme for a
	 * one-entry attribute array and reading index 0.
	 */
	private Drawable loadThemeDrawable(int paramAttr) {
		int[] paramAttrs = {paramAttr};
		TypedArray attributes = fragment.getActivity().obtainStyledAttributes(paramAttrs);
		Drawable bitmap = attributes.getDrawable(0);
		attributes.recycle();
		return bitmap;
	}

	private Drawable copyOf(Drawable d) {
		Drawable.ConstantState cs = d == null ? null : d.getConstantState();
		return cs != null ? cs.newDrawable() : d;
	}

	/**
	 * Uses setBackground on API 16 and later, where it exists, and setBackgroundDrawable below
	 * that, so both branches set the same three views. The icon view's background is the given
	 * resource id; active gives the row the reverse selector and the icon frame the selected
	 * drawable, while inactive gives the plain selector and clears the frame.
	 */
	@SuppressLint("NewApi")
	private void setItemBackground(View v, ImageView icon, LinearLayout menuItemIconBack, int id, boolean active) {
		if (Build.VERSION.SDK_INT < 16) {
			icon.setBackgroundDrawable(fragment.getResources().getDrawable(id));
			if (active) {
				v.setBackgroundDrawable(copyOf(reverseSelectorDrawable));
				menuItemIconBack.setBackgroundDrawable(selectedIconDrawable);
			} else {
				v.setBackgroundDrawable(copyOf(selectorDrawable));
				menuItemIconBack.setBackgroundDrawable(null);
			}
		} else {
			icon.setBackground(fragment.getResources().getDrawable(id)); 
			if (active) {
				v.setBackground(copyOf(reverseSelectorDrawable));
				menuItemIconBack.setBackground(selectedIconDrawable);
			} else {
				v.setBackground(copyOf(selectorDrawable));
				menuItemIconBack.setBackground(null);
			}
		}
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView;
		// A recycled row is reused as it is and a new one is inflated only when none is given, so
		// every field below must be reset on each call.
		if(convertView == null) {
			rowView = inflater.inflate(R.layout.main_menu_item, null);
		} else {
			rowView = convertView;
		}
		TextView textView = (TextView) rowView.findViewById(R.id.menuItemText);
		ImageView icon = (ImageView) rowView.findViewById(R.id.menuItemIcon);
		LinearLayout menuItemIconBack = (LinearLayout) rowView.findViewById(R.id.menuItemIconBack);

		TextView subTextView = (TextView) rowView.findViewById(R.id.menuItemTextSub);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.menuItemImage);
		// The subtitle and image are hidden on every bind, so a recycled row never shows them.
		subTextView.setVisibility(View.GONE);
		imageView.setVisibility(View.GONE);
		
        textView.setText(titles[position]);
        
        // Each position maps to a pair of icon resources, and selection[position] picks the plain
        // one with active false or the reverse one with active true. For example, position 2 with
        // selection[2] true sets icon_medals_selector_reverse, the reverse row selector and the
        // selected icon frame. Positions 8 to 10 share the help icons.
        switch(position) {
	        case 0: 
        		if(MainMenuFragment.selection[position]==false) {
        			setItemBackground(rowView, icon, menuItemIconBack, R.drawable.icon_favourites_selector, false);
				} else {
            		setItemBackground(rowView, icon, menuItemIconBack, R.drawable.icon_favourites_selector_reverse, true);
				}
        		break;
	        case 1:
        		if(MainMenuFragment.selection[position]==false) {
        			setItemBackground(rowView, icon, menuItemIconBack, R.drawable.icon_calendar_selector, false);
				} else {
            		setItemBackground(rowView, icon, menuItemIconBack, R.drawable.icon_calendar_selector_reverse, true);
				}
        		break;
	        case 2: 
        		if(MainMenuFragment.selection[position]==false) {
        			setItemBackground(rowView, icon, menuItemIconBack, R.drawable.icon_medals_selector, false);
        		} else {
            		setItemBackground(rowView, icon, menuItemIconBack, R.drawable.icon_medals_selector_reverse, true);
				}
        		break;
	        case 3:
	        	// In paraMode the sport row uses the para icon pair instead.
	        	if (AppConfig.paraMode){
	        		if(MainMenuFragment.selection[position]==false) {
	        			setItemBackground(rowView, icon, menuItemIconBack, R.drawable.icon_sport_para_selector, false);
					} else {
	            		setItemBackground(rowView, icon, menuItemIconBack, R.drawable.icon_sport_para_selector_reverse, true);
					}
	        	} else {
	        		if(MainMenuFragment.selection[position]==false) {
					setItemBackground(rowView, icon, menuItemIconBack, R.drawable.icon_sport_selector, false);
	        		} else {
	            		setItemBackground(rowView, icon, menuItemIconBack, R.drawable.icon_sport_selector_reverse, true);
					}
	        	}
				break;
	        case 4:
        		if(MainMenuFragment.selection[position]==false) {
        			setItemBackground(rowView, icon, menuItemIconBack, R.drawable.icon_athlets_selector, false);
				} else {
            		setItemBackground(rowView, icon, menuItemIconBack, R.drawable.icon_athlets_selector_reverse, true);
				}
        		break;
	        case 5:
        		if(MainMenuFragment.selection[position]==false) {
        			setItemBackground(rowView, icon, menuItemIconBack, R.drawable.icon_tickets_selector, false);
				} else {
            		setItemBackground(rowView, icon, menuItemIconBack, R.drawable.icon_tickets_selector_reverse, true);
				}
        		break;
	        case 6:
        		if(MainMenuFragment.selection[position]==false) {
        			setItemBackground(rowView, icon, menuItemIconBack, R.drawable.icon_shop_selector, false);
				} else {
            		setItemBackground(rowView, icon, menuItemIconBack, R.drawable.icon_shop_selector_reverse, true);
				}
        		break;
	        case 7:
	        			if(MainMenuFragment.selection[position]==false) {
	        				setItemBackground(rowView, icon, menuItemIconBack, R.drawable.icon_settings_selector, false);
	        			} else {
	            			setItemBackground(rowView, icon, menuItemIconBack, R.drawable.icon_settings_selector_reverse, true);
	        			}
				break;
	        case 8:
	        	if(MainMenuFragment.selection[position]==false) {
	        		setItemBackground(rowView, icon, menuItemIconBack, R.drawable.icon_help_selector, false);
				} else {
            		setItemBackground(rowView, icon, menuItemIconBack, R.drawable.icon_help_selector_reverse, true);
				}
	        	// Outside paraMode the title stays as set above; in paraMode it is replaced by the
	        	// schedule_calendar_olympic string.
	        	if (!AppConfig.paraMode) {
			        textView.setText(titles[position]);
	        	}else {
	        		textView.setText(fragment.getString(R.string.schedule_calendar_olympic));
	        	}
				break;
	        case 9:
        		if(MainMenuFragment.selection[position]==false) {
        			setItemBackground(rowView, icon, menuItemIconBack, R.drawable.icon_help_selector, false);
				} else {
            		setItemBackground(rowView, icon, menuItemIconBack, R.drawable.icon_help_selector_reverse, true);
				}
        		break;
	        case 10:
        		if(MainMenuFragment.selection[position]==false) {
        			setItemBackground(rowView, icon, menuItemIconBack, R.drawable.icon_help_selector, false);
				} else {
            		setItemBackground(rowView, icon, menuItemIconBack, R.drawable.icon_help_selector_reverse, true);
				}
        		break;
        }
        
		return rowView;
	}

}
