/*
 * Holds the description, category and photo views of one video row. They are looked up once when
 * the row is inflated so that VideoListAdapter can reuse them.
 */
package com.sellelin.results.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellelin.results.R;

class VideoViewHolder {
    public TextView description;
    public TextView category;
    public ImageView photo;

    public VideoViewHolder(View root){
        description = (TextView)root.findViewById(R.id.textDescription);
        category = (TextView)root.findViewById(R.id.textCategory);
        photo = (ImageView)root.findViewById(R.id.newsPhoto);
    }
}
