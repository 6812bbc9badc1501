package com.elralix.kemai.model;

/**
 * 二维码登录PC状态
 */
public class QRLoginSatusModel {
    /*
    令牌密钥
     */
    public String tokenvals;

}
