/*
 * Dialog that shows data-sync status. In the loading state the spinner is visible and the reset
 * button is hidden. showReset switches to a failure message, hides the spinner and shows the reset
 * button. Tapping reset returns to the loading state and asks AndroidIDisplay to start the sync
 * again, so loading and failure can alternate any number of times. Text set by the caller replaces
 * the default loading message whenever it is not blank.
 */
package com.elralix.kemai.view.home.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.home.view.AVLoadingIndicatorView;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WDialogFragment;

/**
 *  同步框
 */
public class ShowSyncDialog extends J2WDialogFragment<IShowSyncBiz> implements IShowSyncDialog {

    @BindView(R.id.loadingIndicator)
    AVLoadingIndicatorView loadingIndicator;

    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.iv_sync_iamge)
    ImageView iv_sync_iamge;
    @BindView(R.id.tv_toast)
    TextView tv_toast;
    /**
     * Custom loading message; when it is null or blank, showLoading() and onReset fall back to the
     * default wait message.
     */
    private String text;

    public static ShowSyncDialog getInstance(){
        return new ShowSyncDialog();
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.dialog_sync_180);
        return j2WBuilder;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    protected boolean isCancel() {
        return false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getJ2WStyle() {
        return R.style.Dialog;
    }

    /**
     * Returning true consumes the back key, so back does not close the dialog even though
     * isCancelable returns true.
     */
    @Override
    public boolean onKeyBack() {
        //点击后退 不执行任何操作
        return true;
    }


    /**
     * The views are bound by ShowSyncDialog_ViewBinding, so this must run only after binding, or
     * the fields are still null.
     */
    public void showReset() {
        tv_toast.setText("数据同步失败，请点击重试");
        loadingIndicator.setVisibility(View.GONE);
        tvReset.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_reset)
    public void onReset() {
        showLoading();
        if (StringUtils.isNotBlank(text)){
            tv_toast.setText(text);
        }else {
            tv_toast.setText("正在同步数据，请稍等...");
        }
        display(AndroidIDisplay.class).startSync();
    }

    @Override
    public void showLoading() {
        if (StringUtils.isNotBlank(text)){
            tv_toast.setText(text);
        }else {
            tv_toast.setText("正在同步数据，请稍等...");
        }
        iv_sync_iamge.setBackgroundResource(R.mipmap.icon_sync_loading_180);
        loadingIndicator.setVisibility(View.VISIBLE);
        tvReset.setVisibility(View.GONE);
    }

    /**
     * Uses the given message even if it is blank, and ignores the stored text.
     */
    public void showLoading(String toastText) {
        tv_toast.setText(toastText);
        iv_sync_iamge.setBackgroundResource(R.mipmap.icon_sync_loading_180);
        loadingIndicator.setVisibility(View.VISIBLE);
        tvReset.setVisibility(View.GONE);
    }

    public void setText(String text) {
        this.text = text;
    }
}
