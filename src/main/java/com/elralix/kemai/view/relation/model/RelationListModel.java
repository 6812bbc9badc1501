/*
 * Plain data for one relation row: display fields for the left and right people, read and saved
 * flags, and ids, including the sid used to open details.
 */
package com.elralix.kemai.view.relation.model;

public class RelationListModel {

    public boolean isRead;
    public boolean isSave;
    public String leftAvatar;
    public String leftName;
    public String leftCompany;
    public String desc;
    public String rightAvatar;
    public String rightName;
    public String rightCompany;

    public long leftSid;
    public long rightSid;

    public long sid;
    public long leftId;
    public long rightId;

}
