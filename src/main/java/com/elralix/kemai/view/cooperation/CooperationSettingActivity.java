/*
 * Shows three rows that each open their own screen, with a toolbar and back button. In initData
 * the rows get their click handler, then biz().init() checks the saved follow regions. It calls
 * followSelect or followNotSelect back here, and these rewrite the follow row's label.
 */
package com.elralix.kemai.view.cooperation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

/**
 * 合作推荐设置: 产品和服务, 个人资料, 关注区域 各一行, 点开各自的页面.
 */
public class CooperationSettingActivity extends J2WActivity<ICooperationSettingBiz> implements ICooperationSettingActivity, View.OnClickListener {

    /**
     * Written by followSelect and followNotSelect, so it must be assigned before biz().init()
     * runs.
     */
    TextView tvFollow;

    /**
     * Static entry point. The screen is started through the display helper, so callers need no
     * Context.
     */
    public static void intent() {
        KMHelper.display(AndroidIDisplay.class).intent(CooperationSettingActivity.class);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_cooperation_setting);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("合作推荐设置");
        // Looked up before biz().init() below, because init calls back into the methods that set
        // this view's text.
        tvFollow = (TextView) findViewById(R.id.tv_follow);
        // All three rows share this activity as listener, and onClick tells them apart by view id.
        for (int id : new int[]{R.id.tv_service, R.id.tv_profile, R.id.tv_follow}) {
            findViewById(id).setOnClickListener(this);
        }
        biz().init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_service:
                // Product and profile open the first and third steps through their intentSetting
                // entry points, not the plain intent used in the step flow.
                CooperationFirstStepActivity.intentSetting();
                break;
            case R.id.tv_profile:
                CooperationThirdStepActivity.intentSetting();
                break;
            case R.id.tv_follow:
                CooperationForthStepActivity.intent();
                break;
        }
    }

    @Override
    public void followSelect() {
        tvFollow.setText("关注区域: 已设置");
    }

    @Override
    public void followNotSelect() {
        tvFollow.setText("关注区域: 未设置");
    }
}
