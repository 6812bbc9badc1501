/*
 * Holds the three integer money-type codes and turns a code into its display label through
 * getMoneyTipByType.
 */
package com.elralix.kemai.view.note.NoteConst;

public class NoteConst {

    public static final int  MONEY_TYPE_FEE = 1;
    public static final int  MONEY_TYPE_OFFER = 2;
    public static final int  MONEY_TYPE_DEAL = 3;

    /**
     * Any code other than the three constants, such as 0, matches no case and returns the empty
     * string.
     */
    public static String  getMoneyTipByType(int moneyType){
        String result = "";
        switch (moneyType){
            case MONEY_TYPE_FEE :
                result = "费用";
                break;
            case MONEY_TYPE_OFFER :
                result = "报价";
                break;
            case MONEY_TYPE_DEAL :
                result = "成交";
                break;
        }

        return result;
    }
}
