/*
 * Grid adapter that reads PhotosFragment's photoList on every call, so a list replaced after the
 * first load is picked up without rebinding. Each cell loads its thumbnail URL asynchronously with
 * the fragment's loader and options. Binding the last cell asks the fragment for the next page.
 */
package com.sellelin.results.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sellelin.results.R;

public class PhotoGridAdapter extends BaseAdapter {
    final PhotosFragment outer;

    public PhotoGridAdapter(PhotosFragment outer){
        this.outer = outer;
    }

    @Override
    public int getCount() {
        return  outer.photoList.getThumbnails().size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed; positions index outer.photoList directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            // Inflated without a parent. A recycled cell is reused as it is, and only a new image
            // load is started for it.
            convertView = LayoutInflater.from(outer.getActivity()).inflate(R.layout.list_item_template_photos_table, null);
        }
        ImageView ivPhoto = (ImageView) convertView.findViewById(R.id.photo_image);
        outer.imageLoader.displayImage((String) outer.photoList.getThumbnails().get(position), ivPhoto, outer.imageOptions);
        // reaching the last cell requests the next page
        if(position == outer.photoList.getThumbnails().size()-1){
            outer.loadNextPage();
        }
        return convertView;
    }
}
