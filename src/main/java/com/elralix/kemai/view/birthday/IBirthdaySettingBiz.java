/*
 * Business contract for the birthday-setting screen, tied by @Impl to BirthdaySettingBiz; init
 * receives the screen's Bundle, and the other methods set, pick and save a birthday or choose the
 * next screen from an int code.
 */
package com.elralix.kemai.view.birthday;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(BirthdaySettingBiz.class)
public interface IBirthdaySettingBiz extends J2WIBiz {
    void init(Bundle argument);

    void setClientBirthday(String birthdayTime, int isLunar);

    void clickFinish(String birthdayDate, BirthdaySettingActivity context);

    void showSelectBirthdayDialog();

    @Background(BackgroundType.SINGLEWORK)
    void updateLocateCustomerBirthday(String birthdateStr);

    @Background(BackgroundType.WORK)
    void checkIsHaveBirthday(long cid);

    void selectGoWhere(int from);
}
