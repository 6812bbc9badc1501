/*
 * Contract for editing and sending an SMS template, bound to EditSmsTemplateBiz. Customer choice
 * and suffix loading run on a WORK background pool, while the remaining methods, including send,
 * run on the caller's thread.
 */
package com.elralix.kemai.view.sms;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

import java.util.List;
import java.util.Map;

@Impl(EditSmsTemplateBiz.class)
public interface IEditSmsTemplateBiz extends J2WIBiz {
    /**
     * key_type_from pairs with the from_* values below (1 or 2); key_sms_content names the Bundle
     * entry for message text.
     */
    public static final String key_type_from = "key_type_from";
    public static final String key_sms_content = "key_sms_content";
    public static final int from_empty_templata = 1;//从空白模版跳入
    public static final int from_common_templata = 2;//从常用模版跳入
    void initData(Bundle bundle);

    boolean checkIsEdit(String content);

    void onSendSuccess(Map<String,Long> sendIdsMap,String content);

    List<Long> getChoiceIds();

    void send(String smsContent, String smsSuffix);

    void setSmsSuffic(String smsSuffix);

    void onRestart();

    @Background(BackgroundType.WORK)
    void onChoiceCustomer(List<Long> sms_ids);

    @Background(BackgroundType.WORK)
    void getSmsSuffix();
}
