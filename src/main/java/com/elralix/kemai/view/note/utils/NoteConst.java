/*
 * Holds the three money type codes 1, 2 and 3, and getMoneyTipByType maps each code to its Chinese
 * label.
 */
package com.elralix.kemai.view.note.utils;

public class NoteConst {
    /**
     * 费用
     */
    public static final int MONEY_TYPE_FEE = 1;

    /**
     * 报价
     */
    public static final int MONEY_TYPE_OFFER = 2  ;

    /**
     * 成交
     */
    public static final int MONEY_TYPE_DEAL = 3  ;

    /**
     * 返回类型标题
     */
    public static String getMoneyTipByType(int type){
        switch (type){
            case MONEY_TYPE_DEAL:
                return  "成交";
            case MONEY_TYPE_FEE:
                return "费用";
            case MONEY_TYPE_OFFER:
                return "报价";
            // Any code outside 1 to 3, including 0, reaches this branch instead of throwing.
            default:
                return  "";
        }
    }
}
