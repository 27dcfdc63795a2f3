/*
 * Each call reads rows straight from the fragment's newsData, so the fragment must call
 * notifyDataSetChanged after it replaces or appends data. Row views are reused, each with a
 * VideoViewHolder kept in its tag.
 */
package com.sellelin.results.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sellelin.results.R;
import com.sellelin.results.entity.NewsListItem;
import com.sellelin.results.util.DateFormatter;

import java.util.Calendar;

/**
 * Rows of the news list: title, publication date and preview photo; showing the last row asks the
 * fragment for the next page.
 */
public class NewsAdapter extends BaseAdapter {
    final NewsListFragment outer;

    public NewsAdapter(NewsListFragment outer) {
        this.outer = outer;
    }

    @Override
    public int getCount() {
        return outer.newsData.getItems().size();
    }

    @Override
    public Object getItem(int position) {
        return outer.newsData.getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(outer.getActivity()).inflate(R.layout.list_item_template_news_table, null);
            // The holder is created once per inflated view and stored in its tag, so a recycled
            // view reuses it.
            convertView.setTag(new VideoViewHolder(convertView));
        }
        VideoViewHolder holder = (VideoViewHolder) convertView.getTag();
        NewsListItem item = outer.newsData.getItems().get(position);
        holder.description.setText(item.title);
        Calendar published = DateFormatter.parseIsoDateTime(item.published);
        // When parsing gives null, the raw published string is shown instead of a formatted day
        // and month.
        holder.category.setText(published != null ? DateFormatter.formatDayMonth(outer.getActivity(), published) : item.published);
        outer.imageLoader.displayImage(item.previewPhotoUrl, holder.photo, outer.imageOptions);
        // Binding the last row asks for the next page. loadNextPage checks hasMore first, so
        // nothing is loaded at the end of the list.
        if (position == getCount() - 1) {
            outer.loadNextPage();
        }
        return convertView;
    }
}
