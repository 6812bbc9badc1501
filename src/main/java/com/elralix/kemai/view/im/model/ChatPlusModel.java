package com.elralix.kemai.view.im.model;

/**
 * 追加群成员实体类
 */
public class ChatPlusModel extends ModelFirend.Firend {

}
