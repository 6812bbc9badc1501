/*
 * Logic contract behind MoneyActivity: it takes the launch bundle, clicks, menu finish and amount
 * edits.
 */
package com.elralix.kemai.view.note;

import android.os.Bundle;
import android.text.Editable;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

@Impl(MoneyBiz.class)
public interface IMoneyBiz extends J2WIBiz{

    void init(Bundle arguments);

    void menuItemHandel(int type, int itemId);

    void clickHandle(int id);

    void TextChangedHandle(Editable edt);

    /**
     * The charge type codes, which are stored in the view and passed to IEditNoteBiz.setCharge.
     */
    int MONEY_TYPE_FEE = 1;
    int MONEY_TYPE_OFFER = 2;
    int MONEY_TYPE_DEAL = 3;

}
