/*
 * Contract for the search biz: Bundle keys, initData, keyword search with filtered variants, tag
 * lookups, cancel-text updates and result return. buildResult and every search and getTagTop20
 * variant carry @Background(BackgroundType.WORK); searchData, initData and the remaining methods
 * carry none.
 */
package com.elralix.kemai.view.common;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMTag;

@Impl(SearchBiz.class)
public interface ISearchBiz extends J2WIBiz {
    /**
     * key_from, key_valueInt and key_valueLong share their literals with IFlagOrTagSelectBiz; the
     * string key and the two id-list keys do not.
     */
    public static final String key_from = "key_from";
    public static final String key_valueString = "key_valueString";
    public static final String key_valueInt = "key_valueInt";
    public static final String key_valueLong = "key_valueLong";
    public static final String key_clientIds = "key_clientIds";
    public static final String key_excludeIds = "key_excludeIds";

    int getFrom();

    @Background(BackgroundType.WORK)
    void buildResult(String keyWord, List<KMCustomer> list);

    void initData(Bundle savedInstanceState);

    void intentToFlag(int code);

    void setResultBack(long id);

    @Background(BackgroundType.WORK)
    void searchClient(String keyWord);

    @Background(BackgroundType.WORK)
    void searchContact(String keyWord);

    void searchData(String keyWord);

    void updateCancelText(int size);

    /**
     * FlagOrTagSelectBiz.onMenuClick calls this with the ids chosen on its screen.
     */
    void onCancelSearch(List<Long> clientIds);

    String getKeyWord();

    void onTagClick(String tagName, List<KMTag> tagGroup);

    @Background(BackgroundType.WORK)
    void getTagTop20(String tagName);

    @Background(BackgroundType.WORK)
    void getTagTop20();

    @Background(BackgroundType.WORK)
    void searchClientOutCompany(String keyWord, String valueString);

    @Background(BackgroundType.WORK)
    void searchClientHasPhone(String keyWord);

    @Background(BackgroundType.WORK)
    void searchClientHasPhoneFromGroup(String keyWord, long eId);

    @Background(BackgroundType.WORK)
    void searchClientHasPhoneFromLabel(String keyWord, long eId);

    @Background(BackgroundType.WORK)
    void searchExcludeClient(String keyWord, List<Long> ids);

    @Background(BackgroundType.WORK)
    void getTagTop20(List<Long> ids);
}
