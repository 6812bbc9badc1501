package com.elralix.kemai.http;

import com.elralix.kemai.http.returnModel.SlideModel;

import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.POST;

/**
 * 主站广播
 */

public interface VipHttp {

    /**
     * 获取广播
     *
     * @param body
     * @return
     */
    @POST("/kemaiindex/getActivitySlide")
    public SlideModel getActivitySlide(@Body Object body);
}
