/*
 * Shows a bottom sheet of navigation choices inflated from dialog_navigation and attaches one
 * caller-supplied click listener to the three option rows and the cancel text. The dialog is
 * displayed from within the constructor and can be dismissed by touching outside it. showWindow
 * and cancelWindow toggle it and ignore calls that would not change its state.
 */
package com.elralix.kemai.view.client.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elralix.kemai.R;

/**
 * 说明： 导航方式选择的dialog
 */

public class DialogNavigation{
    private AlertDialog window;

    public DialogNavigation(Context context, View.OnClickListener onClickListener){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_navigation,null);
        // Listeners are wired on the inflated view before it is added to the dialog window. The
        // caller tells the four clicks apart by view id. Nothing here closes the dialog on a
        // cancel click; that is left to the listener, for example by calling cancelWindow.
        findViewById(view,onClickListener);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_Fullscreen);
        window = builder.create();
        window.show();
        window.setCanceledOnTouchOutside(true);
        Window dialogWindow = window.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.bottomDialogStyle);
        // lp is reused as the content view's layout params, so the inflated view also fills the
        // width and wraps its height.
        dialogWindow.addContentView(view, lp);

    }

    private void findViewById(View view, View.OnClickListener onClickListener){
        LinearLayout llDidiDrive = ButterKnife.findById(view,R.id.didi);
        LinearLayout llGaodeNavi = ButterKnife.findById(view,R.id.gaodeNavi);
        LinearLayout llBaiduNavi = ButterKnife.findById(view,R.id.baiduNavi);
        TextView cancel = ButterKnife.findById(view,R.id.cancel);

        llDidiDrive.setOnClickListener(onClickListener);
        llGaodeNavi.setOnClickListener(onClickListener);
        llBaiduNavi.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
    }
    public void showWindow(){
        if(window == null || window.isShowing()){
            return;
        }
        window.show();
    }
    public void cancelWindow(){
        if(window == null || !window.isShowing()){
            return;
        }
        window.dismiss();
    }
    boolean isShow(){
        return window.isShowing();
    }
}
