/*
 * Event carrying chosen client list items and client IDs when a search is cancelled.
 */
package com.elralix.kemai.event;

import com.elralix.kemai.model.db.ModelClientListBean;

import java.util.List;

public class CancelSearchEvent {
    public List<ModelClientListBean> choiceData;
    public List<String> clientIds;
}
