/*
 * Row data for SelectGroupAdapter; type picks the row kind: 0 header, 1 group, 2 footer.
 */
package com.elralix.kemai.view.group.model;

public class SelectGroupItem {
    public long gid;
    public String name;
    public int type;
    public boolean isHere;
    public boolean isLoadingMore;
}
