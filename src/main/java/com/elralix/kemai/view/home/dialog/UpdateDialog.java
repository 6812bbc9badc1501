/*
 * Shows update notes and runs a download and install through its biz. initData hands the arguments
 * to the biz and reads whether the update is forced. initView, setProgress, install and failedShow
 * are the IUpdateDialog callbacks that update the views. A forced update cannot be cancelled and
 * keeps the dialog open after install starts.
 */
package com.elralix.kemai.view.home.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.elralix.kemai.R;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WDialogFragment;

import java.io.File;

/**
 * app新版本提示: 显示更新内容, 点更新后下载 (进度条) 并安装; 强制更新时不能关掉
 */
public class UpdateDialog extends J2WDialogFragment<IUpdateDialogBiz> implements IUpdateDialog {

    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.cv_update)
    CardView ivUpdate;

    @BindView(R.id.progrees_number)
    NumberProgressBar progreesNumber;

    /**
     * All four values are stored as arguments and handed to the biz in initData.
     */
    public static UpdateDialog getInstance(String appUrl, String content, int forceUpdate, String version) {
        Bundle bundle = new Bundle();
        bundle.putString(VALUE_APPURL, appUrl);
        bundle.putString(VALUE_CONTENT, content);
        bundle.putInt(VALUE_FORCE_UPDATE, forceUpdate);
        bundle.putString(VALUE_VERSION, version);
        UpdateDialog dialog = new UpdateDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.dialog_update);
        return j2WBuilder;
    }

    @Override
    protected int getJ2WStyle() {
        return R.style.Dialog;
    }

    @Override
    protected boolean isFull() {
        return true;
    }

    @Override
    protected void initData(Bundle bundle) {
        biz().initData(bundle);
        // A forced update turns off cancelling, so the back key and outside taps do not close the
        // dialog.
        setCancelable(!biz().isForceUpdate());
    }

    public void onClick() {
        // The button is hidden so it cannot start a second download; failedShow brings it back and
        // hides the progress bar.
        ivUpdate.setVisibility(View.GONE);
        biz().onUpdate();
    }

    public void onClickBackGroud() {
        if (!biz().isForceUpdate()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void setProgress(int progress) {
        // The bar stays hidden until the first progress value arrives.
        progreesNumber.setVisibility(View.VISIBLE);
        progreesNumber.setProgress(progress);
    }

    @Override
    public void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A file URI with the APK MIME type hands the file to the system package installer.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // A forced update leaves the dialog up after the installer starts.
        if (!biz().isForceUpdate()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void initView(String updateInfo) {
        tvContent.setText(updateInfo);
    }

    @Override
    public void failedShow() {
        progreesNumber.setVisibility(View.GONE);
        ivUpdate.setVisibility(View.VISIBLE);
    }
}
