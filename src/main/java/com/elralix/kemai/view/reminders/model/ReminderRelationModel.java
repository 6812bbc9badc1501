/*
 * Public-field holder for client-relation reminder state: a show flag that defaults to false, plus
 * two int counts.
 */
package com.elralix.kemai.view.reminders.model;

/**
 * 客户关系提醒
 */
public class ReminderRelationModel {


    public boolean isShowClientRelation = false;
    public int clientRelationHongdianCount;
    public int clientRelationGroupCount;
}
