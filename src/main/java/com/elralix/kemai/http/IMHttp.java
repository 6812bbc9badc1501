/*
 * Declares friend and messaging endpoints: blacklist, user info, share cards, the friend list,
 * friend requests, remarks, deletion and message counts. Most calls post an IMFirendsPost, so one
 * body type serves several paths. Which of its fields a caller must fill depends on the path, as
 * the parameter comments show. Every path here ends with a slash, unlike the paths in the other
 * interfaces.
 */
package com.elralix.kemai.http;

import com.elralix.kemai.http.postBody.GetNewFPost;
import com.elralix.kemai.http.postBody.IMFirendsPost;
import com.elralix.kemai.http.postBody.ModelDelFriend;
import com.elralix.kemai.http.postBody.ModelGetInfoPost;
import com.elralix.kemai.http.returnModel.ModelFriend;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.model.common.ModelBlackList;
import com.elralix.kemai.model.common.ModelUsersInfos;
import com.elralix.kemai.view.session.model.CustomerCardPostModel;
import com.elralix.kemai.view.session.model.ModelCardInfoPost;
import com.elralix.kemai.view.session.model.ModelCustomerCard;
import com.elralix.kemai.view.session.model.ModelMessageCount;
import com.elralix.kemai.view.session.model.ModelMobileInfo;
import com.elralix.kemai.view.session.model.ModelNewFriendInfo;
import com.elralix.kemai.view.session.model.ModelShare;
import com.elralix.kemai.view.session.model.ModelShareCard;

import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.POST;

/**
 * 好友模块所有接口定义类
 */
public interface IMHttp {

    /**
     * The body is only a BaseModel, so no per-request filter fields are sent.
     */
    @POST("/im/getUserBlacklist/")
    ModelBlackList getUserBlackList(@Body BaseModel basePostModel);

    //从服务器获取用户信息
    @POST("/user/getUserInfo/")
    ModelUsersInfos getUsersInfos(@Body ModelGetInfoPost basePostModel);

    //获取分享小卡片的信息
    @POST("/Customer/getCustomerCard/")
    ModelShareCard getCustomerCard(@Body CustomerCardPostModel postModel);

    /**
     * 更新分享卡片的状态，隐藏手机号与名片地址
     *
     * @param postModel  ModelCardInfoPost
     * @param postModel: is_face:是否显示面对面  mobileinfo:传入getGetCustomerCard 获取的key mobile : 手机号
     */
    @POST("/Customer/submitCustomerCard/")
    ModelCustomerCard postCustomerCard(@Body ModelCardInfoPost postModel);

    @POST("/im/getMobileInfo/")
    ModelMobileInfo getMobileInfo(@Body IMFirendsPost model);

    /**
     * 从服务器拉好友位置信息
     *
     * @param post is_face:是否拿好友的位置信息 face_time： 拿好友位置信息的次数
     */
    @Deprecated
    @POST("/im/pullNewFriend/")
    ModelNewFriendInfo pullNewFriend(@Body IMFirendsPost post);

    /**
     * 拿取好友更新信息列表
     *
     * @param post begin:开始时间戳，上次请求回调的startTime,end:结束时间，默认当前时间戳    keyword:信息关键字（不为空时优先查找关键字）  is_coworker: 是否是同事  0不是  1 是
     */

    @POST("/im/getShareContent/")
    ModelShare getShareContent(@Body IMFirendsPost post);

    /**
     * 申请添加好友
     *
     * @param model desc:申请添加好友的描述  friend_user_id:好友id
     */

    @POST("/im/applyFriend/")
    BaseModel applyFriend(@Body IMFirendsPost model);

    /**
     * 从服务器获取好友数据
     */

    @POST("/im/getFriendList/")
    ModelFriend getFriendList(@Body IMFirendsPost model);

    //删除从服务器获取好友申请列表中的那一条记录
    @POST("/im/delFriendMessage/")
    BaseModel delNewFriend(@Body ModelDelFriend model);
    /**
     * Remark submission reuses IMFirendsPost. Only the path tells it apart from applyFriend,
     * addFriend and deleteFriend, which post the same body type.
     */
    @POST("/im/submitFriendRemark/")
    BaseModel submitFriendRemark(@Body IMFirendsPost model);

    /**
     * 添加好友
     *
     * @param post  is_source:好友来源，friend_user_id :好友id
     */

    @POST("/im/addFriend/")
    BaseModel addFriend(@Body IMFirendsPost post);

    /**
     * 从服务器获取好友申请列表
     */

    @POST("/im/getFriendMessageList/")
    ModelNewFriendInfo getNewFriends(@Body GetNewFPost model);

    /**
     * Removes a friend through IMFirendsPost. This is distinct from delNewFriend, which takes a
     * ModelDelFriend to drop one entry from the request list.
     */
    @POST("/im/deleteFriend/")
    BaseModel deleteFriend(@Body IMFirendsPost model);

    /**
     * The message-count call sits under /kemaiindex rather than /im, although it still posts an
     * IMFirendsPost.
     */
    @POST("/kemaiindex/getMessageCount/")
    ModelMessageCount getMsgCount(@Body IMFirendsPost is);
}
