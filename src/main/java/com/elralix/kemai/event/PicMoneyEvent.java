package com.elralix.kemai.event;

/**
 * @description：通知图片中的金额
 */

public class PicMoneyEvent {

    public String money;
    /**
     * money is a String, not a number, so the receiver must parse it and handle bad input.
     */
    public int type;//0 成单 1 客户支付

}
