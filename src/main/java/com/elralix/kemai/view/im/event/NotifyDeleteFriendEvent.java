package com.elralix.kemai.view.im.event;

import com.elralix.kemai.view.im.model.ModelFirend;

import java.util.List;

/**
 * 删除好友通知推送事件包装
 */
public class NotifyDeleteFriendEvent {

    /**
     * 需要被删除的好友
     */
    public List<ModelFirend.Firend> deleteFriends;

}
