/*
 * Declares the sync calls as annotated interface methods. The two POSTs each send their model as
 * the request body and return a typed reply. The upload-change GET takes no body and returns a
 * J2WUrl instead of a parsed model.
 */
package com.elralix.kemai.http;

import com.elralix.kemai.service.model.PullDataModel;
import com.elralix.kemai.service.model.PullPostModel;
import com.elralix.kemai.service.model.PushPostModel;
import com.elralix.kemai.service.model.PushResault;

import j2w.team.modules.http.J2WUrl;
import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.GET;
import j2w.team.modules.http.annotations.POST;

public interface SyncHttp {

    /**
     * 双向同步
     *
     * @param body
     * @return
     */
    @POST("/sync/push")
    PushResault pushChange(@Body PushPostModel body);

    /**
     * 双向同步
     *
     * @param body
     * @return
     */
    @POST("/sync/pull")
    PullDataModel pullUpdate(@Body PullPostModel body);

    /**
     * 推送图片
     *
     * @return
     */
    @GET("/attachment/uploadChange")
    J2WUrl getPushImgUrl();
}
