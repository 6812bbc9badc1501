/*
 * Event object that carries an e-card upload result model in one field.
 */
package com.elralix.kemai.view.my.event;

import com.elralix.kemai.model.ECardUploadBackModel;

public class ECardEditEvent {
	public ECardUploadBackModel eCardUploadBackModel;
}
