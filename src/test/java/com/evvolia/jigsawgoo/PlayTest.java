package com.evvolia.jigsawgoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Playing a painting to the end, and pausing or cancelling a game. */
public class PlayTest extends GameHarness {

	@Test
	public void twentyPiecesDropRulesAlarmEndAndRecord() throws IOException {
		startGame();
		toChooser();
		begin(0);
		scatter();
		float[][] slot = CPicInfo.LOC_PIS_INFO[0];
		// The tray scrolls by a horizontal drag along it, right and back left (a strip that wraps).
		int p = trayAt(190);
		slide(125, 715, 165, 715, 205, 715, 245, 715);
		rest();
		synchronized (MainView.m_holder) {
			assertEquals(310, view.m_pisSprite[p].x, 0);
		}
		slide(385, 715, 345, 715, 305, 715, 265, 715);
		rest();
		synchronized (MainView.m_holder) {
			assertEquals(190, view.m_pisSprite[p].x, 0);
			assertEquals(715, view.m_pisSprite[p].y, 0);
		}
		// Near another piece's slot, or 25 px below its own: wrong; 15 px off its own: snaps.
		int a = trayAt(60), c = trayAt(190), b = (a + 1) % 20 == c ? (a + 2) % 20 : (a + 1) % 20;
		put(a, slot[b][0], slot[b][1]);
		put(c, slot[c][0], slot[c][1] + 25);
		Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		synchronized (MainView.m_holder) {
			assertEquals(2, view.m_pisSprite[a].state);
			assertEquals(2, view.m_pisSprite[c].state);
			assertFalse(shadowOf(view.m_soundPool).wasResourcePlayed(R.raw.s10));
			assertEquals(0, shadowOf(vib).getMilliseconds());
		}
		put(c, slot[c][0] + 15, slot[c][1] - 15);
		// A piece dragged from the board down to the tray goes back into it.
		put(a, 200, 715);
		synchronized (MainView.m_holder) {
			assertEquals(1, view.m_pisSprite[c].state);
			assertEquals(slot[c][0], view.m_pisSprite[c].x, 0);
			assertEquals(slot[c][1], view.m_pisSprite[c].y, 0);
			assertTrue(shadowOf(view.m_soundPool).wasResourcePlayed(R.raw.s10));
			assertEquals(100, shadowOf(vib).getMilliseconds());
			assertEquals(0, view.m_pisSprite[a].state);
			assertEquals(715, view.m_pisSprite[a].y, 0);
			// Lets a minute of play pass: the recorded start moves back 60 s.
			view.m_lStartTime -= 60000;
		}
		// The banner slides in (to y 108), stays 20 ticks, then slides back up.
		waitFor("the 1-minute alarm", () -> view.m_nTmpAlarmTime == 300000 && view.m_nAlarmCnt == 20
				&& view.m_timeSprite.y == -106);
		assertTrue(shadowOf(view.m_soundPool).wasResourcePlayed(R.raw.s11));
		solve(5);
		// Five left, the last one at x 300 (scrolled there if need be), so the first is off the
		// left edge: taking the last fills its place with the first, wrapped round.
		int[] e = ends();
		float r;
		synchronized (MainView.m_holder) {
			r = view.m_pisSprite[e[1]].x;
		}
		if (r > 320)
			slide(460, 715, 760 - r, 715);
		rest();
		synchronized (MainView.m_holder) {
			assertTrue(view.m_pisSprite[e[0]].x + 151 < 0);
			assertEquals(r = view.m_pisSprite[e[1]].x, 300, 20);
		}
		put(e[1], slot[e[1]][0], slot[e[1]][1]);
		synchronized (MainView.m_holder) {
			assertEquals(r, view.m_pisSprite[e[0]].x, 0);
			assertEquals(715, view.m_pisSprite[e[0]].y, 0);
		}
		// Two left, pushed to the left end: a piece taken from the board down to the tray's
		// right, more than 130 past its last piece, lines up after that piece.
		solve(2);
		slide(400, 715, 100, 715);
		rest();
		e = ends();
		int q = 0;
		synchronized (MainView.m_holder) {
			while (view.m_pisSprite[q].state != 1)
				q++;
		}
		put(q, 440, 715);
		synchronized (MainView.m_holder) {
			assertEquals(view.m_pisSprite[e[1]].x + 130, view.m_pisSprite[q].x, 0);
		}
		solve(0);
		int time = end();
		assertTrue(time >= 60000 && time < 120000);
		synchronized (MainView.m_holder) {
			assertEquals(-80, view.m_nTextViewBotY);	// the title and painter lines laid out
		}
		back();
		waitFor("the chooser", () -> MainView.m_nState == 2);
		assertEquals(time, MainView.m_nGameTime[0]);
		assertEquals(time, saved(0));
	}

