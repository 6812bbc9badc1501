/*
 * Event payload that carries a list of client-map address entities for markers.
 */
package com.elralix.kemai.view.clientmap.event;

import com.elralix.kemai.view.client.model.ModelClientMapBean;

import java.util.List;

public class UpdateMarkerEvent {
    public List<ModelClientMapBean.ReinfoEntity.AddressEntity> address;
}
