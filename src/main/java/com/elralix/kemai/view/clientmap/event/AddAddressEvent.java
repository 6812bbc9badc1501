/*
 * Event payload that pairs an address entity with a list position.
 */
package com.elralix.kemai.view.clientmap.event;

import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;

public class AddAddressEvent {
    public GaoDeEntity gaoDeEntity;
    public int position;
}
