/*
 * Row item for a chat-settings list. The type field selects the row kind from type_user, type_add,
 * type_dele or type_footer, and the remaining public fields carry user and conversation details.
 */
package com.elralix.kemai.view.session.model;

public class ModelChattingSet {

    public final static int type_user = 0;
    public final static int type_add = 1;
    public final static int type_dele = 2;
    public final static int type_footer = 3;

    /**
     * Compared against the four type_ constants; it defaults to 0, which equals type_user.
     */
    public int type ;
    public long uId;
    public String avatar;
    public long conId;
    public String conName;
    public long userId;
    public String userName;
    public int conType;
    public int isTop;
    public int isMute;
    public String remark;
    public int userType;
    public boolean isSelf;


}
