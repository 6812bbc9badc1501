/*
 * Declares cooperation, user-profile, blacklist and friend endpoints. Reads and submits mostly
 * come in pairs: getUserServices and getUserFollowService fetch the data that commitUserService,
 * commitUserFollowService and commitUserFollowArea send. Every method posts exactly one body
 * object and returns the reply model directly. Of the three commit methods, only commitUserService
 * returns a richer model, UserServicesModel; the other two return BaseModel.
 */
package com.elralix.kemai.http;

import com.elralix.kemai.http.postBody.AddFriendModel;
import com.elralix.kemai.http.postBody.CommitUserFollowArea;
import com.elralix.kemai.http.postBody.CommitUserInfo;
import com.elralix.kemai.http.postBody.CooperationCommitUserFollowServicePostModel;
import com.elralix.kemai.http.postBody.CooperationCommitUserServicePostModel;
import com.elralix.kemai.http.postBody.CooperationListPostModel;
import com.elralix.kemai.http.postBody.CooperationServicePostModel;
import com.elralix.kemai.http.postBody.CooperationUserServicePostModel;
import com.elralix.kemai.http.postBody.CoworkPostModel;
import com.elralix.kemai.http.postBody.GetUserDataModel;
import com.elralix.kemai.http.postBody.GetUserInfoInitModel;
import com.elralix.kemai.http.postBody.IdenticalPostModel;
import com.elralix.kemai.http.postBody.OpportunityPostModel;
import com.elralix.kemai.http.postBody.RequstScreenModel;
import com.elralix.kemai.http.returnModel.AddFriendResultModel;
import com.elralix.kemai.http.returnModel.CooperationListModel;
import com.elralix.kemai.http.returnModel.CooperationServicesModel;
import com.elralix.kemai.http.returnModel.CooperationUserFollowServicesModel;
import com.elralix.kemai.http.returnModel.CooperationUserServicesModel;
import com.elralix.kemai.http.returnModel.CoworkModel;
import com.elralix.kemai.http.returnModel.IdenticalCompanyModel;
import com.elralix.kemai.http.returnModel.IdenticalFriendModel;
import com.elralix.kemai.http.returnModel.OpportunityModel;
import com.elralix.kemai.http.returnModel.UserDataModel;
import com.elralix.kemai.http.returnModel.UserInfoInitoModel;
import com.elralix.kemai.http.returnModel.UserServicesModel;
import com.elralix.kemai.model.BaseModel;

import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.POST;

public interface CooperationHttp {

    @POST("/cowork/getCoworkList")
    CoworkModel getCoworkList(@Body CoworkPostModel model);

    /**
     * 获取服务地区
     * @param model
     * @return
     */
    @POST("/cowork/getUserFollowService")
    CooperationUserFollowServicesModel getUserFollowService(@Body BaseModel model);

    /**
     * 获取商机
     * @param model
     * @return
     */
    @POST("/cowork/getOpportunity")
    OpportunityModel getOpportunity(@Body OpportunityPostModel model);

    /**
     * 获取商机列表
     * @param model
     * @return
     */
    @POST("/cowork/getOpportunityList")
    CooperationListModel getCooperationList(@Body CooperationListPostModel model);

    /**
     * 获取属性字段
     * @param model
     * @return
     */
    @POST("/cowork/getServices")
    CooperationServicesModel getServices(@Body CooperationServicePostModel model);

    /**
     * 获取个人资料
     * @param model
     * @return
     */
    @POST("/cowork/getUserService")
    CooperationUserServicesModel getUserServices(@Body CooperationUserServicePostModel model);


    /**
     * Unlike the other commit calls here, this one returns a UserServicesModel, so callers can
     * read data back from the reply instead of only a base status.
     */
    @POST("/cowork/submitUserService")
    UserServicesModel commitUserService(@Body CooperationCommitUserServicePostModel model);

    /**
     * Follow services and follow areas are submitted separately. They go to two paths with two
     * different body types, so updating both needs two calls.
     */
    @POST("/cowork/submitUserFollowService")
    BaseModel commitUserFollowService(@Body CooperationCommitUserFollowServicePostModel model);

    @POST("/cowork/submitUserFollowArea")
    BaseModel commitUserFollowArea(@Body CommitUserFollowArea model);

    /**
     * These two user-center calls take their own dedicated body types and sit under /userCenter
     * rather than /cowork.
     */
    @POST("/userCenter/getUserInfoInit")
    UserInfoInitoModel getUserInfoInit(@Body GetUserInfoInitModel model);

    @POST("/userCenter/getUserData")
    UserDataModel getUserData(@Body GetUserDataModel model);



    /**
     * Blocking and unblocking both post a RequstScreenModel body. Only the path decides whether
     * the user is added to or removed from the blacklist.
     */
    @POST("/im/submitUserBlacklist")
    BaseModel requestScreen(@Body RequstScreenModel model);

    @POST("/im/delUserBlacklist")
    BaseModel cancelScreen(@Body RequstScreenModel model);

    /**
     * This call sits under /user, unlike getUserInfoInit under /userCenter, and the two take
     * different bodies: CommitUserInfo here versus GetUserInfoInitModel there.
     */
    @POST("/user/userInfoInit")
    BaseModel userInfoInit(@Body CommitUserInfo model);

    /**
     * Targets the same add-friend path as IMHttp.addFriend, apart from the trailing slash there.
     * This one posts an AddFriendModel and returns an AddFriendResultModel instead of a BaseModel.
     */
    @POST("/im/addFriend")
    AddFriendResultModel sendAddFriendRequest(@Body AddFriendModel model);

    /**
     * Common friends and common companies both take IdenticalPostModel as the body, and each
     * returns its own model type.
     */
    @POST("/user/getUserDataCommonFriend")
    IdenticalFriendModel getUserDataCommonFriend(@Body IdenticalPostModel model);

    @POST("/user/getUserDataCommonCompany")
    IdenticalCompanyModel getUserDataCommonCompany(@Body IdenticalPostModel model);
}
