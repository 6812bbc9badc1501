package com.elralix.kemai.model;

/**
 * 注册验证手机号码返回。
 * 类说明：返回是否存在手机号码
 * 0：手机号码已经存在---确认手机号码返回，不弹出toast，弹出跳转对话框。
 * 1：手机号码不存在。---确认手机号码返回，不弹出toast，不弹出跳转对话框，执行下一步。
 * 2：没有发送验证码或验证码已失效
 * 3：验证码不正确
 */
public class RegFindAccountModel extends BaseModel {
    //返回手机号码
    public String user_id;
}
