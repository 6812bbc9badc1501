/*
 * Row model for selecting clients. It groups client fields with a group, a cycle date and a flag
 * that marks default choices.
 */
package com.elralix.kemai.view.client.model;

public class ModelMultiSelectClient {
    public String  avatar;
    public String  company;
    public long groupId;
    public int cycleDate;
    public String  cycleDateStr;
    public String  name;
    public String  date;
    public long id;  //注意 这是客户的ID
    public String  groupName;
    public String nameSpell;//首字母 如 张三，首字母为 z
    public int flag;

    public boolean isDefaultChoice;//是否是默认选择。类型：公司，标签，星座，近期生日

}
