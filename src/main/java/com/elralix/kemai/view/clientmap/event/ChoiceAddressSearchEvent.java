/*
 * Holds one public GaoDeEntity field as a plain mutable data carrier.
 */
package com.elralix.kemai.view.clientmap.event;

import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;

public class ChoiceAddressSearchEvent {
    public GaoDeEntity gaoDeEntity;
}
