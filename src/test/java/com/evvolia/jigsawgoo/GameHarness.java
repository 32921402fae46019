package com.evvolia.jigsawgoo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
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

	/**
	 * The window's surface as a device hands it out: lockCanvas gives a canvas (Robolectric's fake
	 * gives null, which would end each tick in run's catch before its frame sleep, so the loop
	 * would spin on the lock without pause).
	 */
	static class Surface extends ShadowSurfaceView.FakeSurfaceHolder {
		final Canvas screen = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return screen;
		}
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
		MainView.m_holder = new Surface();
		for (SurfaceHolder.Callback cb : shadow.getFakeSurfaceHolder().getCallbacks())
			cb.surfaceCreated(MainView.m_holder);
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

	/** One finger: down at the first point, through the next ones, up at the last. */
	void slide(float... p) {
		touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
		for (int i = 2; i < p.length; i += 2) {
			touch(MotionEvent.ACTION_MOVE, p[i], p[i + 1]);
			waitFor("the move", () -> view.m_fTmpTouchX == view.m_fTouchX && view.m_fTmpTouchY == view.m_fTouchY);
		}
		touch(MotionEvent.ACTION_UP, p[p.length - 2], p[p.length - 1]);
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

	/** Drags pieces onto their slots (tray pieces only when on screen) until keep are left. */
	void solve(int keep) {
		float[][] slot = CPicInfo.LOC_PIS_INFO[MainView.m_byPisCount[MainView.m_bCapureFlag ? 0 : view.m_nSelPicture]];
		for (int n = 0;; n++) {
			if (n > 1000)
				fail("the puzzle did not get solved");
			rest();
			int pick = -1, left = 0;
			boolean right = false;
			synchronized (MainView.m_holder) {
				for (int i = 0; i < view.m_nPlayMaxPisCnt; i++) {
					MainView.sprite s = view.m_pisSprite[i];
					if (s.state == 2 || s.state == 0 && s.x >= 20 && s.x <= 460)
						pick = i;
					if (s.state != 1)
						left++;
					right |= s.state == 0 && s.x > 460;
				}
			}
			if (left == keep)
				break;
			if (pick >= 0)
				put(pick, slot[pick][0], slot[pick][1]);
			else if (right)
				slide(385, 715, 345, 715, 305, 715, 265, 715);
			else
				slide(95, 715, 135, 715, 175, 715, 215, 715);
		}
	}
	/** Drags piece i by its centre: up off its place first, then to (x, y), and lets it settle. */
	void put(int i, float x, float y) {
		float x0, y0;
		synchronized (MainView.m_holder) {
			x0 = view.m_pisSprite[i].x;
			y0 = view.m_pisSprite[i].y;
		}
		slide(x0, y0, x0, y0 - 30, x, y);
		rest();
	}
	void rest() {
		waitFor("the pieces to rest", () -> {
			for (int i = 0; i < view.m_nPlayMaxPisCnt; i++)
				if (view.m_pisSprite[i].bMove)
					return false;
			return true;
		});
	}
	int saved(int pic) throws IOException {
		byte[] b = new byte[MainView.GAME_INFO_SIZE];
		try (FileInputStream in = RuntimeEnvironment.getApplication().openFileInput(MainView.SAVE_FILE_NAME)) {
			in.read(b);
		}
		return MainView.con_makeint(b[2 + pic * 4], b[3 + pic * 4], b[4 + pic * 4], b[5 + pic * 4]);
	}

	/** Writes mobi_Jigsaw.sav before launch as the game writes it: pairs of painting, best time. */
	static void save(int sound, int vib, int... pictureAndMs) throws IOException {
		byte[] bt = new byte[MainView.GAME_INFO_SIZE];
		bt[0] = (byte) sound;
		bt[1] = (byte) vib;
		for (int i = 0; i < pictureAndMs.length; i += 2)
			System.arraycopy(MainView.con_tobyte(pictureAndMs[i + 1]), 0, bt, 2 + 4 * pictureAndMs[i], 4);
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput(MainView.SAVE_FILE_NAME, 0)) {
			out.write(bt);
		}
	}
}
