/*
 * Drives the game through GameHarness to the title and the picture chooser, then checks MainView's
 * fields and the pixels of its back buffer. Each test taps, slides or presses Back, waits with
 * waitFor until the game loop has reacted, and reads MainView only inside a block synchronized on
 * MainView.m_holder, so a tick is never seen half done. The helpers drawn, clearMarkOn, labelOn
 * and textOn compare regions of m_BackBuffer with the source bitmaps or colour thresholds.
 * tapDialog and openDialog depend on the chooser having opened a painting's dialog first.
 */
package com.evvolia.jigsawgoo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The title, the picture chooser and what its buttons open. */
public class ChooserTest extends GameHarness {

	@Test
	public void titleDoorsOpenOverTurningWheelsAndBackFromChooserSkipsThem() {
		startGame();
		waitFor("the doors to open", () -> view.m_bRoundWheelStart == 3);
		int[] angles;
		synchronized (MainView.m_holder) {
			// Positions are compared with a delta of 0, so any change to how far the doors open
			// fails here.
			assertEquals(-214.5f, view.m_INT_DoorTopSprite.y, 0f);
			assertEquals(1021.5f, view.m_INT_DoorBtmSprite.y, 0f);
			assertTrue(view.m_sndPlay != null && view.m_sndPlay.isPlaying() && view.m_sndPlay.isLooping());
			// The array is cloned because the loop updates m_nWheelAngle in place; a kept
			// reference would always equal itself.
			angles = view.m_nWheelAngle.clone();
		}
		// One more tick of m_nTimeCnt is enough for at least one wheel angle to change.
		ticks(1);
		synchronized (MainView.m_holder) {
			assertFalse(Arrays.equals(angles, view.m_nWheelAngle));
		}
		// Back from the chooser returns to state 1 with m_bFirstTitle cleared and
		// m_bRoundWheelStart still 3, so the door opening is not played again.
		toChooser();
		back();
		synchronized (MainView.m_holder) {
			assertEquals(1, MainView.m_nState);
			assertFalse(view.m_bFirstTitle);
			assertEquals(3, view.m_bRoundWheelStart);
		}
		waitFor("the title music again", () -> view.m_sndPlay != null && view.m_sndPlay.isPlaying());
	}

	@Test
	public void chooserSwipesPagesAndShowsClearMarksLabelsAndBanner() throws IOException {
		// Sound and vibration on, painting 4 with a best time of 60000 ms; every other painting
		// stays 0.
		save(1, 1, 4, 60000);
		startGame();
		// The banner is hidden on the title and only becomes visible once the chooser is shown.
		assertEquals(View.GONE, activity.adview.getVisibility());
		toChooser();
		waitFor("the banner", () -> activity.adview.getVisibility() == View.VISIBLE);
		synchronized (MainView.m_holder) {
			assertTrue("clear mark on the solved painting", clearMarkOn(4));
			assertFalse("no clear mark on an unsolved one", clearMarkOn(3));
			assertTrue("20", labelOn(0, 0));
			assertTrue("48", labelOn(6, 1));
		}
		// A 25-pixel drag to the left turns to the next page; the drag from 200 to 225 below turns
		// back.
		slide(300, 400, 275, 400);
		waitFor("page 2", () -> view.m_byMainState == 2 && view.m_nMainPage == 1);
		synchronized (MainView.m_holder) {
			assertTrue("80", labelOn(12, 2));
		}
		slide(200, 400, 225, 400);
		waitFor("page 1", () -> view.m_byMainState == 2 && view.m_nMainPage == 0);
	}

