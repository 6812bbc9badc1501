/*
 * Launch screen that shows layout_splash. Once the default permissions are handled, it starts the
 * cowork-service load and hands the saved state to the biz's delayedIntent, which runs on a
 * worker. The biz can show a start image through loadStartImg, which loads the URL as a bitmap
 * with Glide, and can finish the screen through close. DeepShare is started in onStart and stopped
 * in onStop, and non-null in-app data is passed to ICommon.
 */
package com.elralix.kemai.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.elralix.kemai.ICommon;
import com.elralix.kemai.R;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.kmhelper.permission.IKMPermissionCallBack;
import com.singulariti.deepshare.DeepShare;
import com.singulariti.deepshare.listeners.DSInappDataListener;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import org.json.JSONObject;

public class SplashActivity extends J2WActivity<ISplashBiz> implements ISplashActivity, DSInappDataListener {

    public static SplashActivity getInstance() {
        return new SplashActivity();
    }

    @BindView(R.id.dv_splash) ImageView dv_splash;

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.layout_splash);
        return builder;
    }

    @Override protected void initData(final Bundle savedInstanceState) {
        KMHelper.kmPermission().initDefaultPermission(this, new IKMPermissionCallBack() {
            @Override
            public void callback() {
                KMHelper.common(ICommon.class).loadCoworkServiceMyApp();
                // savedInstanceState is captured as final so the permission callback can pass it
                // on after initData has returned.
                biz().delayedIntent(savedInstanceState);
            }
        });
    }

    @Override public void close() {
        finish();
    }

    @Override
    public void loadStartImg(String app_start_url) {
        Glide.with(this).load(app_start_url).asBitmap().into(dv_splash);
    }

    //在activity的onStart事件中进行sdk的初始化。
    @Override
    protected void onStart() {
        super.onStart();
        DeepShare.init(this, "YOUR_DEEPSHARE_APP_ID", this);
    }

    @Override
    public void onInappDataReturned(JSONObject jsonObject) {
        // Null data is dropped, so commitDeepShareData only ever receives a JSON object.
        if (jsonObject != null) {
            KMHelper.common(ICommon.class).commitDeepShareData(jsonObject);
        }
    }

    @Override
    public void onFailed(String s) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replaces the stored intent so that later getIntent calls see the newest launch intent
        // rather than the first one.
        setIntent(intent);
    }

    //在activity的onStop事件中结束该次sdk交互。
    @Override
    protected void onStop() {
        super.onStop();
        DeepShare.onStop();
    }
}
