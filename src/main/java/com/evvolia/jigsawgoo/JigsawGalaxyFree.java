package com.evvolia.jigsawgoo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The launcher activity. It asks for the terms of use and the personal-info consent, then shows
 * MainView with the ad banner over its bottom edge, and carries MainView's messages, activity
 * results, pauses and shakes.
 */
public class JigsawGalaxyFree extends Activity implements SensorEventListener {
	public static int g_nCamera = 0;		// cameras on the device
	public static long g_PauseTime = 0;		// ms the activity last spent paused
	public static long g_PauseStart = 0;	// when it was last paused

	public float screenwidth;
	public float screenheight;

	/**
	 * Stand-in for the ad banner: a plain view that only shows and hides. No ad service is
	 * rebuilt.
	 */
	public View adview = null;

	public MainView mView = null;
	SensorManager mSensorManager = null;

	/**
	 * 100 opens the more-games page; 102, 104 and 107 show the banner; 103, 105 and 106 hide it.
	 */
	public Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_games_url))));
				break;
			case 102:
			case 104:
			case 107:
				adview.setVisibility(View.VISIBLE);
				break;
			case 103:
			case 105:
			case 106:
				adview.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		g_nCamera = Camera.getNumberOfCameras();
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		// The game starts only once both consents are given; refusing either closes it.
		AgreedUseInfo.openAgreedDialog(this, new AgreedUseInfo.AgreedCallback() {
			@Override
			public void callbackAgreed(boolean isAgreed) {
				if (!isAgreed) {
					finish();
					return;
				}
				AgreedPersonInfo.openAgreedDialog(JigsawGalaxyFree.this, new AgreedPersonInfo.AgreedCallback() {
					@Override
					public void callbackAgreed(boolean isAgreed) {
						if (isAgreed)
							startGame();
						else
							finish();
					}
				});
			}
		});
	}

	void startGame() {
		TextView banner = new TextView(this);
		banner.setText("AD");
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.WHITE);
		banner.setBackgroundColor(Color.DKGRAY);
		banner.setPadding(0, 16, 0, 16);
		banner.setVisibility(View.GONE);	// the title opens without it
		adview = banner;

		mView = new MainView(this);
		FrameLayout layout = new FrameLayout(this);
		layout.addView(mView);
		layout.addView(adview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		setContentView(layout);
		mView.requestFocus();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
		if (mView != null) {
			if (g_PauseStart > 0)
				g_PauseTime = System.currentTimeMillis() - g_PauseStart;
			MainView.m_bCall = false;
			mView.sound_OnProc();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mSensorManager.unregisterListener(this);
		if (mView != null) {
			MainView.m_bCall = true;
			g_PauseStart = System.currentTimeMillis();
			mView.snd_mediaStop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mView != null) {
			mView.release_resource(MainView.m_nState);
			mView.release_sound();
		}
	}

	/**
	 * 1004 is CameraCapture's request, answered by PicView; 1000 the image picker, whose every
	 * result goes to loadImageProc (its failure path lets the player pick again).
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1004) {
			if (resultCode == RESULT_OK && mView.existFile(MainView.m_strCaPicture))
				mView.cameraProc();
		} else if (requestCode == 1000) {
			mView.loadImageProc(data);
		}
	}

	/**
	 * Only a shake, an acceleration well above gravity, reaches MainView.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		if (mView != null && Math.sqrt(x * x + y * y + z * z) > SensorManager.GRAVITY_EARTH * 1.5f)
			mView.onSensorChanged(event);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
