/*
 * Plain data holder for the upper part of a customer summary: avatar, name, category number,
 * label, group and contact text fields.
 */
package com.elralix.kemai.view.customerhome.model;

public class CustomerInfoSummaryUpperModel {
    public String avatar;
    public String fullName;
    public int ivGategory;//客户分类
    public String tvLabel;//标签
    public String tvGroup;//分组
    public String tvCell;
    public String tvEmail;
    public String tvCompanyAddress;
    public String tvContactCycle;
}
