/*
 * Plays the video named by the "url" intent extra full screen, with a skip image placed over it.
 * The activity closes when playback completes or when the image is tapped. The overridden finish()
 * stops playback, clears the static instance and nulls the view before closing, and the tap
 * handler checks that view so finish() is not run a second time.
 */
package com.alsalin.games.worldship;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.alsalin.games.worldship.uc.R;

public class VideoActivity extends Activity implements OnCompletionListener {

	/**
	 * Non-null only from onCreate until finish().
	 */
	public static VideoActivity instance = null;
	private VideoView view = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		view = new VideoView(this);
		view.setOnCompletionListener(this);
		// getExtras() returns null when the intent carries no extras, and this line then throws
		// NullPointerException.
		String url = getIntent().getExtras().getString("url");
		view.setVideoURI(Uri.parse(url));

		getIntent().getExtras().getString("skip");
		
		view.start();

		RelativeLayout layout = new RelativeLayout(getBaseContext());
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		ImageView iv = new ImageView(getBaseContext());
		iv.setImageDrawable(getResources().getDrawable(R.raw.skip_btn));
		iv.setClickable(true);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View skipButton) {
				// A second tap finds the screen already closing, with view null.
				if (view != null) {
					finish();
				}
			}
		});
		iv.setScaleX(0.6f);
		iv.setScaleY(0.6f);
		iv.setX(-10);
		iv.setY(-10);

		// The video is added first so the skip image added after it is drawn on top.
		layout.addView(view);
		layout.addView(iv, param);

		// 放置在Activity Layout上
		setContentView(layout);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		finish();
	}

	/**
	 * Playback is stopped before super.finish(). Nulling the view is what the tap handler checks,
	 * so a second call through the skip image is ignored.
	 */
	public void finish() {
		instance = null;
		view.stopPlayback();
		view.clearFocus();
		view = null;
		super.finish();
	}

	public void onDestroy() {
		super.onDestroy();
	}
}
