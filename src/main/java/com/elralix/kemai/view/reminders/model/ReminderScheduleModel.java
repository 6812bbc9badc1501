/*
 * Public-field holder pairing an unread count with a content string, the same shape as the
 * birthday model.
 */
package com.elralix.kemai.view.reminders.model;

/**
 * 日程提醒
 */
public class ReminderScheduleModel {

    public int notReadCount;
    public String content;


}
