/*
 * Declares the chat input panel's business contract. saveContent keeps the edit-box draft in the
 * preferences file and key named by INPUT_RECORD_SOFT and INPUT_RECORD_CONTENT. RESUEST_CODE_PIC
 * is the request code for card choice. initData and inputState run on the WORK background type,
 * and the two card-shown markers run on SINGLEWORK.
 */
package com.elralix.kemai.view.session;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(ChattingInputBiz.class)
public interface IChattingInputBiz extends J2WIBiz {

    /**
     * 名片选择
     */
    int RESUEST_CODE_PIC = 100;

    /**
     * sp文件名
     */
    String INPUT_RECORD_SOFT = "input_record_soft";

    /**
     * sp记录的键
     */
    String INPUT_RECORD_CONTENT = "input_record_content";


    @Background(BackgroundType.WORK)
    void initData();

    /**
     * 不显示聊天
     */
    void hideBottomLayout();


    @Background(BackgroundType.WORK)
    void inputState();

    void inputStateSave(int beforInputState);

    /**
     * 保存editText 内容到sp
     * @param string
     */
    void saveContent(String string);

    @Background(BackgroundType.SINGLEWORK)
    void setMyCardShowed();

    @Background(BackgroundType.SINGLEWORK)
    void setCustomerCardShowed();
}
