/*
 * Asks once for acceptance of the agreed_use layout, and keeps the answer as the presence of its
 * own private file, agreed_use.dat, tracked apart from the personal-information consent. When
 * checkAgreed finds the file, openAgreedDialog calls the callback with true and shows nothing.
 * Otherwise a dialog is shown whose confirm button calls setAgreed to create the file, and whose
 * cancel or back key calls setNotAgreed. Both paths answer through the one stored mAgreedCallback;
 * when it is null, refusal ends the process.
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

public class AgreedUseInfo {
	private static final String AGREED_FILE = "agreed_use.dat";
	
	public interface AgreedCallback {
		public void callbackAgreed(boolean isAgreed);
	}
	
	private Activity mAct = null;
	private AgreedCallback mAgreedCallback = null;
	private AlertDialog mDlgAgree = null;
	
	public AgreedUseInfo(Activity act) {
		mAct = act;
	}
	
	/**
	 * A true result means the answer is still pending in the shown dialog. A false result means
	 * the callback already received true synchronously.
	 */
	public boolean openAgreedDialog(AgreedCallback callback) {
		boolean showDialog = true;
		
		if (checkAgreed(mAct)) {
			if (callback != null)
				callback.callbackAgreed(true);
			showDialog = false;
		}
		else {
			// Only this branch replaces the stored callback, so a value set earlier with
			// setAgreedCallback survives only when no dialog is needed.
			mAgreedCallback = callback;
			
			AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
	        builder.setIcon(android.R.drawable.ic_dialog_alert);
	        builder.setTitle(R.string.agree_title);
	        
	        LayoutInflater li = LayoutInflater.from(mAct);
	        View lv = li.inflate(R.layout.agreed_use, null);
	        builder.setView(lv);

	        builder.setPositiveButton(R.string.confirm_use, new DialogInterface.OnClickListener() {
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
				            
				        // The dialog is dismissed explicitly, and the key is reported as handled
				        // so the default back action does not also cancel and trigger onCancel.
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

	/**
	 * The new instance is not kept here; the dialog's listeners keep it reachable while the dialog
	 * is open.
	 */
	public static boolean openAgreedDialog(Activity act, AgreedCallback callback) {
		AgreedUseInfo agree = new AgreedUseInfo(act);
		return agree.openAgreedDialog(callback);
	}

	public void setAgreedCallback(AgreedCallback callback) {
		mAgreedCallback = callback;
	}
	
	private void setAgreed() {
		File file = mAct.getFileStreamPath(AGREED_FILE);
		// Creates the marker file only when it is missing, so the callback fires at most once per
		// agreement. A failed write is only printed.
		if (file == null || file.isFile() == false) {
			FileOutputStream fos = null;
			try {
				fos = mAct.openFileOutput(AGREED_FILE, Context.MODE_PRIVATE);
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
			
			if (mAgreedCallback != null)
				mAgreedCallback.callbackAgreed(true);
		}
	}
	
	private void setNotAgreed() {
		if (mAgreedCallback != null)
			mAgreedCallback.callbackAgreed(false);
		else {
			// finish alone would leave the process running, so System.exit(0) follows to end it
			// outright.
			mAct.finish();
			System.exit(0);
		}
	}
	
	public static boolean checkAgreed(Activity act) {
		// Consent counts as given exactly when the marker file exists as a regular file; its
		// contents are not checked.
		File file = act.getFileStreamPath(AGREED_FILE);
		if (file != null && file.isFile())
			return true;
		return false;
	}
}
