/*
 * Row item for a session-settings list, keyed by a string session id and a SessionTypeEnum. The
 * type field selects the row kind from the four type_ constants.
 */
package com.elralix.kemai.view.session.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class ModelSesstionSet {

    public final static int type_user = 0;
    public final static int type_add = 1;
    public final static int type_dele = 2;
    public final static int type_footer = 3;

    public int type ;
    public String sessionId;                   // 会话ID
    public SessionTypeEnum sessionTypeEnum;    // 会话类型
    public String conName;
    public String userName;
    public String avatar;
    public int userType;
    public int isTop;
    /**
     * This is a boolean here, whereas ModelChattingSet keeps isMute as an int.
     */
    public boolean isMute;
    public boolean isManage;



}
