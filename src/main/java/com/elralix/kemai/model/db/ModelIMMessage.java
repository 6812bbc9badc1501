/*
 * Holds one chat message: read flags, a conversation id and back reference, an int type, text, an
 * IMUser creator, a ctime and radioLength.
 */
package com.elralix.kemai.model.db;

import java.util.Date;

import kmt.sqlite.kemai.IMUser;

public class ModelIMMessage {
    public boolean isRead;
    public boolean isRadioRead;
    public String conversationId;
    public int type;
    public String context;
    public IMUser creator;
    public Date ctime;
    public ModelIMConversation conversation;
    public int radioLength;
}
