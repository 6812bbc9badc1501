package com.elralix.kemai.view.note;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.KMNoteAttachment;

/**
 * The view contract that EditNoteBiz drives through ui().
 */
@Impl(EditNoteActivity.class)
interface IEditNoteActivity {

    /**
     * 关闭界面
     */
    void close();

    /**
     * 列表选择客户的界面
     */
    int REQUEST_CODE_SELECT_CSTOMER = 256;

    /**
     * bundle key
     */
    String BUNLE_KEY_NID = "BUNLE_KEY_NID";
    /**
     * bundle key
     */
    String BUNLE_KEY_CID = "BUNLE_KEY_CID";
    /**
     * bundle key
     */
    String BUNLE_KEY_POSTION = "BUNLE_KEY_POSTION";

    /**
     * 设置联系人
     *
     * @param name
     */
    void setCustomerView(String name, String url, int visibilty);

    /**
     * 设置语音，没有则传0
     *
     * @param time
     */
    void setVoice(int time);

    /**
     * 获取记录内容
     *
     * @return
     */
    String getNoteContent();

    /**
     * 设置内容
     */
    void setContentText(String colors);

    /**
     * 设置定位信息
     *
     * @param text
     */
    void setLocationText(String text);

    /**
     * 设置费用和图标<p>
     * 0===不需要设置图标<p>
     *
     * @param text
     *            费用
     * @param type
     *            图标资源id
     */
    void setCharge(String text, int type);

    /**
     * 关闭费用展示
     */
    void closeCharge();

    /**
     * 设置图片列表 adapter
     *
     * @param noteAttachments
     */
    void setPicAdapter(List<KMNoteAttachment> noteAttachments);

    /**
     * 显示未选择日程
     */
    void setShceduleNotSelect();

    /**
     * 显示已选择日程
     */
    void setShceduleSelect();

}
