package com.elralix.kemai.biz;

import android.graphics.Bitmap;
import android.net.Uri;

import com.elralix.kemai.biz.impl.UserBiz;

import j2w.team.biz.Impl;
import j2w.team.biz.J2WIBiz;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(UserBiz.class)
public interface UserIBiz extends J2WIBiz {

    /**
     * 退出登录
     */
    @Background(BackgroundType.WORK)
    void logout();

    /**
     * 强制下线
     *
     * @param whresh
     */
    @Background
    void forceLogout(String whresh);

    /**
     * 获取短信验证码
     *
     * @param phone
     */
    @Background()
    void getMobileCode(String phone);

    /**
     * 检测短信验证码
     *
     * @param phone
     * @param vcode
     */
    @Background()
    void checkSMSCode(String phone, String vcode);

    /**
     * 注册
     *
     * @param phone
     * @param pwd
     * @param vcode
     */
    @Background()
    void register(String phone, String pwd, String vcode);

    /**
     * 忘记密码
     *
     * @param phone
     */
    @Background
    void forgetPwdFindAccount(String phone);

    /**
     * 注册绑定账号
     *
     * @param phone
     * @param loginId
     */
    @Background()
    void regFindAccount(String phone, String loginId);

    /**
     * 登陆
     *
     * @param user
     * @param pwd
     */
    @Background()
    void Login(String user, String pwd, String nickname);

    /**
     * 获取验证码
     *
     * @param phone
     */
    public void getCode(String phone);

    /**
     * 重置密码
     *
     * @param phone
     * @param pwd
     */
    @Background()
    void resetPwd(String phone, String pwd);

    /**
     * 根据userId获取到个人信息
     */
    @Background(BackgroundType.WORK)
    void getUserInfo();


    /**
     * 重置密码
     *
     * @param loginId
     */
    @Background
    void findAccount(String loginId);


    /**
     * 修改密码
     *
     * @param oldPwd
     * @param newPwd
     */
    @Background()
    void changePwd(String oldPwd, String newPwd);

    /**
     * 反馈信息
     */
    @Background()
    void feedback(String feedback);

    /**
     * 绑定电话号码
     * <p/>
     * Mobile loginAccount
     */
    @Background(BackgroundType.SINGLEWORK)
    void replaceMobile(String phone, String loginAccount);

    //用户图像裁剪  准备工作
    @Background
    void saveBitmapToSdCard(Bitmap bitmap);

    /**
     * 用户图像裁剪  调用相机
     *
     * @param output
     */
    @Background(BackgroundType.WORK)
    void preparedPhone(byte[] output);

    /**
     * 保存昵称
     *
     * @param nickname
     */
    @Background(BackgroundType.SINGLEWORK)
    void saveNickNam(String nickname);

    /**
     * 保存 姓名
     *
     * @param name
     */
    @Background(BackgroundType.SINGLEWORK)
    void saveName2DB(String name);


    /**
     * 保存行业
     *
     * @param industry
     */
    @Background()
    void saveTrade(String industry);

    /**
     * 保存行业到数据库
     *
     * @param industry
     */
    @Background(BackgroundType.SINGLEWORK)
    void saveTrade2DB(String industry);

    /**
     * 保存头像
     *
     * @param uri
     */
    @Background
    public void getHeaderImage(Uri uri);

    /**
     * 获取头像
     */
    @Background
    public void getUserOrcode();

    /**
     * 提交用户信息
     *
     * @param country
     * @param company
     * @param industry
     */
    @Background
    public void submitUserInfo(String country, String company, String industry);

    /**
     * @param urlString
     */
    @Background
    public void getBitmap(String urlString);

    /**
     * 获取用户圈 论坛地址
     */
    @Background(BackgroundType.WORK)
    public void getKeMaiBBS();

    /**
     * 获取手机二维码登录
     *
     * @param result
     */
    @Background
    public void qrCodeLogin(String result);

    /**
     * 检查二维码状态
     */
    @Background
    public void checkWebStatus(final String from);

    /**
     * 验证二维码状态
     */
    @Background
    public void verifyQRCode(String from);

    /**
     * 个人修改签名
     */
    @Background(BackgroundType.WORK)
    public void getMoment(final String userId);

    /**
     * 签名短链地址
     */
    @Background
    public void getShortUrl(String url);
}
