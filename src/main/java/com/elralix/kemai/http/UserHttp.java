/*
 * Declares the account, profile, QR-code and login calls as annotated interface methods, each
 * tying one server path and verb to one method. POST methods take a single @Body argument and
 * return a reply type, and BaseModel is the commonest of those types. GET methods take no body,
 * and four of them return a J2WUrl rather than a parsed model. Some paths and models are shared:
 * /user/getUserQrcode is a GET in getUserOrcode but a POST in getQrCode, QRLoginSatusModel feeds
 * both checkWebLoginStatus and forceWebLogout, and qrcodeLogin both sends and returns a
 * QRCodeLoginModel.
 */
package com.elralix.kemai.http;

import com.elralix.kemai.http.postBody.AutoLoginPostModel;
import com.elralix.kemai.http.postBody.ChangePasswordPostModel;
import com.elralix.kemai.http.postBody.ChangeRealName;
import com.elralix.kemai.http.postBody.CheckSMSCodePostModel;
import com.elralix.kemai.http.postBody.DelWorkModel;
import com.elralix.kemai.http.postBody.DevInfoPostModel;
import com.elralix.kemai.http.postBody.EmptyRequestModel;
import com.elralix.kemai.http.postBody.FindAccountPostModel;
import com.elralix.kemai.http.postBody.GetMobileCodePostModel;
import com.elralix.kemai.http.postBody.GetShortUrlModelPost;
import com.elralix.kemai.http.postBody.LoginPostModel;
import com.elralix.kemai.http.postBody.MobileVoiceCodePostModel;
import com.elralix.kemai.http.postBody.ModelPurposePost;
import com.elralix.kemai.http.postBody.MyCardInfoPostModel;
import com.elralix.kemai.http.postBody.QRLoginCancelModel;
import com.elralix.kemai.http.postBody.QrCodePostInfoModel;
import com.elralix.kemai.http.postBody.QrCodePostModel;
import com.elralix.kemai.http.postBody.RegFindAccountPostModel;
import com.elralix.kemai.http.postBody.RegisterModel;
import com.elralix.kemai.http.postBody.ReplaceMobileNumPostModel;
import com.elralix.kemai.http.postBody.ResetPwdPostModel;
import com.elralix.kemai.http.postBody.SubmitTradePostModel;
import com.elralix.kemai.http.postBody.SubmitULocationModel;
import com.elralix.kemai.http.postBody.SubmitUserInfoModel;
import com.elralix.kemai.http.postBody.WhoLookMePostModel;
import com.elralix.kemai.http.returnModel.DevInfoModel;
import com.elralix.kemai.http.returnModel.LoginBBSModel;
import com.elralix.kemai.http.returnModel.MobileVoiceCodeModel;
import com.elralix.kemai.http.returnModel.ModelPurpose;
import com.elralix.kemai.http.returnModel.ModelSelectPurpose;
import com.elralix.kemai.http.returnModel.NewVisitorModel;
import com.elralix.kemai.http.returnModel.QRCodeLoginModel;
import com.elralix.kemai.http.returnModel.QrCodeInfoModel;
import com.elralix.kemai.http.returnModel.QrCodeModel;
import com.elralix.kemai.http.returnModel.ShortUrlModel;
import com.elralix.kemai.http.returnModel.UserInfoModel;
import com.elralix.kemai.http.returnModel.UserModel;
import com.elralix.kemai.http.returnModel.UserOrcodeModel;
import com.elralix.kemai.http.returnModel.UserPurposeModel;
import com.elralix.kemai.http.returnModel.WhoLookMeModel;
import com.elralix.kemai.model.BaseModel;
import com.elralix.kemai.model.QRLoginSatusModel;
import com.elralix.kemai.view.cooperation.model.SubmitWorkModel;
import com.elralix.kemai.view.my.model.ModelDelUserPicPost;
import com.elralix.kemai.view.my.model.UpdateUserInfoModel;

import j2w.team.modules.http.J2WUrl;
import j2w.team.modules.http.annotations.Body;
import j2w.team.modules.http.annotations.GET;
import j2w.team.modules.http.annotations.POST;
import j2w.team.modules.http.annotations.Query;

/**
 * user模块
 *
 */

public interface UserHttp {

    /**
     * 验证用户名是否存在
     *
     * @param body
     * @return
     */
    @POST("/user/regFindAccount")
    public UserModel regFindAccount(@Body RegFindAccountPostModel body);

