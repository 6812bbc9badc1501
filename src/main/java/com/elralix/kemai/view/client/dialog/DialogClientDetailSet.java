/*
 * Builds a full-width dialog from the dialog_client_detail_set layout, anchored to the bottom of
 * the screen, and shows it as soon as the object is constructed. showWindow and cancelWindow then
 * re-show or dismiss that same AlertDialog, and each does nothing when the dialog is already in
 * the requested state.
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

import com.elralix.kemai.R;

public class DialogClientDetailSet{
    private AlertDialog window;

    public DialogClientDetailSet(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_client_detail_set,null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        window = builder.create();
        // The dialog is shown before its window attributes change, so the gravity, size and
        // animation set below are applied to a dialog that is already on screen.
        window.show();
        Window dialogWindow = window.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.bottomDialogStyle);
        dialogWindow.addContentView(view, lp);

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
    public boolean isShow(){
        return window.isShowing();
    }
}
