/*
 * Guide screen view contract, exposing the concrete TrainingActivity to its business logic.
 */
package com.elralix.kemai.view.guide;

import j2w.team.core.Impl;

/**
 * 功能描述：引导页
 */
@Impl(TrainingActivity.class)
interface ITrainingActivity {
    int TYPE_LOGIN_OUT = 0x1111;// 退出登录到引导页
    String KEY_TYPE = "keytype";

    TrainingActivity getActivity();

}