    /**
     * 验证用户名是否存在
     *
     * @param body
     * @return
     */
    @POST("/user/findAccount")
    public BaseModel findAccount(@Body FindAccountPostModel body);

    /**
     * 验证码验证
     *
     * @param body
     * @return
     */
    @POST("/user/chkSMSCode")
    public BaseModel checkSMSCode(@Body CheckSMSCodePostModel body);

    /**
     * 绑定新的手机号
     *
     * @param body
     * @return
     */
    @POST("/passport/replaceMobile")
    public BaseModel replaceMobileNum(@Body ReplaceMobileNumPostModel body);

    /**
     * 注册
     *
     * @param body
     * @return
     */
    @POST("/passport/register")
    public UserModel register(@Body RegisterModel body);

    /**
     * 提交设备信息
     *
     * @param body
     * @return
     */
    @POST("/user/submitDevInfo")
    public DevInfoModel commitDevInfo(@Body DevInfoPostModel body);

    /**
     * 登录
     *
     * @param body
     * @return
     */
    @POST("/passport/login")
    public UserModel login(@Body LoginPostModel body);


    /**
     * 重置密码
     *
     * @param body
     * @return
     */
    @POST("/passport/resetPassword")
    public BaseModel resetPwd(@Body ResetPwdPostModel body);


    /**
     * 发送验证码
     *
     * @param body
     * @return
     */
    @POST("/passport/getMobileCode")
    public BaseModel getMobileCode(@Body GetMobileCodePostModel body);


    /**
     * 自动登录
     *
     * @param body
     * @return
     */
    @POST("/user/loginUserInfo")
    public UserModel autoLogin(@Body AutoLoginPostModel body);


    /**
     * 上传用户头像
     *
     * @return
     */
    @GET("/user/uploadavatar")
    public J2WUrl getAvatarUrl();


    /**
     * 上传用户名片
     *
     * @return
     */
    @GET("/userCenter/uploadUserCard/")
    public J2WUrl uploadUserCard();

    /**
     * 上传用户照片
     *
     * @return
     */
    @GET("/userCenter/uploadUserPhoto/")
    public J2WUrl uploadUserPhoto();


    /**
     * 提交用户的自定义信息
     *
     * @param body
     * @return
     */
    @POST("/userCenter/submitUserInfo")
    public BaseModel submitUserInfo(@Body SubmitUserInfoModel body);

    /**
     * 提交用户的位置
     *
     * @param body
     * @return
     */
    @POST("/user/submitUserLocation")
    public BaseModel submitUserLocation(@Body SubmitULocationModel body);

    /**
     * 提交用户的行业
     *
     * @param body
     * @return
     */
    @POST("/user/submitTrade")
    public BaseModel submitTrade(@Body SubmitTradePostModel body);

    /**
     * 修改真实姓名
     *
     * @param body
     * @return
     */
    @POST("/user/changerealname")
    public BaseModel changeRealName(@Body ChangeRealName body);


    /**
     * 更改密码
     *
     * @param body
     * @return
     */
    @POST("/user/changepassword")
    public BaseModel changePassword(@Body ChangePasswordPostModel body);


    /**
     * 更新用户信息
     *
     * @param body
     * @return
     */
    @POST("/user/submitUserProfile")
    public BaseModel updateUserInfo(@Body UpdateUserInfoModel body);


    /**
     * 获取直接登录论坛的url
     *
     * @param body
     * @return
     */
    @POST("/user/loginBBS")
    public LoginBBSModel getBBSUrl(@Body MyCardInfoPostModel body);


    /**
     * 获取用户二维码
     *
     * @return
     */
    @GET("/user/getUserQrcode")
    public UserOrcodeModel getUserOrcode();

    /**
     * 设置行业
     *
     * @param body
     * @return
     */
    @POST("/userCenter/submitUserPurpose")
    public UserPurposeModel submitPurpose(@Body ModelPurposePost body);


    /**
     * 设置行业列表
     *
     * @param body
     * @return
     */
    @POST("/userCenter/getPurpose")
    public ModelPurpose getPurpose(@Body Object body);

    /**
     * 获取用户行业
     *
     * @param body
     * @return
     */
    @POST("/userCenter/getUserPurpose")
    public ModelSelectPurpose getUserPurpose(@Body Object body);


