/*
 * Footer row item for the relation list; type holds one of the three state constants.
 */
package com.elralix.kemai.view.relation.model;

public class LoadMoreModel extends RelationListModel {

    public static final int TYPE_NOT_MORE = 1;
    public static final int TYPE_NOT_HTTP = 2;
    public static final int TYPE_LOADING = 3;

    public int type;

}
