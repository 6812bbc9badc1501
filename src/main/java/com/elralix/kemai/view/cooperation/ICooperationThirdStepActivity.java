/*
 * View contract for the third cooperation step. The biz fills in the name, card image, gender,
 * post, region and company, or sets them all at once from a KMUser and a company. It also marks
 * the step as set or not set and reports an uploaded avatar together with its file.
 */
package com.elralix.kemai.view.cooperation;

import com.elralix.kemai.model.AvatarModel;

import j2w.team.core.Impl;

import java.io.File;

import kmt.sqlite.kemai.KMUser;

@Impl(CooperationThirdStepActivity.class)
interface ICooperationThirdStepActivity {


    /**
     * Request code for the certification result.
     */
    public static final int CODE_CERTIFY = 0x0101;

    /**
     * Extras key for a type value.
     */
    public static final String TYPE_KEY = "type_key";


    void setTrueName(String trueName);

    void setCardUrl(String cardUrl);

    void setGender(String gender);

    void setPost(String post);

    void close();

    void setRegion(String region);

    void setCompany(String company);

    void setMenuText(String text);

    void setData(KMUser me, String company);

    void setSetting();

    void setNotSetting();

    void uploadSuccess(AvatarModel model, File file);
}
