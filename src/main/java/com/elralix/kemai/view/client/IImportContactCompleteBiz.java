/*
 * Logic contract for the import-complete screen: initData takes the launch bundle, key_from and
 * key_ids are key names, getIds returns an id list, and getClientList, marked
 * @Background(BackgroundType.WORK), turns ids into client models.
 */
package com.elralix.kemai.view.client;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;

@Impl(ImportContactCompleteBiz.class)
public interface IImportContactCompleteBiz extends J2WIBiz {

    public static final String key_from = "key_from";
    public static final String key_ids = "key_ids";

    void initData(Bundle savedInstanceState);

    List<Long> getIds();

    /**
     * 通过ids返回用户model
     *
     * @param ids
     */
    @Background(BackgroundType.WORK)
    void getClientList(List<Long> ids);
}
