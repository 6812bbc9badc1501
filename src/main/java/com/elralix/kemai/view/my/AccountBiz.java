/*
 * Passes a number straight through to the SettingActivity screen this biz is bound to.
 */
package com.elralix.kemai.view.my;

import j2w.team.core.J2WBiz;

class AccountBiz extends J2WBiz<SettingActivity> implements IAccountBiz {

    @Override
    public void setNumber(String number) {
        ui().setNumber(number);
    }
}
