/*
 * Contract for the birthday-setting screen, tied by @Impl to BirthdaySettingActivity: three string
 * keys, origin codes 0 to 2, and methods that show a client's name and birthday or go back to the
 * client list.
 */
package com.elralix.kemai.view.birthday;

import android.content.Context;

import j2w.team.core.Impl;

@Impl(BirthdaySettingActivity.class)
interface IBirthdaySettingActivity {

    String CID = "cid";
    String KEY_FROM = "fromKey";
    String CLIENT_NAME = "clientName";

    int FROM_CLIENT_LIST = 0;
    int FROM_SEARCH = 1;
    int FROM_FLAG_TAG = 2;

    Context getInstance();

    void setClientBirthday(String birthdayTime);

    void setClientName(String clientName);

    void goClientList();
}
