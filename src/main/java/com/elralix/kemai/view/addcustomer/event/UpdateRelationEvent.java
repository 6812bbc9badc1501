package com.elralix.kemai.view.addcustomer.event;

/**
 *@Description: 保存完更新关系列表（在添加或者编辑客户成功通知）
 */

public class UpdateRelationEvent {

}
