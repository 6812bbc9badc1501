/*
 * Public-field data holder pairing an unread count with a content string.
 */
package com.elralix.kemai.view.reminders.model;

/**
 * 生日提醒
 */
public class ReminderBirthdayModel {

    public int notReadCount;
    public String content;

}
