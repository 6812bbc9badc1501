/*
 * Message list item that carries new and total friend counts.
 */
package com.elralix.kemai.view.home.model;

public class MessageNewFCountModel extends MessageItemModel{

    //新朋友个数
    public long newFriendCount;
    public long allFriendCount;

}
