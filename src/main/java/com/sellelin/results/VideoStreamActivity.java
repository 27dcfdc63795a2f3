/*
 * Playback starts in onCreate from the URL extra, and a separate thread runs the overlay delay
 * task. The progress bar's maximum is set only once the media is prepared. The progress timer
 * exists only between onResume and onPause.
 */
package com.sellelin.results;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.VideoView;

import java.util.Timer;

/*
 * Plays a video stream (extra "video_url", as VideoDisplay) with a progress bar in seconds that
 * VideoProgressTimerTask moves once a second, and an overlay that VideoStreamDelayTask fades out
 * five seconds after the start.
 */
public class VideoStreamActivity extends Activity {
	private static final String VIDEO_URL_EXTRA = "video_url";

	VideoView player;
	ProgressBar progressBar;
	View overlayView;
	Animation overlayAnimation;
	private Timer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_stream);

		player = (VideoView) findViewById(R.id.videoView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		overlayView = findViewById(R.id.progressBarLayout);
		overlayAnimation = AnimationUtils.loadAnimation(this, R.anim.disapearing);

		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// getDuration is in milliseconds, and integer division turns it into whole
				// seconds. For example, 95500 ms gives a maximum of 95.
				progressBar.setMax(mp.getDuration() / 1000);
			}
		});
		player.setVideoURI(Uri.parse(getIntent().getStringExtra(VIDEO_URL_EXTRA)));
		player.start();
		new Thread(new VideoStreamDelayTask(this)).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A cancelled java.util.Timer accepts no new tasks, so each resume needs a new Timer. The
		// first tick comes after 1000 ms and then one follows every 1000 ms.
		timer = new Timer();
		timer.schedule(new VideoProgressTimerTask(this), 1000, 1000);
	}

	@Override
	protected void onPause() {
		timer.cancel();
		super.onPause();
	}
}
