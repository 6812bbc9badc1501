/*
 * Contract for the flag/tag customer selection biz: the Bundle keys a launcher fills, plus
 * initData, the query methods, buildResult, menu handling and getters. Each query method carries
 * @Background(BackgroundType.WORK) and buildResult carries plain @Background; initData,
 * getDataFromServer, onMenuClick and the getters carry none.
 */
package com.elralix.kemai.view.common;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

import kmt.sqlite.kemai.KMCustomer;

@Impl(value = FlagOrTagSelectBiz.class)
public interface IFlagOrTagSelectBiz extends J2WIBiz {
    public static final String key_type        = "key_type";
    public static final String key_from        = "key_from";
    public static final String key_flag        = "key_flag";
    public static final String key_tag_id      = "key_tag_id";
    public static final String key_tag_name    = "key_tag_name";
    /**
     * The key for valueString is the literal "key_company", unlike ISearchBiz's "key_valueString",
     * so callers must use this constant.
     */
    public static final String key_valueString = "key_company";
    public static final String key_valueInt    = "key_valueInt";
    public static final String key_valueLong   = "key_valueLong";
    /**
     * Both id keys are read with getLongArray, so callers store long arrays under them.
     */
    public static final String key_client_ids  = "key_client_ids";
    public static final String key_exclude_ids = "key_exclude_ids";

    public boolean getIsChoiceIn();

    void initData(Bundle savedInstanceState);

    @Background(BackgroundType.WORK)
    void getCategoryClient(int code);

    @Background(BackgroundType.WORK)
    void getCategoryClient(int code, String company);

    @Background(BackgroundType.WORK)
    void getCategoryClient(int category, List<Long> ids);

    @Background(BackgroundType.WORK)
    void getCategoryClientHasPhone(int category);

    @Background(BackgroundType.WORK)
    void getCategoryClientHasPhoneInGroup(int code, long eId);

    /**
     * The implementation treats the second argument as a tag id.
     */
    @Background(BackgroundType.WORK)
    void getCategoryClientHasPhoneInLabel(int code, long eId);

    @Background(BackgroundType.WORK)
    void getTagClient(long tagId, List<Long> ids);

    @Background(BackgroundType.WORK)
    void getTagClient(long tagId, String company);

    @Background(BackgroundType.WORK)
    void getTagClient(long tagId);

    @Background
    void buildResult(List<KMCustomer> list);

    void getDataFromServer();

    void onMenuClick();

    @Background(BackgroundType.WORK)
    void getTagClientHasPhone(long tagId);

    @Background(BackgroundType.WORK)
    void getTagClientHasPhoneInGroup(long tagId, long eId);

    int getFrom();

    @Background(BackgroundType.WORK)
    void getTagClientHasPhoneInTag(List<Long> tagIds);
}
