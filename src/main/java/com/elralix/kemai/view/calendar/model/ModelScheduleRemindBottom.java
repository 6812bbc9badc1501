/*
 * Adds an int size field to every ModelScheduleRemind field.
 */
package com.elralix.kemai.view.calendar.model;

public class ModelScheduleRemindBottom extends ModelScheduleRemind {
    //分享数量
    public int size;
}
