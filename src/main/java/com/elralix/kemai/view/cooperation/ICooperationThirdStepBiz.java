/*
 * Biz contract for the third cooperation step. init, the two big-picture views and the card and
 * head image uploads are marked as WORK tasks, and commit sends the remark as an HTTP call. Each
 * upload method takes the J2WActivity and a local path. The three save methods, for the card, the
 * portrait and the region, run on SINGLEWORK.
 */
package com.elralix.kemai.view.cooperation;

import android.os.Bundle;
import android.widget.ImageView;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;
import j2w.team.view.J2WActivity;

@Impl(CooperationThirdStepBiz.class)
public interface ICooperationThirdStepBiz extends J2WIBiz {


    @Background(BackgroundType.WORK)
    void init();

    @Background(BackgroundType.WORK)
    void lookCardBigPic(ImageView headerImage);

    @Background(BackgroundType.WORK)
    void lookHeaderBigPic(ImageView headerImage);

    @Background(BackgroundType.WORK)
    void upCradImage(J2WActivity activity, String pathUrl);

    @Background(BackgroundType.WORK)
    void upLoadHeadImage(J2WActivity activity, String pathUrl);

    @Background(BackgroundType.HTTP)
    void commit(String remark);

    void updateTrueName(String trueName);

    void updateCompany(String company);

    void updatePost(String post);

    void saveUserGender(int sex);


    @Background(BackgroundType.SINGLEWORK)
    void saveCrad(String cardUrl);

    @Background(BackgroundType.SINGLEWORK)
    void saveUserPortrail(String pathUrl);

    @Background(BackgroundType.SINGLEWORK)
    void saveRegion(String region);

    void setToolbar(Bundle savedInstanceState);
}