	@Test
	public void soundAndVibrationButtonsToggleAndAreRestoredAtTheNextStart() throws IOException {
		startGame();
		toChooser();
		Vibrator vibrator = activity.getSystemService(Vibrator.class);
		tap(81, 106);
		tap(142, 106);
		synchronized (MainView.m_holder) {
			assertEquals(0, view.m_bySoundOn);
			assertEquals(0, view.m_byVibOn);
		}
		// Switching vibration off does not vibrate, while switching it back on vibrates for 100
		// ms.
		assertEquals(0, shadowOf(vibrator).getMilliseconds());
		tap(142, 106);
		synchronized (MainView.m_holder) {
			assertEquals(1, view.m_byVibOn);
		}
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
		// The save file starts with the sound flag, then the vibration flag: sound 0, vibration 1.
		byte[] saved = Files.readAllBytes(new File(activity.getFilesDir(), "mobi_Jigsaw.sav").toPath());
		assertArrayEquals(new byte[] {0, 1}, Arrays.copyOf(saved, 2));

		// The surface is destroyed first so that the game loop thread ends before the activity
		// goes.
		view.surfaceDestroyed(MainView.m_holder);
		controller.pause().stop().destroy();
		startGame();
		waitFor("the doors to open", () -> view.m_bRoundWheelStart == 3);
		synchronized (MainView.m_holder) {
			assertEquals(0, view.m_bySoundOn);
			assertEquals(1, view.m_byVibOn);
			assertNull("no title music with sound off", view.m_sndPlay);
		}
	}

	@Test
	public void helpOpensAndClosesByItsXAndByBack() {
		startGame();
		toChooser();
		tap(399, 106);
		waitFor("the help dialog", () -> view.m_byMainState == 10);
		float x, y;
		synchronized (MainView.m_holder) {
			x = view.m_MAIN_HelpDlgSprite.x;
			y = view.m_MAIN_HelpDlgSprite.y;
			assertEquals(180f, y, 0f);
		}
		// The X sits 287 right and 43 down from the dialog sprite's position; once closed, the
		// sprite slides above the screen (y below 0).
		tap(x + 287, y + 43);
		waitFor("the help closed by X", () -> view.m_byMainState == 0 && view.m_MAIN_HelpDlgSprite.y < 0);
		tap(399, 106);
		waitFor("the help dialog", () -> view.m_byMainState == 10);
		back();
		waitFor("the help closed by Back", () -> view.m_byMainState == 0 && view.m_MAIN_HelpDlgSprite.y < 0);
	}

	@Test
	public void solvedPaintingDialogShowsBestTimeAndOpensStartViewAndX() throws IOException {
		save(1, 1, 4, 754000); // 12:34
		startGame();
		toChooser();
		float[] t3 = thumb(3), t4 = thumb(4);
		// A tap needs its down and up on the same thumbnail.
		touch(MotionEvent.ACTION_DOWN, t3[0], t3[1]);
		// Down and up on different thumbnails open nothing: the state stays 0 on chooser screen 2.
		touch(MotionEvent.ACTION_UP, t4[0], t4[1]);
		synchronized (MainView.m_holder) {
			assertEquals(0, view.m_byMainState);
			assertEquals(2, MainView.m_nState);
		}
		openDialog(t4);
		synchronized (MainView.m_holder) {
			MainView.sprite num = view.m_DlgList.get(4);
			// Digit d is read 9 px wide from x = d * 9 of the strip; for 12:34, digit 1 comes from
			// x 9 and is drawn at num.x, and digit 4 from x 36 at num.x + 35.
			int[] dx = {0, 9, 26, 35};
			for (int d = 0; d < 4; d++)
				assertTrue("digit " + (d + 1), drawn(num.bm, (d + 1) * 9, 0, 9, 12, num.x + dx[d], num.y));
		}
		tapDialog(3);
		waitFor("X to close the dialog", () -> view.m_byMainState == 0);

		openDialog(t4);
		tapDialog(2);
		waitFor("the big picture", () -> view.m_byMainState == 8);
		synchronized (MainView.m_holder) {
			// The painter image is found by adding the painting index to artist00's resource id.
			Bitmap painter = BitmapFactory.decodeResource(activity.getResources(), R.drawable.artist00 + 4);
			assertTrue("painter image", drawn(painter, 0, 0, 120, 130, 40, 659));
			// Painting 4's title holds a '|': two title lines, then the painter line.
			for (int line = 0; line < 4; line++)
				assertEquals("text line " + line, line < 3, textOn(675 + 20 * line));
		}
		// back() returns only after the timer has taken the key, so the state can be read at once.
		back();
		synchronized (MainView.m_holder) {
			assertEquals(0, view.m_byMainState);
		}

		openDialog(t4);
		// START opens painting 4 as the game, state 11, with 20 pieces.
		tapDialog(1);
		waitFor("the game", () -> MainView.m_nState == 11);
		synchronized (MainView.m_holder) {
			assertEquals(4, view.m_nSelPicture);
			assertEquals(20, view.m_nPlayMaxPisCnt);
		}
	}

