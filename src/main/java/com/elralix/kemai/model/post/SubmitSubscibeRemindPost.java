/*
 * Holds reminders as one string and activity_id as an int that defaults to 0.
 */
package com.elralix.kemai.model.post;

/**
 * 提交需要推送的内容
 */
public class SubmitSubscibeRemindPost {
    public String reminders;
    public int activity_id;
}
