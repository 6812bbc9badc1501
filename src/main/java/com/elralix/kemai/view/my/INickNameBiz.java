/*
 * Logic contract behind the single-field editor, implemented by NickNameBiz. TYPE and CONTENT are
 * key strings, and the TYPE_* ints 1 to 8 are distinct codes, one per field kind named beside it.
 * The save methods carry @Background. Most use SINGLEWORK, while saveNickNam and
 * changeUserComAndPosi use the default type. checkContent, changeData, refreshUserInfo and
 * getFromType are plain calls.
 */
package com.elralix.kemai.view.my;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(NickNameBiz.class)
public interface INickNameBiz extends J2WIBiz {
    public static final String TYPE = "type";
    public static final String CONTENT = "content";

    //所属公司
    public final static int TYPE_COMPANY = 1;
    //直销职务
    public final static int TYPE_TITLE = 2;

    //昵称
    public final static int TYPE_NICKNAME = 3;

    //真实姓名
    public static final int TYPE_TRUENAME = 4;

    //岗位
    public static final int TYPE_POST = 5;

    //公司 职务
    public static final int TYPE_COMPANY_COOPERATION = 6;

    //直销经历
    public static final int TYPE_BUSINESS= 7;

    //客户卡
    public static final int TYPE_CUSTOMER = 8;

    /**
     * Key strings named after the two arguments that saveUserComAndPosi and changeUserComAndPosi
     * take together.
     */
    public static final String COMPANY = "company";
    public static final String POSITION = "position";


    void initData(Bundle savedInstanceState);

    void checkContent(String content);

    void changeData(String content);

    @Background(BackgroundType.SINGLEWORK)
    void saveName2DB(String content);

    @Background(BackgroundType.SINGLEWORK)
    void saveTrueName(String trueName);

    @Background(BackgroundType.SINGLEWORK)
    void savePost(String content);

    @Background
    void saveNickNam(String nickName);

    @Background(BackgroundType.SINGLEWORK)
    void saveUserComAndPosi(String company, String position);

    @Background(BackgroundType.SINGLEWORK)
    void saveCompany(String company);

    void refreshUserInfo();

    int getFromType();

    @Background
    void changeUserComAndPosi(String company, String position);
}
