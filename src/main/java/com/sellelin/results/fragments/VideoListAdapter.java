/*
 * List adapter over VideosFragment's videoList rows, read on every call so a replaced list is
 * seen. Each row shows the section title, hides the category view and loads the preview whose key
 * equals the size name for the screen density. Binding the last row triggers the fragment's
 * next-page load.
 */
package com.sellelin.results.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sellelin.results.R;
import com.sellelin.results.entity.KeyValueItem;
import com.sellelin.results.entity.ResultSection;
import com.sellelin.results.util.ResultFormatter;

import java.util.List;

class VideoListAdapter extends BaseAdapter {
    final VideosFragment outer;

    VideoListAdapter(VideosFragment outer){
        this.outer = outer;
    }

    @Override
    public int getCount() {
        return outer.videoList.getRows().size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are reached through outer.videoList, not through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder holder;
        if(convertView == null) {
            convertView = LayoutInflater.from(outer.getActivity()).inflate(R.layout.list_item_template_videos_table, null);
            // The holder is created once per inflated row and kept in its tag, so recycled rows
            // skip the findViewById lookups.
            convertView.setTag(new VideoViewHolder(convertView));
        }
        holder = (VideoViewHolder) convertView.getTag();
        ResultSection section = (ResultSection) outer.videoList.getRows().get(position);
        holder.description.setText(section.getTitle());
        holder.category.setVisibility(View.GONE);
        List<KeyValueItem> imagesList = section.getImages();
        // pick the preview whose size matches the screen density
        String sizeName = ResultFormatter.getSizeForDensity(outer.getActivity());
        // The first image with a matching key wins; if no key matches, no image load starts for
        // this row.
        for(KeyValueItem kv: imagesList){
            if(kv.getKey().contentEquals(sizeName)) {
                outer.imageLoader.displayImage(kv.getValue(), holder.photo, outer.imageOptions);
                break;
            }
        }
        // reaching the last row requests the next page
        if(position == getCount()-1){
            outer.loadNextPage();
        }
        return convertView;
    }
}
