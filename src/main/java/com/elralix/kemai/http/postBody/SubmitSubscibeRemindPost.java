/*
 * Pairs an int activity_id with a reminders string in one body.
 */
package com.elralix.kemai.http.postBody;

public class SubmitSubscibeRemindPost {
    public int activity_id;
    public String reminders;
}
