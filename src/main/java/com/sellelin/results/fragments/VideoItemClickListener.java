/*
 * Starts the VideoDisplay activity for the clicked row and passes that row's ResultSection URL
 * under "video_url". The click position indexes outer.videoList rows directly, the same positions
 * the adapter binds.
 */
package com.sellelin.results.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.sellelin.results.VideoDisplay;
import com.sellelin.results.entity.ResultSection;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final VideosFragment outer;

    VideoItemClickListener(VideosFragment outer){
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Bundle bundle = new Bundle();
        final String type = ((ResultSection)outer.videoList.getRows().get(position)).getUrl();
        bundle.putString("video_url", type);
        Intent intent = new Intent(outer.getActivity(), VideoDisplay.class);
        intent.putExtras(bundle);
        outer.startActivity(intent);
    }
}
