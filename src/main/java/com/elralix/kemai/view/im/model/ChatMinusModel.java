package com.elralix.kemai.view.im.model;

/**
 * 删除群成员实体类
 */
public class ChatMinusModel extends ModelFirend.Firend{

}