    /**
     * 新的访客数
     *
     * @param body
     * @return
     */
    @POST("/userCenter/getUserBrowserHistoryCount")
    public NewVisitorModel getNewVisitor(@Body EmptyRequestModel body);


    /**
     * 最近访客
     *
     * @param body
     * @return
     */
    @POST("/userCenter/getUserBrowserHistoryList")
    public WhoLookMeModel whoLookMe(@Body WhoLookMePostModel body);


    /**
     * 删除相册图片
     *
     * @param body
     * @return
     */
    @POST("/userCenter/delUserPhoto/")
    public BaseModel deleUserPic(@Body ModelDelUserPicPost body);

    /**
     * 删除工作经历
     *
     * @param body
     * @return
     */
    @POST("/userCenter/delUserWork")
    public BaseModel delUserWork(@Body DelWorkModel body);

    /**
     * Adds a work-experience entry and is the counterpart of delUserWork, which removes one by the
     * int work_id in DelWorkModel. The body type is written fully qualified, but it names the same
     * SubmitWorkModel class that is imported at the top, so either spelling compiles to the same
     * signature.
     */
    @POST("/userCenter/submitUserWork")
    public BaseModel submitUserWork(@Body com.elralix.kemai.view.cooperation.model.SubmitWorkModel body);

    /**
     * 获取生成二维码的url
     *
     * @param body
     * @return
     */
    @POST("/user/getUserQrcode")
    public QrCodeModel getQrCode(@Body QrCodePostModel body);

    /**
     * 根据图像地址获取二维码的信息
     *
     * @param body
     * @return
     */
    @POST("/user/getUserQrcodeInfo")
    public QrCodeInfoModel getQrCodeInfo(@Body QrCodePostInfoModel body);

    /**
     * 检查网页登录状态
     *
     * @param body
     * @return
     */
    @POST("/user/chkUserQrcodeLogin")
    public BaseModel checkWebLoginStatus(@Body QRLoginSatusModel body);


    /**
     * 强制退出网页登录
     *
     * @param body
     * @return
     */
    @POST("/user/userLogout")
    public BaseModel forceWebLogout(@Body QRLoginSatusModel body);

    /**
     * 验证自己接收的二维码
     *
     * @param body
     * @return
     */
    @POST("/user/scanQrcode")
    public BaseModel verifyRQCode(@Body QRCodeLoginModel body);


    /**
     * 二维码登录
     *
     * @param body
     * @return
     */
    @POST("/user/qrcodeLogin")
    public QRCodeLoginModel qrcodeLogin(@Body QRCodeLoginModel body);


    /**
     * 修改用户的公司和职位
     *
     * @param body
     * @return
     */
    @POST("/user/changeUserCore")
    public BaseModel changeUserComAndPosi(@Body SubmitUserInfoModel body);


    /**
     * 强制终止网页登录
     *
     * @param body
     * @return
     */
    @POST("/webuser/qrcodeCancelLogin")
    public BaseModel forceWebCancel(@Body QRLoginCancelModel body);

    /**
     *  获取语音验证码
     * @param body
     * @return
     */
    @POST("/passport/getMobileVoiceCode")
    public MobileVoiceCodeModel getMobileVoiceCode(@Body MobileVoiceCodePostModel body);

    @GET("/user/getCode")
    public J2WUrl getCodeUrl(@Query("account") String account, @Query("code") long code);
    /**
     * Posts to a fixed path with the url argument passed as the body, and the reply is left
     * untyped as Object.
     */
    @POST("/pager009.do")
    public Object getVote(@Body String url);

    /**
     * Posts a GetShortUrlModelPost whose single url field holds the long address and reads the
     * reply as ShortUrlModel. Its path sits under /kemaiindex, the same prefix that
     * VipHttp.getActivitySlide uses, rather than under the /user or /userCenter paths used here.
     */
    @POST("/kemaiindex/getShortUrl")
    public ShortUrlModel getShortUrl(@Body GetShortUrlModelPost body);

    /**
     * Takes any Object as the body, as getPurpose and getUserPurpose do, so the compiler checks
     * nothing about what is posted, while the reply is read as UserInfoModel. The path
     * /user/getUserProfile is distinct from /user/submitUserProfile, which is where updateUserInfo
     * posts.
     */
    @POST("/user/getUserProfile")
    public UserInfoModel getUserInfo(@Body Object body);
}
