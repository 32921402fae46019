package com.evvolia.jigsawgoo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Starts the game as a player would: JigsawGalaxyFree under Robolectric, both consents agreed,
 * the surface created as the window would create it (MainView's game loop then runs on its own
 * thread), touches in screen coordinates and Back as a key. Everything the test reads or sends
 * goes under MainView's holder lock, which the loop holds for each tick.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public abstract class GameHarness {
	ActivityController<JigsawGalaxyFree> controller;
	JigsawGalaxyFree activity;
	MainView view;

	@Before
	public void freshProcess() {
		// A new process starts with these statics as the class declares them.
		MainView.m_nState = -1;
		MainView.m_JS_CaPictureImg = null;
		MainView.m_bCapureFlag = false;
		MainView.m_bCaReleaseFlag = false;
		MainView.m_bCapure = true;
		MainView.m_bCall = false;
		JigsawGalaxyFree.g_PauseTime = 0;
		JigsawGalaxyFree.g_PauseStart = 0;
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	@After
	public void stopLoop() {
		if (view != null && MainView.m_Run)
			view.surfaceDestroyed(MainView.m_holder);
	}

	/** Builds the activity; the consent dialogs, if any, are left open. */
	JigsawGalaxyFree launch() {
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		controller = Robolectric.buildActivity(JigsawGalaxyFree.class).setup();
		activity = controller.get();
		return activity;
	}

	/** Presses the positive button of the dialog on top, as the player agrees. */
	static void agree() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Launches, agrees to both consents and runs the game loop to the title screen. */
	MainView startGame() {
		launch();
		if (activity.mView == null) {
			agree();
			agree();
		}
		ShadowLooper.idleMainLooper();
		view = activity.mView;
		ShadowSurfaceView shadow = Shadow.extract(view);
		SurfaceHolder holder = shadow.getFakeSurfaceHolder();
		for (SurfaceHolder.Callback cb : shadow.getFakeSurfaceHolder().getCallbacks())
			cb.surfaceCreated(holder);
		waitFor("the title", () -> MainView.m_nState == 1 && view.m_nTimeCnt > 0);
		return view;
	}

	/** Waits, idling the main looper, until the game loop has made cond true. */
	void waitFor(String what, BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			synchronized (MainView.m_holder) {
				if (cond.getAsBoolean())
					return;
			}
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out waiting for " + what);
	}

	/** Lets the loop run n more ticks of a state that counts m_nTimeCnt. */
	void ticks(int n) {
		int[] start = new int[1];
		synchronized (MainView.m_holder) {
			start[0] = view.m_nTimeCnt;
		}
		waitFor(n + " ticks", () -> view.m_nTimeCnt >= start[0] + n || view.m_nTimeCnt < start[0]);
	}

	/** Sends one touch at (x, y) of the 480x800 play space, in screen pixels. */
	void touch(int action, float x, float y) {
		synchronized (MainView.m_holder) {
			MotionEvent e = MotionEvent.obtain(0, 0, action, x * view.W_SCALE, y * view.H_SCALE, 0);
			view.dispatchTouchEvent(e);
			e.recycle();
		}
		waitFor("the touch", () -> view.m_touchFlag == 0 || view.m_touchFlag == 2);
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Puts a finger down, moves it in steps of 10 px to (x1, y1), and lifts it there. */
	void drag(float x0, float y0, float x1, float y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		int steps = (int) Math.max(1, Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0)) / 10);
		for (int i = 1; i <= steps; i++) {
			float x = x0 + (x1 - x0) * i / steps;
			float y = y0 + (y1 - y0) * i / steps;
			touch(MotionEvent.ACTION_MOVE, x, y);
			waitFor("the move", () -> view.m_fTmpTouchX == view.m_fTouchX && view.m_fTmpTouchY == view.m_fTouchY);
		}
		touch(MotionEvent.ACTION_UP, x1, y1);
	}

	/** Presses Back as a key and waits until the timer has taken it. */
	void back() {
		synchronized (MainView.m_holder) {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
		waitFor("Back to be taken", () -> !view.m_bBackPressed);
	}

	/** From the title, taps once the doors are open: the picture chooser. */
	void toChooser() {
		waitFor("the doors to open", () -> view.m_bRoundWheelStart == 3);
		tap(240, 400);
		waitFor("the chooser", () -> MainView.m_nState == 2);
	}

	/** Centre of thumbnail i (0..23) on its page. */
	float[] thumb(int i) {
		MainView.sprite sp = view.m_SpriteList.get(i);
		return new float[] {sp.x, sp.y};
	}
}
