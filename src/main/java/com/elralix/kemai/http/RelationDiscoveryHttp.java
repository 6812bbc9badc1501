/*
 * Declares relation-discovery endpoints: a recommendation count, a recommendation list and a
 * recommendation submission, each taking its own request body.
 */
package com.elralix.kemai.http;

import com.elralix.kemai.http.postBody.RecommentListPostModel;
import com.elralix.kemai.http.postBody.SubmitRecommendPostModel;
import com.elralix.kemai.http.returnModel.RDPushCount;
import com.elralix.kemai.http.returnModel.RecommentListModel;
import com.elralix.kemai.model.BaseModel;

import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.POST;

/**
 * Only the count call sends a bare BaseModel, while the list and submit calls need dedicated post
 * bodies.
 */
public interface RelationDiscoveryHttp {
    /**
     * 获取关系发现推荐次数
     * @param baseModel
     * @return RDPushCount
     */
    @POST("/recommend/getRecommend")
    RDPushCount getRecommend(@Body BaseModel baseModel);

    /**
     * 获取关系发现列表
     * @return
     */
    @POST("/recommend/getRecommendList")
    RecommentListModel getRecommendList(@Body RecommentListPostModel recommentListPostModel);

    /**
     * 用户推荐
     * @param submitRecommendPostModel
     * @return
     */
    @POST("/recommend/submitRecommend")
    BaseModel submitRecommend(@Body SubmitRecommendPostModel submitRecommendPostModel);


}
