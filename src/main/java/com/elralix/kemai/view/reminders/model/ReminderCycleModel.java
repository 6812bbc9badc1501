/*
 * Public-field holder for two long counts of today's cycle reminders: new ones and all of them.
 */
package com.elralix.kemai.view.reminders.model;

/**
 * 周期提醒
 */
public class ReminderCycleModel {

    public long todayCycleNewCount;
    public long todayCycleCount;

}
