/*
 * Subclasses AdapterConact and adds only a pass-through constructor.
 */
package com.elralix.kemai.view.calendar.adapter;

import com.elralix.kemai.view.common.adapter.AdapterConact;

/**
 * 日程重复、提醒的单选列表（同 AdapterConact）
 */
public class AdapterNewScheduleRepeat extends AdapterConact {

    /**
     * The labels and the initially selected index go to the superclass as given.
     */
    public AdapterNewScheduleRepeat(String[] items, int selectedPosition) {
        super(items, selectedPosition);
    }
}
