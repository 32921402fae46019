/*
 * Turns a camera photo or a gallery image into a 20-piece puzzle the way a player would. The
 * camera button starts CameraCapture for request 1004, whose JPEG is saved at
 * MainView.m_strCaPicture and shown by PicView; its RESULT_OK is handed back to JigsawGalaxyFree,
 * which leads to state 11 with m_bCapureFlag set. The gallery button starts ACTION_PICK for
 * request 1000, and the Media provider turns the returned content URI into a file path. Results
 * are delivered with result() while the loop lock is held, and assertPuzzleOf checks the decoded
 * picture's colour.
 */
package com.evvolia.jigsawgoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.ImageView;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

/** A photo from the camera or the gallery becomes a 20-piece puzzle. */
public class PhotoTest extends GameHarness {
	/**
	 * Two clearly different colours tell the camera image from the gallery one; JPEG changes them
	 * a little, so assertColour allows a tolerance.
	 */
	static final int PHOTO = Color.rgb(200, 60, 30);
	static final int GALLERY = Color.rgb(30, 90, 220);

	/** The media store's stand-in: answers the DATA column with the file path the URI carries. */
	public static class Media extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			c.addRow(new Object[] {uri.getPath()});
			return c;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues v) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void cameraShotConfirmedInPicViewPlaysAsA20PiecePuzzle() throws Exception {
		// Adding a camera makes onCreate count one camera; without it the camera button does
		// nothing, as the gallery test shows.
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		startGame();
		toChooser();
		tap(70, 774);	// the camera button
		IntentForResult camera = started();
		assertEquals(1004, camera.requestCode);
		assertEquals(CameraCapture.class.getName(), camera.intent.getComponent().getClassName());

		// CameraCapture: its window lays out and creates the surface; the camera hands over a JPEG.
		CameraCapture cap = capture(camera.intent);
		Bitmap shot = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
		shot.eraseColor(PHOTO);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		shot.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
		// The picture callback is called directly with encoded JPEG bytes, as the camera would
		// deliver them.
		cap.jpegCallback.onPictureTaken(jpeg.toByteArray(), cap.m_camera);
		File saved = new File(MainView.m_strCaPicture);
		assertTrue(saved.exists());
		assertTrue(cap.isFinishing());
		Intent pic = shadowOf(cap).getNextStartedActivity();
		assertEquals(PicView.class.getName(), pic.getComponent().getClassName());
		// FORWARD_RESULT lets PicView's result reach request 1004 of JigsawGalaxyFree even though
		// CameraCapture has finished.
		assertTrue((pic.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);

		// PicView shows the photo; OK confirms it, and the result goes back to request 1004.
		PicView pv = Robolectric.buildActivity(PicView.class, pic).setup().get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) pv.findViewById(R.id.PicImage)).getDrawable()).getBitmap();
		assertColour(PHOTO, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
		pv.findViewById(R.id.PicOk).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(pv).getResultCode());
		assertTrue(pv.isFinishing());
		// Robolectric does not chain the activities, so PicView's OK is handed to the original
		// request by hand.
		result(camera, Activity.RESULT_OK, null);
		assertPuzzleOf(PHOTO);
		assertFalse(saved.exists());	// cameraProc removes the shot once decoded

		// The photo game plays to its end: shake, all 20 pieces dragged onto their slots.
		tap(240, 400);
		waitFor("play", () -> view.m_nGameState == 2);
		// solve(0) drags all 20 pieces onto their slots, scrolling the tray when none is on
		// screen.
		solve(0);
		// The tap is sent only after the finish screen has counted 120 ticks.
		waitFor("the finish screen", () -> view.m_nGameState == 15 && view.m_nTimeCnt >= 120);
		tap(240, 400);
		// Returning to the chooser clears m_bCapureFlag.
		waitFor("the chooser", () -> MainView.m_nState == 2 && !MainView.m_bCapureFlag);
	}

	/** A camera busy in another app: Camera.open throws. */
	@Implements(Camera.class)
	public static class BusyCamera extends ShadowCamera {
		/**
		 * The flag is static and outlives a test, so each test that uses this shadow sets it
		 * first.
		 */
		static boolean busy;

		@Implementation
		protected static Camera open() {
			if (busy)
				throw new RuntimeException("camera in use");
			return ShadowCamera.open();
		}
	}

	@Test
	@Config(shadows = BusyCamera.class)
	public void captureClosesOnABusyCameraAndTakesOneShotForTwoTaps() {
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		// With the camera busy, capture ends with no camera and the activity finishing.
		BusyCamera.busy = true;
		CameraCapture cap = capture(null);
		assertNull(cap.m_camera);
		assertTrue(cap.isFinishing());

		BusyCamera.busy = false;
		cap = capture(null);
		// The second click comes after the shot is delivered; only one PicView start is recorded,
		// so the next lookup is null.
		cap.IB_Camera.performClick();	// the shadow camera delivers its shot at once
		cap.IB_Camera.performClick();
		assertEquals(PicView.class.getName(), shadowOf(cap).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(cap).getNextStartedActivity());
	}

	/** CameraCapture with its surface created and sized, as its window does it. */
	static CameraCapture capture(Intent intent) {
		CameraCapture cap = Robolectric.buildActivity(CameraCapture.class, intent).setup().get();
		// The fake holder's callbacks get surfaceCreated, then surfaceChanged with the view's
		// laid-out size.
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(cap.m_Surface)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback cb : holder.getCallbacks()) {
			cb.surfaceCreated(holder);
			cb.surfaceChanged(holder, PixelFormat.RGBX_8888, cap.m_Surface.getWidth(), cap.m_Surface.getHeight());
		}
		return cap;
	}

	@Test
	public void anUnreadableShotLetsTheCameraOpenAgainAndAWideShotPlays() throws Exception {
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		startGame();
		toChooser();
		tap(70, 774);
		IntentForResult camera = started();
		// The file exists but holds no image, so after five ticks the game is still on chooser
		// screen 2.
		new FileOutputStream(MainView.m_strCaPicture).close();	// the shot could not be written
		result(camera, Activity.RESULT_OK, null);
		ticks(5);
		synchronized (MainView.m_holder) {
			assertEquals(2, MainView.m_nState);
		}

		tap(70, 774);	// the camera opens again
		camera = started();
		// 5600 / 4 = 1400 and 5600 / 8 = 700, both still wider than 640.
		Bitmap shot = Bitmap.createBitmap(5600, 200, Bitmap.Config.ARGB_8888);	// over 640 wide at 1/4 and 1/8
		shot.eraseColor(PHOTO);
		try (FileOutputStream out = new FileOutputStream(MainView.m_strCaPicture)) {
			shot.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		result(camera, Activity.RESULT_OK, null);
		assertPuzzleOf(PHOTO);
	}

	@Test
	public void galleryPickBecomesA20PiecePuzzleAndACancelledPickKeepsTheChooser() throws Exception {
		startGame();	// no camera on this device: its button does nothing
		toChooser();
		tap(70, 774);
		// Five ticks pass with no activity started for a result.
		ticks(5);
		synchronized (MainView.m_holder) {
			assertNull(shadowOf(activity).peekNextStartedActivityForResult());
		}
		tap(240, 774);	// the gallery button
		IntentForResult pick = started();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(1000, pick.requestCode);
		// A cancelled pick still reaches loadImageProc with null data; the game stays on chooser
		// screen 2.
		result(pick, Activity.RESULT_CANCELED, null);
		ticks(5);
		synchronized (MainView.m_holder) {
			assertEquals(2, MainView.m_nState);
		}

		tap(240, 774);	// works again
		pick = started();
		File file = new File(activity.getFilesDir(), "picked.png");
		Bitmap image = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
		image.eraseColor(GALLERY);
		try (FileOutputStream out = new FileOutputStream(file)) {
			image.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Registers Media under the authority used in the URI below.
		Robolectric.setupContentProvider(Media.class, "jigsaw.media");
		// The URI's path is the file's absolute path, which Media returns as the DATA column.
		result(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://jigsaw.media" + file.getPath())));
		assertPuzzleOf(GALLERY);
	}

	/** Waits for the next activity MainView starts for a result. */
	IntentForResult started() {
		IntentForResult[] r = new IntentForResult[1];
		// Each read removes the entry, so the lambda keeps it in r[0] for the caller.
		waitFor("an activity started for a result",
				() -> (r[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
		return r[0];
	}

	/** Hands a result to JigsawGalaxyFree as the system would, while the game loop is held. */
	void result(IntentForResult request, int code, Intent data) {
		// Holding the lock keeps the loop between ticks while onActivityResult runs on the main
		// looper.
		synchronized (MainView.m_holder) {
			shadowOf(activity).receiveResult(request.intent, code, data);
			ShadowLooper.idleMainLooper();
		}
	}

	void assertPuzzleOf(int colour) {
		waitFor("the photo puzzle", () -> MainView.m_nState == 11);
		synchronized (MainView.m_holder) {
			assertTrue(MainView.m_bCapureFlag);
			assertEquals(20, view.m_nPlayMaxPisCnt);
			// Samples (240, 320) of the puzzle picture, so the decoded image must be at least 241
			// x 321.
			assertColour(colour, view.m_JS_PicureImg.getPixel(240, 320));
		}
	}

	static void assertColour(int want, int got) {
		// The sum of the three channel differences must stay below 24; for example, a pixel off by
		// 5 in each channel gives 15 and passes.
		int d = Math.abs(Color.red(want) - Color.red(got)) + Math.abs(Color.green(want) - Color.green(got))
				+ Math.abs(Color.blue(want) - Color.blue(got));
		assertTrue(Integer.toHexString(got), d < 24);
	}
}
