/*
 * A plain holder for one conversation. It has ids, int flags and counts, two Date stamps, a
 * creator and friends, one ModelIMMessage, and an avatar string. That message can point back to
 * this conversation.
 */
package com.elralix.kemai.model.db;

import com.elralix.kemai.view.im.model.ModelFirend;

import java.util.Date;
import java.util.List;

public class ModelIMConversation {
    public long _id;
    public String conversationId ;
    public String name;

    /**
     * This is separate from conversationType, whose codes are listed below.
     */
    public int type;
    public int isMute;
    public int isTop;
    public int count;

    public Date update;
    public Date ctime;

    public ModelFirend.Firend creator;
    public List<ModelFirend.Firend> friends;
    public ModelIMMessage message;
    public int conversationType; //0代表异常，1代表群聊，2代表单聊

    public String avatar;
}
