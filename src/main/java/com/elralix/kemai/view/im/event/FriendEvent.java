/*
 * Event payload bundling a Firend list with a uid, an int status, a remark and an int source.
 */
package com.elralix.kemai.view.im.event;

import com.elralix.kemai.view.im.model.ModelFirend;

import java.util.List;

/**
 * 好友处理事件包装类
 */
public class FriendEvent {

    public List<ModelFirend.Firend> friends; //被处理的好友
    public long uid; //被添加的好友
    public int status;
    public String remark;
    public int source;

}
