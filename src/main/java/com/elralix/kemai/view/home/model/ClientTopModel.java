/*
 * Extends ModelClientList with tag, group, card and relation-client counters, all starting at
 * zero, plus a map subtitle that starts as the locating placeholder text.
 */
package com.elralix.kemai.view.home.model;

public class ClientTopModel extends ModelClientList {

    //客户标签数
    public long tagCount = 0;
    //群发组织
    public long groupCount  = 0;
    //客户分组标签数量
    public long companyCount = 0;
    //未读名片个数
    public long noReadSCardCount = 0L;
    //总名片数
    public long totalSCardCount  = 0L;
    //客户地图副标题
    public String clientMapSubTitle = "定位中...";
    //判断是否显示关联客户
    public boolean isShowClientRelation;
    //关联客户数量和
    public int clientRelationGroupCount;
    //关联客户有红点的数量和
    public int clientRelationHongdianCount;




}
