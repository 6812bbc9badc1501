/*
 * Event payload naming a conversation by id and int type, together with a Firend list and a group
 * name.
 */
package com.elralix.kemai.view.im.event;

import com.elralix.kemai.view.im.model.ModelFirend;

import java.util.List;

/**
 * 修改消息列表数据
 */
public class UpdateNewsFragmentEvent {

    public List<ModelFirend.Firend> friends;
    public String conversationId;
    public int conversationType;
    public String groupName ;
}
