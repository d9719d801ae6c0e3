/*
 * Plays the bundled company_logo video full screen as a splash, then opens
 * LightningFighterActivity and finishes itself so back does not return here. Playback starts from
 * onPrepared. The hand-over happens on the first of a touch, the end of the video or a playback
 * error. onPause and onResume carry the video position across an interruption through
 * mPositionWhenPaused.
 */
package com.calvora.android;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import com.calvora.lf.duoku.R;

public class COCOLogoActivity extends Activity {
	VideoView mVideoView;
	private Uri mUri;
	/**
	 * -1 means no saved position; onResume seeks only for values of 0 or more and then resets the
	 * field to -1.
	 */
	private int mPositionWhenPaused = -1;
	/**
	 * Set only in onCompletion, so onResume restarts playback only after the video has ended.
	 * Before that, onPrepared starts playback.
	 */
	boolean isPrepared = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.cocolog);
		mVideoView = (VideoView) findViewById(R.id.v_logo);
		mUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.company_logo);
		mVideoView.setVideoURI(mUri);
		mVideoView.setFocusable(true);
		mVideoView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Log.e("LF2_DEBUG", "onTouch...");
				Intent it = new Intent(COCOLogoActivity.this, LightningFighterActivity.class);
				startActivity(it);
				finish();
				// Returning false leaves the touch unconsumed by this listener.
				return false;
			}
		});
		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				Log.e("LF2_DEBUG", "onCompletion...");
				isPrepared = true;
				Intent it = new Intent(COCOLogoActivity.this, LightningFighterActivity.class);
				startActivity(it);
				finish();
			}
		});
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) {
				Log.e("LF2_DEBUG", "onPrepared...");
				if (!mVideoView.isPlaying()) {
					mVideoView.start();
				}
			}
		});
		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Log.e("LF2_DEBUG", "onError...");
				Log.e("LF2_DEBUG", "what = " + what + ", extra = " + extra);
				Intent it = new Intent(COCOLogoActivity.this, LightningFighterActivity.class);
				startActivity(it);
				finish();
				// Returning true marks the error handled. VideoView then shows no error dialog of
				// its own, and onCompletion is not called.
				return true;
			}
		});
	}

	@Override
	protected void onPause() {
		// The position is read before pausing so that onResume can seek back to it.
		mPositionWhenPaused = mVideoView.getCurrentPosition();
		mVideoView.pause();
		super.onPause();
	}
	@Override
	protected void onResume() {
		Log.e("LF2_DEBUG", "onResume...");
		if (mPositionWhenPaused >= 0) {
			mVideoView.seekTo(mPositionWhenPaused);
			Log.e("LF2_DEBUG", "onResume mPositionWhenPaused = " + mPositionWhenPaused);
			mPositionWhenPaused = -1;
		}
		if (isPrepared) {
			mVideoView.start();
		}
		super.onResume();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
}
