/*
 * View contract for changing the password: it exposes the Activity itself and receives the loaded
 * KMUser.
 */
package com.elralix.kemai.view.my;

import j2w.team.core.Impl;

import kmt.sqlite.kemai.KMUser;

@Impl(ModifyPassActivity.class)
interface IModifyPassActivity {
    ModifyPassActivity getModifyPassActivity();
    void onGetUserInfo(KMUser mUser);
}