	@Test
	public void moreButtonOpensTheMoreGamesPage() {
		startGame();
		toChooser();
		// The page is opened through the activity's startActivity, so the shadow records its
		// intent.
		tap(430, 760);
		waitFor("the more-games page", () -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse(activity.getString(R.string.more_games_url)), intent.getData());
	}


	void openDialog(float[] t) {
		tap(t[0], t[1]);
		waitFor("the painting's dialog", () -> view.m_byMainState == 5);
	}

	/** Taps inside dialog sprite i (1 START, 2 VIEW, 3 X). */
	void tapDialog(int i) {
		float x, y;
		synchronized (MainView.m_holder) {
			MainView.sprite b = view.m_DlgList.get(i);
			// The tap lands 20 px in from the sprite's x and y.
			x = b.x + 20;
			y = b.y + 20;
		}
		tap(x, y);
	}

	/** True when the back buffer holds src's w x h region at (sx, sy), drawn at (dx, dy). */
	boolean drawn(Bitmap src, int sx, int sy, int w, int h, float dx, float dy) {
		// Pixels must match exactly in ARGB, so any scaling or blending of the drawn image fails.
		int[] a = new int[w * h], b = new int[w * h];
		src.getPixels(a, 0, w, sx, sy, w, h);
		// The destination is truncated to whole pixels; labelOn's sp.y + 41.5f loses its half
		// pixel.
		view.m_BackBuffer.getPixels(b, 0, w, (int) dx, (int) dy, w, h);
		return Arrays.equals(a, b);
	}

	/** The centre of thumbnail i's clear mark shows one of the mark's five frames. */
	boolean clearMarkOn(int i) {
		MainView.sprite sp = view.m_SpriteList.get(i);
		// Thumbnail sprites are centred on x and y, so this samples 5 px inside the thumbnail's
		// top-left corner.
		int px = view.m_BackBuffer.getPixel((int) (sp.x - sp.w / 2 + 5), (int) (sp.y - sp.h / 2 + 5));
		// The mark image holds five 46-pixel frames side by side, each compared at its centre (f *
		// 46 + 23, 23).
		for (int f = 0; f < 5; f++)
			if (view.m_MAIN_ClearMarkImg.getPixel(f * 46 + 23, 23) == px)
				return true;
		return false;
	}

	boolean labelOn(int i, int type) {
		MainView.sprite sp = view.m_SpriteList.get(i);
		// Label image type, 100 x 25, drawn 52 px left of the thumbnail's centre and 41.5 px below
		// it.
		return drawn(view.m_MAIN_PisType[type], 0, 0, 100, 25, sp.x - 52, sp.y + 41.5f);
	}

	/** Light text pixels on the dark board in the line whose baseline is y. */
	boolean textOn(int y) {
		// Scans the 16 rows from 12 above the baseline to 3 below, across x 170 to 469; a red
		// channel above 150 counts as text.
		for (int j = y - 12; j <= y + 3; j++)
			for (int x = 170; x < 470; x++)
				if (Color.red(view.m_BackBuffer.getPixel(x, j)) > 150)
					return true;
		return false;
	}
}
