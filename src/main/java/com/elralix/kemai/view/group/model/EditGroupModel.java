/*
 * Public-field holder for a group's editable details. It has no methods, so callers read and write
 * the fields directly.
 */
package com.elralix.kemai.view.group.model;

public class EditGroupModel {

    public String groupName;
    public long memberCount;
    public String spellName;
    public int type;
    public boolean isEidt;
    public String headUrl;
    public long gid;
    public long clientId;
    public String customName;
    public String customCompany;
    public int flag;
}
