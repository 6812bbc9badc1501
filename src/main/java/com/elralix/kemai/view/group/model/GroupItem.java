/*
 * Public-field record for one group row, with counts, member names and a loading-more flag, and no
 * behavior.
 */
package com.elralix.kemai.view.group.model;

public class GroupItem {

    public int type;
    public long gid;
    public String groupName;
    //共有人数
    public long count;
    public long companyCount;
    public long tagCount;
    public String memberNames;
    public boolean isLoadingMore;
}
