/*
 * Asks the user once to accept the content of the agreed_person layout, and records acceptance
 * only as the existence of a private file named agreed_person.dat. openAgreedDialog first calls
 * checkAgreed. If the file exists, it reports true to the callback at once. Otherwise it stores
 * the callback and shows a dialog: the confirm button leads to setAgreed, and a cancel or the back
 * key leads to setNotAgreed. Those listeners share the stored callback, and with no callback a
 * refusal closes the activity and ends the process.
 */
package com.evvolia.jigsawgoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

public class AgreedPersonInfo {
	private static final String AGREEDPERSON_FILE = "agreed_person.dat";
	
	public interface AgreedCallback {
		public void callbackAgreed(boolean isAgreed);
	}
	
	private Activity mAct = null;
	private AgreedCallback mAgreedCallback = null;
	private AlertDialog mDlgAgree = null;
	
	public AgreedPersonInfo(Activity act) {
		mAct = act;
	}
	
	/**
	 * Returns true when the dialog was shown and the answer will arrive later through the
	 * callback. Returns false when consent was already on file and the callback has already been
	 * called with true.
	 */
	public boolean openAgreedDialog(AgreedCallback callback) {
		boolean showDialog = true;
		
		if (checkAgreed(mAct)) {
			if (callback != null)
				callback.callbackAgreed(true);
			showDialog = false;
		}
		else {
			// The callback is stored only on this path, so one passed to setAgreedCallback before
			// this call is replaced here.
			mAgreedCallback = callback;
			
			AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
	        builder.setIcon(android.R.drawable.ic_dialog_alert);
	        builder.setTitle(R.string.agreeperon_title);
	        
	        LayoutInflater li = LayoutInflater.from(mAct);
	        View lv = li.inflate(R.layout.agreed_person, null);
	        builder.setView(lv);
	        
	        builder.setPositiveButton(R.string.confirm_per, new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	                setAgreed();
	            }
	        });		
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					setNotAgreed();
				}
			});
			builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
				
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					boolean handled = false;
					
					switch (keyCode) {
				        case KeyEvent.KEYCODE_MENU:
				        case KeyEvent.KEYCODE_SEARCH:
				            handled = true;
				            break;
				            
				        // Returning true stops the dialog's own back handling, so the cancel
				        // listener does not call setNotAgreed a second time for the same key.
				        case KeyEvent.KEYCODE_BACK:
							if (mDlgAgree != null)
								mDlgAgree.dismiss();
							setNotAgreed();
							handled = true;
				            break;
					}
			        
					return handled;
				}
			});
	        
	        mDlgAgree = builder.create();
	        mDlgAgree.show();
		}

        return showDialog;
	}

	public static boolean openAgreedDialog(Activity act, AgreedCallback callback) {
		AgreedPersonInfo agree = new AgreedPersonInfo(act);
		return agree.openAgreedDialog(callback);
	}

	public void setAgreedCallback(AgreedCallback callback) {
		mAgreedCallback = callback;
	}
	
	private void setAgreed() {
		File file = mAct.getFileStreamPath(AGREEDPERSON_FILE);
		// Later checks look only at whether the file exists, so the single byte written is never
		// read. If the file is already there, nothing is written and the callback is not called
		// again.
		if (file == null || file.isFile() == false) {
			FileOutputStream fos = null;
			try {
				fos = mAct.openFileOutput(AGREEDPERSON_FILE, Context.MODE_PRIVATE);
				fos.write(1);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (Exception e) {}
				}
			}
			
			// This runs even when the write threw, so this session sees consent while checkAgreed
			// still returns false on the next launch.
			if (mAgreedCallback != null)
				mAgreedCallback.callbackAgreed(true);
		}
	}
	
	private void setNotAgreed() {
		if (mAgreedCallback != null)
			mAgreedCallback.callbackAgreed(false);
		else {
			// Without a callback, a refusal leaves the app: the activity finishes and
			// System.exit(0) stops the whole process.
			mAct.finish();
			System.exit(0);
		}
	}
	
	public static boolean checkAgreed(Activity act) {
		// getFileStreamPath points into the app's private files directory, the same place where
		// openFileOutput in setAgreed creates the file.
		File file = act.getFileStreamPath(AGREEDPERSON_FILE);
		if (file != null && file.isFile())
			return true;
		return false;
	}
}
