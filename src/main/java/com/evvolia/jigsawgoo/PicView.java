package com.evvolia.jigsawgoo;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the photo CameraCapture saved at MainView.m_strCaPicture. Its button confirms the photo
 * with RESULT_OK, which CameraCapture forwarded to JigsawGalaxyFree's request 1004; Back leaves
 * the result cancelled.
 */
public class PicView extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picview);

		ImageView image = (ImageView) findViewById(R.id.PicImage);
		image.setImageBitmap(BitmapFactory.decodeFile(MainView.m_strCaPicture));
		findViewById(R.id.PicOk).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		setResult(RESULT_OK);
		finish();
	}
}
