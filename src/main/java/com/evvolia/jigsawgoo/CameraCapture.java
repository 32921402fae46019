/*
 * Shows a live camera preview on a SurfaceView. On one tap of the capture button it takes a
 * picture, scales it to the preview size, rotates it by 90 degrees and writes it as a JPEG to the
 * path held in MainView.m_strCaPicture. The surface callbacks manage the camera: surfaceCreated
 * opens it and records the preview size, surfaceChanged starts the preview, and surfaceDestroyed
 * stops and releases it. Once the JPEG callback ends, the activity opens PicView, forwarding its
 * result, and finishes, whether or not saving worked.
 */
package com.evvolia.jigsawgoo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraCapture extends Activity implements SurfaceHolder.Callback, View.OnClickListener{



	public static final int CHOICE_IMG = 1;

	SurfaceView m_Surface = null;
	SurfaceHolder m_Holder = null;
	Camera m_camera = null;	
	ImageButton IB_Camera = null;
	/**
	 * This flag is set on the first capture tap and never cleared, since the activity finishes
	 * after the picture is handled.
	 */
	boolean ended = false;
	
	/**
	 * The preview surface size is read in surfaceCreated, and the captured picture is scaled to
	 * exactly this size before rotation.
	 */
	int width;
	int height;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		MainView.m_bCall = false;
		setContentView(R.layout.capture);

		m_Surface = (SurfaceView) findViewById(R.id.CameraView);
		m_Holder = m_Surface.getHolder();
		m_Holder.addCallback(this);
		// The push-buffers type is ignored on newer Android versions but required on older ones
		// for a camera preview surface.
		m_Holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	
		IB_Camera = (ImageButton) findViewById(R.id.CameraCap);
		IB_Camera.setOnClickListener(this);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// Relies on surfaceCreated having opened the camera first; when it could not, nothing starts.
		if(m_camera != null)
			m_camera.startPreview();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
		width = m_Surface.getWidth();
		height = m_Surface.getHeight();
		
		try {
			m_camera = Camera.open();			
			m_camera.setPreviewDisplay(holder);			
		} catch (Exception e) {
			// A camera busy in another app throws; a device without a back camera gives null.
			e.printStackTrace();
			finish();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if(m_camera != null)
		{
			// Stopping and releasing frees the camera for other apps. Clearing the field keeps
			// surfaceChanged from touching a released camera.
			m_camera.stopPreview();	
			m_camera.release();
			m_camera = null;
		}		
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.CameraCap:
		{
			if(!ended)
			{
				// One shot a capture: a second tap before the picture is processed is ignored.
				ended = true;
				m_camera.takePicture(shutterCallback, rawCallback, jpegCallback);
			}
		}
		// The capture case has no break and falls through to here, which only breaks.
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * The shutter and raw callbacks do nothing; only jpegCallback handles the picture.
	 */
	ShutterCallback shutterCallback = new ShutterCallback() {
		public void onShutter() {
		}
	};

	PictureCallback rawCallback = new PictureCallback() {
		public void onPictureTaken(byte[] data, Camera camera) {
		}
	};

	PictureCallback jpegCallback = new PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {

			Bitmap source = null;
			Bitmap resized = null;
			Bitmap rotated = null;

			BitmapFactory.Options options = new BitmapFactory.Options();
			// inSampleSize 4 decodes at a quarter of each side, so a 2048 by 1536 JPEG becomes 512
			// by 384 before being scaled to the surface size.
			options.inSampleSize = 4;

			Matrix m = new Matrix();

			try{
				//카메라로 부터 이미지를 받아오면 이 함수가 불려진다. 
				source = BitmapFactory.decodeByteArray(data, 0, data.length, options);

				//회전
				m.postScale(1, 1);
				// postScale(1, 1) leaves the matrix unchanged, so the only transform is the 90
				// degree rotation.
				m.postRotate(90);

				// Scaling to the surface size comes before rotation, so the saved image has its
				// sides swapped. A 480 by 800 surface gives a 480 by 800 bitmap and then an 800 by
				// 480 file.
				resized = Bitmap.createScaledBitmap(source, width, height, true);
				// Each intermediate bitmap is recycled as soon as the next one exists, which
				// limits how many large bitmaps are alive at once.
				source.recycle();
				source = null;
				rotated = Bitmap.createBitmap(resized , 0, 0, resized.getWidth(), resized.getHeight(), m, true);		

				saveBitmap(rotated);					
				resized.recycle();
				resized = null;
				rotated.recycle();

			}
			catch(java.lang.OutOfMemoryError OOME) {
				// On out of memory, the code frees whatever was made and retries once with
				// inSampleSize 8: an eighth of each side, a quarter of the pixels of the first
				// try. A second failure is swallowed and nothing is saved.
				if(source != null) source.recycle();
				if(resized != null) resized.recycle();
				if(rotated != null) rotated.recycle();

				try{
					System.gc();
					Thread.sleep(20);

					options.inSampleSize = 8;

					source = BitmapFactory.decodeByteArray(data, 0, data.length, options);

					//회전
					m.reset();
					m.postScale(1, 1);
					m.postRotate(90);

					resized = Bitmap.createScaledBitmap(source, width, height, true);
					source.recycle();
					rotated = Bitmap.createBitmap(resized , 0, 0, resized.getWidth(), resized.getHeight(), m, true);	
					saveBitmap(rotated);
					resized.recycle();
					rotated.recycle();

				}	
				catch(java.lang.OutOfMemoryError OOME2)
				{
					
				}
				catch(Exception E)
				{
					
				}
			}
			catch(Exception ex)
			{
				
			}

			// This is reached after success and after every caught failure, so PicView opens even
			// when no file was written. FLAG_ACTIVITY_FORWARD_RESULT sends PicView's result back
			// to the activity that started this one.
			Intent intent = new Intent(getBaseContext(), PicView.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
			startActivity(intent);
			finish();
		}
	};

	public void saveBitmap(Bitmap bitmap) {
		FileOutputStream out = null;
		try {
			File fileCacheItem = new File(MainView.m_strCaPicture);
			if (!fileCacheItem.exists()) {
				fileCacheItem.createNewFile();
			}		
			out = new FileOutputStream(MainView.m_strCaPicture);
			// Quality 100 is the highest JPEG setting.
			bitmap.compress(CompressFormat.JPEG, 100, out); //파일을 쓸때
			out.flush();
			out.close();
			out = null;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// out is non-null here only when compress, flush or close threw, so this second close
		// releases the stream on the error path.
		if(out != null) {
			try {
				out.close();
			} catch (Exception e) {}
		}
	}


}
