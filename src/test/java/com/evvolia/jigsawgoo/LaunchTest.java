package com.evvolia.jigsawgoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import java.lang.management.LockInfo;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The launch, the activity's messages, pause and shake, the title's exit dialog and the FPS line. */
public class LaunchTest extends GameHarness {

	/** Terms, then personal info; refusing either finishes; once agreed, no dialog. */
	@Test
	public void firstLaunchAsksBothConsentsAndLaterLaunchesSkipThem() {
		launch();
		dialogIs(R.string.agree_title).cancel();			// refuse the terms by cancel
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
		assertNull(activity.mView);

		launch();
		backOn(dialogIs(R.string.agree_title));			// refuse the terms by Back
		assertTrue(activity.isFinishing());

		launch();
		agree();
		dialogIs(R.string.agreeperon_title).cancel();		// terms agreed, personal info refused
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
		assertNull(activity.mView);

		launch();											// terms now skipped
		backOn(dialogIs(R.string.agreeperon_title));
		assertTrue(activity.isFinishing());

		launch();
		AlertDialog person = dialogIs(R.string.agreeperon_title);
		assertNull(activity.mView);
		agree();
		assertNotNull(activity.mView);
		assertFalse(activity.isFinishing());

		launch();											// both marker files exist now
		assertSame(person, ShadowAlertDialog.getLatestAlertDialog());
		assertNotNull(activity.mView);
	}

	AlertDialog dialogIs(int title) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals(activity.getString(title), shadowOf(d).getTitle().toString());
		return d;
	}

	static void backOn(AlertDialog d) {
		d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
		assertFalse(d.isShowing());
	}

	/** Message 100 opens the more-games page; 102..107 show and hide the banner. */
	@Test
	public void handlerOpensMoreGamesAndMovesTheBanner() {
		startGame();
		activity.mHandler.sendEmptyMessage(100);
		ShadowLooper.idleMainLooper();
		assertMoreGames(shadowOf(activity).getNextStartedActivity());
		for (int what = 102; what <= 107; what++) {
			boolean show = what == 102 || what == 104 || what == 107;
			activity.adview.setVisibility(show ? View.GONE : View.VISIBLE);
			activity.mHandler.sendEmptyMessage(what);
			ShadowLooper.idleMainLooper();
			assertEquals("message " + what, show ? View.VISIBLE : View.GONE, activity.adview.getVisibility());
		}
	}

	void assertMoreGames(Intent i) {
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(Uri.parse(activity.getString(R.string.more_games_url)), i.getData());
	}

	/** Back opens the exit dialog with the banner; No or Back closes it; MORE GAMES opens the page. */
	@Test
	public void exitDialogOnTheTitle() {
		startGame();
		openExitDialog();
		float[] no = {view.m_DlgSprite.x + 266, view.m_DlgSprite.y - 80};
		tap(no[0], no[1]);
		waitFor("No to close it", () -> !view.m_bDestory && activity.adview.getVisibility() == View.GONE);

		openExitDialog();
		back();
		waitFor("Back to close it", () -> !view.m_bDestory && activity.adview.getVisibility() == View.GONE);

		openExitDialog();
		tap(240, view.m_DlgSprite.y);						// the MORE GAMES banner
		waitFor("the more-games page", () -> shadowOf(activity).peekNextStartedActivity() != null);
		assertMoreGames(shadowOf(activity).getNextStartedActivity());
	}

	void openExitDialog() {
		back();
		waitFor("the exit dialog and banner", () -> view.m_bDestory && activity.adview.getVisibility() == View.VISIBLE);
	}

	/**
	 * A shake scatters the pieces of a new game (a reading at rest does not), and a pause
	 * of the activity halts the loop's logic and is left out of the play time.
	 */
	@Test
	public void shakeScattersAndPauseIsNotPlayTime() throws Exception {
		startGame();
		toChooser();
		int pic = 0;
		while (MainView.m_nGameTime[pic] != 0)
			pic++;
		float[] p = thumb(pic);
		tap(p[0], p[1]);
		waitFor("a new game", () -> MainView.m_nState == 11 && view.m_nGameState == 0);

		SensorManager sm = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor acc = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		synchronized (MainView.m_holder) {
			shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[] {0, 0, 9.8f}).build());
			assertFalse("at rest", view.m_bShaking);
			shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[] {20, 5, 9.8f}).build());
			assertTrue("shaken", view.m_bShaking);
		}
		waitFor("the play", () -> view.m_nGameState == 2);

		controller.pause();
		int cnt;
		synchronized (MainView.m_holder) {
			cnt = view.m_nTimeCnt;
		}
		oneLoopRound();
		synchronized (MainView.m_holder) {			// taken once the loop's round has let go
			assertEquals("no ticks while paused", cnt, view.m_nTimeCnt);
			// A minute passes, all of it paused: move the recorded times back by it.
			JigsawGalaxyFree.g_PauseStart -= 60000;
			view.m_lStartTime -= 60000;
		}
		controller.resume();
		waitFor("the pause to be taken", () -> JigsawGalaxyFree.g_PauseTime == 0 && view.m_nTimeCnt != cnt);
		synchronized (MainView.m_holder) {
			assertTrue(System.currentTimeMillis() - view.m_lStartTime - view.m_lPauseTime < 30000);
		}
	}

	/**
	 * Holds the loop's lock till the loop thread waits for it, then waits till the loop has been
	 * through its locked part: m_lTime holds the round's start until the round ends.
	 */
	void oneLoopRound() throws Exception {
		Field f = MainView.class.getDeclaredField("m_thread");
		f.setAccessible(true);
		long loop = ((Thread) f.get(null)).getId(), start;
		synchronized (MainView.m_holder) {
			long end = System.currentTimeMillis() + 30000;
			while (!waitsForLock(loop))
				assertTrue("the loop to wait for its lock", System.currentTimeMillis() < end);
			start = MainView.m_lTime;
		}
		waitFor("the loop's round", () -> MainView.m_lTime != start);
	}

	static boolean waitsForLock(long thread) {
		LockInfo l = ManagementFactory.getThreadMXBean().getThreadInfo(thread).getLockInfo();
		return l != null && l.getIdentityHashCode() == System.identityHashCode(MainView.m_holder);
	}

	/** A DEBUG build measures the frame rate and draws the FPS line at the top left. */
	@Test
	public void debugBuildDrawsTheFpsLine() {
		assertTrue(BuildConfig.DEBUG);
		startGame();
		waitFor("a frame rate", () -> view.frameRate_ > 0);
		synchronized (MainView.m_holder) {
			int text = bright(0), beside = bright(100);
			assertTrue("FPS text pixels: " + text, text > 30 && beside == 0);
		}
	}

	/** Near-white pixels of the back buffer in the 80x18 box at (x0, 0). */
	int bright(int x0) {
		int n = 0;
		for (int y = 0; y < 18; y++)
			for (int x = x0; x < x0 + 80; x++)
				if ((view.m_BackBuffer.getPixel(x, y) & 0xC0C0C0) == 0xC0C0C0)
					n++;
		return n;
	}
}
