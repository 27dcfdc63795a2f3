/*
 * Opens the image viewer at the clicked grid position through PhotosFragment.openImageViewer; the
 * row id is ignored.
 */
package com.sellelin.results.fragments;

import android.view.View;
import android.widget.AdapterView;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final PhotosFragment outer;

    PhotoItemClickListener(PhotosFragment outer){
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        outer.openImageViewer(i);
    }
}
