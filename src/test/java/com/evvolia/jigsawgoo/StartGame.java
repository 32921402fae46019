package com.evvolia.jigsawgoo;

import android.graphics.Bitmap;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;

/**
 * The README's start command (not a test: surefire runs it only when named): starts the game,
 * agrees to the first-launch dialogs, runs the loop to the title and writes MainView's back
 * buffer to target/title-doors.png (the doors opening over the wheels) and target/title.png
 * (doors open, "tap to screen" showing).
 */
public class StartGame extends GameHarness {

	@Test
	public void writeTitleScreen() throws IOException {
		startGame();
		waitFor("the doors to move", () -> view.m_INT_DoorTopSprite != null && view.m_INT_DoorTopSprite.y < 0);
		save("target/title-doors.png");
		waitFor("the tap prompt", () -> view.m_bRoundWheelStart == 3 && view.m_nTimeCnt % 10 == 2);
		save("target/title.png");
	}

	void save(String name) throws IOException {
		File file = new File(name);
		synchronized (MainView.m_holder) {
			try (FileOutputStream out = new FileOutputStream(file)) {
				view.m_BackBuffer.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		System.out.println("wrote " + file.getAbsolutePath());
	}
}
