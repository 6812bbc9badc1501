package com.elralix.kemai.model;

/**
 * 类说明：bean基类
 */
public class BaseModel {
    // 版本
    public int v;
    //请求返回错误码,0(0表示正确)
    public int errcode;
    //请求返回错误码描述：成功为null,错误码有值。
    public String errmsg;
}
