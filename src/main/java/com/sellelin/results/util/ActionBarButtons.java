/*
 * Builds clickable action-bar button views. Each one inflates one of two layouts, attaches the
 * click callback to the whole inflated view and sets the label on its btnTitle text view. The two
 * public methods differ only in which layout they pass to createButton.
 */
package com.sellelin.results.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sellelin.results.R;

public class ActionBarButtons {
    /**
     * With a null parent, the layout root's own layout parameters are ignored, so whoever adds the
     * view must supply them. The layout must contain a btnTitle TextView.
     */
    private static View createButton(Context context, int layoutId, int textId, View.OnClickListener callback) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        view.setOnClickListener(callback);
        TextView button = (TextView) view.findViewById(R.id.btnTitle);
        button.setText(textId);

        return view;
    }

    public static View createActionButton(Context context, int textId, View.OnClickListener callback) {
        return createButton(context, R.layout.layout_action_bar_custom_button, textId, callback);
    }

    public static View createSmallActionButton(Context context, int textId, View.OnClickListener callback) {
        return createButton(context, R.layout.layout_action_bar_custom_button_little, textId, callback);
    }
}
