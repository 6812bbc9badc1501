/*
 * Plain row for a recent-contact list: client identity fields plus the kind, time and content of a
 * contact, with no behaviour of its own.
 */
package com.elralix.kemai.model.db;

public class ModelClientRecentlyListBean {

    public String clientId;
    public String avatar;
    public String clientName;
    public String company;
    @Deprecated
    public int isStar;//1 收藏，0 未收藏
    public int    flag;
    public int    contactType;//1联系电话2短信3微信4邮箱5工作圈日志6备注 7工作圈
    public long   contactTime;//时间
    public String contactContent;//短信内容备注
    public String phoneNum;

}
