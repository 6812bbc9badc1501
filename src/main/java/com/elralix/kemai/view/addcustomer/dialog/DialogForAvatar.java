/*
 * Bottom-anchored, full-width dialog offering camera, picture and cancel rows for a customer
 * avatar. The constructor inflates the layout, binds its views, then creates, shows and sizes one
 * AlertDialog, which the other methods show, dismiss or query.
 */
package com.elralix.kemai.view.addcustomer.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.R;

import j2w.team.J2WHelper;

/**
 *@Description: 客户头像提示弹窗
 */

public class DialogForAvatar {

    @BindView(R.id.tv_camera)
    TextView tvCamera;
    @BindView(R.id.tv_pictrue)
    TextView tvPic;
    @BindView(R.id.cancel)
    TextView tvCancel;

    private AlertDialog window;

    public DialogForAvatar(Context context) {

        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_for_avatar, null);
        // Binding fills the three TextView fields and routes their clicks to onBtnClick, so it has
        // to run before any click can arrive.
        ButterKnife.bind(this, rootView);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        window = builder.create();
        // The dialog is shown before its window is sized, so constructing the object already
        // displays it.
        window.show();
        Window dialogWindow = window.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM); //底部出现
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.bottomDialogStyle); //设置窗口弹出动画
        dialogWindow.addContentView(rootView, lp);
    }

    public void showWindow() {
        // The guard makes a repeated show a no-op, and cancelWindow does the same for dismiss.
        if (window != null && !window.isShowing()) {
            window.show();
        }
    }

    public void cancelWindow() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    public boolean isShow() {
        return window.isShowing();
    }

    @OnClick({R.id.tv_camera, R.id.tv_pictrue, R.id.cancel})
    public void onBtnClick(View view) {

        // Camera and picture only show a toast; cancel dismisses through cancelWindow.
        switch (view.getId()) {
            case R.id.tv_camera:
                J2WHelper.toast().show("来来来，拍照了!");
                break;
            case R.id.tv_pictrue:
                J2WHelper.toast().show("^_^，看你隐私喽!");
                break;
            case R.id.cancel:
                cancelWindow();
                break;
            default:
                break;
        }
    }
}
