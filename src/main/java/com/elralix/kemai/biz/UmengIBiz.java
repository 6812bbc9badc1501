/*
 * Declares one WORK-pool background call that takes a key and a data string and returns nothing,
 * paired through @Impl with UmengBiz.
 */
package com.elralix.kemai.biz;

import com.elralix.kemai.biz.impl.UmengBiz;

import j2w.team.biz.Impl;
import j2w.team.biz.J2WIBiz;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(UmengBiz.class)
public interface UmengIBiz extends J2WIBiz {

    /**
     * 友盟数据上传到接口
     *
     * @param key
     * @param data
     */
    @Background(BackgroundType.WORK)
    void UmengDataToServer(String key, String data);

}
