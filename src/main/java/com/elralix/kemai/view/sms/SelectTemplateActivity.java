/*
 * Screen offering four ways to pick an SMS template: common templates, festival templates, custom
 * templates, or a blank editor. On each resume it asks the biz to compare template versions, and
 * the biz answers through showNew or hideNew, which toggle the tv_is_read badge. The blank editor
 * opens only from the callback of the send-message permission request.
 */
package com.elralix.kemai.view.sms;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.kmhelper.permission.IKMPermissionCallBack;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

/**
 * 短信群发模板
 */
public class SelectTemplateActivity extends J2WActivity<ISelectTemplateBiz> implements ISelectTemplateActivity{

    @BindView(R.id.tv_is_read)
    TextView tvIsRead;

    /**
     * Opens this screen through the app's AndroidIDisplay.
     */
    public static final void intent(){
        KMHelper.display(AndroidIDisplay.class).intent(SelectTemplateActivity.class);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_sms_model);
        builder.toolbarIsBack(true);
        builder.toolbarIsOpen(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(R.string.s_model_title);
        // Sets up the share helper returned by KMHelper.weixin() as part of this screen's data
        // setup.
        KMHelper.weixin().initWXShare();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once, so the badge reflects the current config each
        // time the screen returns to the foreground.
        biz().check();
    }

    @OnClick({R.id.iv_model_1,R.id.iv_model_2,R.id.iv_model_3,R.id.iv_model_4})
    public void onModel(View view){
        switch (view.getId()){
            case R.id.iv_model_1:
                CommonTemplateActivity.intent("常用短信模板");
                break;
            case R.id.iv_model_2:
                SelectFestivalActivity.intent();
                break;
            case R.id.iv_model_3:
                CustomTemplateActivity.intentCustom();
                break;
            case R.id.iv_model_4:
                // Only the blank-editor option goes through the permission request; the other
                // three open their screens directly.
                KMHelper.kmPermission().requestSendMsgPermission(this, new IKMPermissionCallBack() {
                    @Override
                    public void callback() {
                        EditSmsTemplateActivity.intentFromEmpty();
                    }
                });
                break;
        }
    }

    @Override
    public void showNew() {
        tvIsRead.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNew() {
        tvIsRead.setVisibility(View.GONE);
    }

}