	@Test
	public void fortyEightAndEightyPiecesKeepOnlyBetterTimes() throws IOException {
		// Earlier records: 1 ms for painting 6 (better than any), 99 min for 12 (worse).
		save(1, 1, 6, 1, 12, 5940000);
		startGame();
		toChooser();
		begin(6);
		tap(142, 22);	// vibration off: no snap vibrates
		scatter();
		assertEquals(48, view.m_nPlayMaxPisCnt);
		solve(0);
		end();
		assertEquals(0, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		back();
		waitFor("the chooser", () -> MainView.m_nState == 2);
		assertEquals(1, MainView.m_nGameTime[6]);
		begin(12);
		scatter();
		assertEquals(80, view.m_nPlayMaxPisCnt);
		solve(0);
		int time = end();
		back();
		waitFor("the chooser", () -> MainView.m_nState == 2);
		assertEquals(time, MainView.m_nGameTime[12]);
		assertEquals(time, saved(12));
		assertEquals(1, saved(6));
	}

	@Test
	public void pauseAndCancelDialogLeavePausedTimeOut() {
		startGame();
		toChooser();
		begin(1);
		scatter();
		long[] before = new long[1];
		// The pause button, then it again; the second time Back resumes.
		for (int i = 0; i < 2; i++) {
			tap(338, 22);
			waitFor("the pause", () -> view.m_nGameState == 4);
			before[0] = passPaused();
			if (i == 0)
				tap(338, 22);
			else
				back();
			waitFor("the resume", () -> view.m_nGameState == 2);
			playTimeLeavesOut(before[0]);
		}
		// Back opens the cancel dialog; No, or Back again, resumes.
		for (int i = 0; i < 2; i++) {
			back();
			waitFor("the cancel dialog", () -> view.m_nGameState == 6 && activity.adview.getVisibility() == View.VISIBLE);
			before[0] = passPaused();
			if (i == 0)
				tap(300, 540);
			else
				back();
			waitFor("the resume", () -> view.m_nGameState == 2 && activity.adview.getVisibility() == View.GONE);
			playTimeLeavesOut(before[0]);
		}
		back();
		waitFor("the cancel dialog", () -> view.m_nGameState == 6);
		tap(170, 540);
		waitFor("the chooser", () -> MainView.m_nState == 2 && activity.adview.getVisibility() == View.VISIBLE);
		assertEquals(0, MainView.m_nGameTime[1]);
	}

	/** 30 s pass while paused: the recorded start and pause start move back together. */
	long passPaused() {
		synchronized (MainView.m_holder) {
			view.m_lStartTime -= 30000;
			view.m_lPauseStart -= 30000;
			return view.m_lPauseTime;
		}
	}

	/** The 30 s moved into the pause count as paused, not as play. */
	void playTimeLeavesOut(long pausedBefore) {
		synchronized (MainView.m_holder) {
			assertTrue(view.m_lPauseTime - pausedBefore >= 30000);
			assertTrue(System.currentTimeMillis() - view.m_lStartTime - view.m_lPauseTime < 30000);
		}
	}

	/** Opens painting pic from the chooser (a solved one through its dialog's START): the start tip. */
	void begin(int pic) {
		if (pic >= 12 && view.m_nMainPage == 0) {
			slide(420, 280, 360, 280);	// one swipe step (the page slides on its own)
			waitFor("the second page", () -> view.m_byMainState == 2 && view.m_nMainPage == 1);
		}
		float[] t = thumb(pic);
		tap(t[0], t[1]);
		if (MainView.m_nGameTime[pic] != 0) {
			float[] start = new float[2];
			waitFor("the dialog", () -> view.m_byMainState == 5
					&& (start[0] = view.m_DlgList.get(1).x + 10) > 0 && (start[1] = view.m_DlgList.get(1).y + 10) > 0);
			tap(start[0], start[1]);
		}
		waitFor("the game", () -> MainView.m_nState == 11 && view.m_nGameState == 0);
		synchronized (MainView.m_holder) {
			assertEquals(pic, view.m_nSelPicture);
			assertTrue(!view.m_bShaking && view.m_JS_StartTipImg != null);
		}
	}

	/** A tap scatters the pieces to the tray, in m_sortArray's order (LaunchTest shakes them). */
	void scatter() {
		tap(240, 400);
		waitFor("the play", () -> view.m_nGameState == 2);
		synchronized (MainView.m_holder) {
			for (int i = 0; i < view.m_nPlayMaxPisCnt; i++) {
				MainView.sprite s = view.m_pisSprite[i];
				assertTrue(s.state == 0 && s.y == 715 && s.x == view.m_sortArray[i] * 130 + 60);
			}
		}
	}


	/** The end: CLEAR and the play time, a tap once settled, the title and painter. */
	int end() {
		waitFor("CLEAR", () -> view.m_nGameState == 15);
		int time;
		synchronized (MainView.m_holder) {
			time = view.m_nPlayTime;
			// States 10 and 11 ran: the top skin went up, the info board came up from below.
			assertEquals(-80, view.m_UpSkinSprite.y, 0);
			assertEquals(R.drawable.info_bottom, view.m_DownSkinSprite.idx);
			assertEquals(628, view.m_DownSkinSprite.y, 0);
		}
		assertTrue(time > 0);
		tap(240, 400);
		synchronized (MainView.m_holder) {
			if (view.m_nTimeCnt < 120)
				assertEquals("a tap before the end settles", 15, view.m_nGameState);
		}
		waitFor("the end to settle", () -> view.m_nTimeCnt >= 120);
		tap(240, 400);
		waitFor("the title and painter", () -> view.m_nGameState == 17 && view.m_UpSkinSprite.y == 0);
		return time;
	}

	/** The leftmost and the rightmost tray piece. */
	int[] ends() {
		int[] e = {-1, -1};
		synchronized (MainView.m_holder) {
			for (int i = 0; i < view.m_nPlayMaxPisCnt; i++) {
				MainView.sprite s = view.m_pisSprite[i];
				if (s.state == 0 && (e[0] < 0 || s.x < view.m_pisSprite[e[0]].x))
					e[0] = i;
				if (s.state == 0 && (e[1] < 0 || s.x > view.m_pisSprite[e[1]].x))
					e[1] = i;
			}
		}
		return e;
	}

	int trayAt(float x) {
		synchronized (MainView.m_holder) {
			for (int i = 0; i < view.m_nPlayMaxPisCnt; i++)
				if (view.m_pisSprite[i].state == 0 && view.m_pisSprite[i].x == x)
					return i;
		}
		fail("no tray piece at " + x);
		return -1;
	}




}
