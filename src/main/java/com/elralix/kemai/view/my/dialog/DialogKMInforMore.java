/*
 * Builds a dialog anchored to the bottom of the screen at full width, with share, view, refresh
 * and cancel text items that all use one click listener from the caller. The constructor inflates
 * the layout, binds that listener, creates and shows the dialog, and then sets up its window and
 * adds the content. showWindow and cancelWindow act on that same dialog, and only when its showing
 * state differs from the one asked for.
 */
package com.elralix.kemai.view.my.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.kmhelper.KMHelper;

public class DialogKMInforMore {
	private AlertDialog window;

	public DialogKMInforMore(Context context,OnClickListener clickListener){
		// Inflates with the application context from KMHelper rather than the given context, and
		// with no parent; the given context is used only to build the dialog.
		View contentView = LayoutInflater.from(KMHelper.getInstance().getApplicationContext()).
				inflate(R.layout.dialog_km_infor_more, null);
		findViewById(contentView,clickListener);
		window=new AlertDialog.Builder(context,R.style.Dialog_Fullscreen).create();
		// The dialog is shown first, and the steps below then change that window's gravity, size
		// and animation.
		window.show();
		window.setCanceledOnTouchOutside(true);
		Window dialogWindow = window.getWindow();
		LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM);
		lp.height=LayoutParams.WRAP_CONTENT;
		lp.width=LayoutParams.MATCH_PARENT;
		dialogWindow.setAttributes(lp);
		dialogWindow.setWindowAnimations(R.style.bottomDialogStyle);
		// The content uses the same params as the window: full width, height wrapped to the
		// content.
		dialogWindow.addContentView(contentView,lp);
	}

	private void findViewById(View contentView, OnClickListener clickListener) {
		TextView share=ButterKnife.findById(contentView, R.id.km_infor_more_share);
		TextView browse=ButterKnife.findById(contentView, R.id.km_infor_more_view);
		TextView refresh=ButterKnife.findById(contentView, R.id.km_infor_more_refresh);
		TextView cancel=ButterKnife.findById(contentView, R.id.cancel);

		share.setOnClickListener(clickListener);
		browse.setOnClickListener(clickListener);
		refresh.setOnClickListener(clickListener);
		cancel.setOnClickListener(clickListener);
	}

	public void showWindow(){
		if(window!=null && !window.isShowing())
			window.show();
	}

	public void cancelWindow(){
		if(window!=null && window.isShowing())
			window.dismiss();
	}

	/**
	 * window is set in the constructor, so it is non-null whenever this runs.
	 */
	boolean isShow(){
		return window.isShowing();
	}

}
