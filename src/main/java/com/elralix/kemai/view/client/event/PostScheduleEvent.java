/*
 * Carries a client model as the payload of a schedule-posting event.
 */
package com.elralix.kemai.view.client.event;

import com.elralix.kemai.model.db.ModelClientListBean;

public class PostScheduleEvent {
    public ModelClientListBean model;
}
