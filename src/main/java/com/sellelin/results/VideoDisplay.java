/*
 * Plays a video from a URL carried in the launching intent. createIntent puts the URL in as an
 * extra, and onCreate parses it and hands it to a VideoView.
 */
package com.sellelin.results;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

public class VideoDisplay extends Activity {
    private static final String VIDEO_URL_EXTRA = "video_url";
    public static Intent createIntent(Context context, String url) {
        Intent mIntent = new Intent(context, VideoDisplay.class);
        mIntent.putExtra(VIDEO_URL_EXTRA, url);
        return mIntent;
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_display);

        // Uri.parse throws on a null string, so the intent must carry the video_url extra.
        final Uri mVideoUri = Uri.parse(getIntent().getStringExtra(VIDEO_URL_EXTRA));
        final VideoView mVideoView = (VideoView) findViewById(R.id.videoView);
        mVideoView.setVideoURI(mVideoUri);
        // With no media controller, no on-screen playback controls are shown.
        mVideoView.setMediaController(null);
        mVideoView.requestFocus();
        // If the video is not ready yet, VideoView begins playback once it has been prepared.
        mVideoView.start();
	}

}
