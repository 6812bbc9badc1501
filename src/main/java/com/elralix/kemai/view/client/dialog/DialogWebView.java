/*
 * Shows a bottom-anchored sheet dialog with copy, refresh and cancel rows, wiring copy and refresh
 * to listeners the caller supplies. The dialog lives in a static field, so each showAlert call
 * replaces it, and getDialog and cancel act on whichever dialog was shown last.
 */
package com.elralix.kemai.view.client.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elralix.kemai.R;

public class DialogWebView {
	/**
	 * Null until the first showAlert call. Before then getDialog returns null and cancel does
	 * nothing.
	 */
	private static Dialog mDialog = null;

	public static void showAlert(Context c,View.OnClickListener copy,
                                 View.OnClickListener refresh) {
		mDialog = new Dialog(c, R.style.MMTheme_DataSheet);
		LinearLayout root = (LinearLayout) ((LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.layout_refreash, null);
		// A minimum width larger than any screen makes the sheet take the full width its window
		// allows.
		root.setMinimumWidth(10000);
        RelativeLayout mCopy=(RelativeLayout)root.findViewById(R.id.copy);
        RelativeLayout mRefresh=(RelativeLayout)root.findViewById(R.id.refresh);
        mCopy.setOnClickListener(copy);
        mRefresh.setOnClickListener(refresh);
		root.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the static field when the click happens, so it cancels the most recently
				// shown dialog.
				mDialog.cancel();
			}
		});
		Window w = mDialog.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = 0;
		lp.y = -1000;
		lp.gravity = Gravity.BOTTOM;
		mDialog.onWindowAttributesChanged(lp);
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.setContentView(root);
		mDialog.show();
	}
	public static Dialog getDialog(){
		return mDialog;
	}
	public static void cancel(){
		if(mDialog != null){
			mDialog.cancel();
		}
	}
}
