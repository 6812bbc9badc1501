/*
 * Carries the clicked position and group id; groupName is an int, not text.
 */
package com.elralix.kemai.view.addcustomer.event;

/**
 *@Description: 监听从联系周期选择页面点击事件
 */

public class ChooseContactPeriodEvent {

    public int position;  //点击的position
    public long groupId;        //groupId
    public int groupName;
}
