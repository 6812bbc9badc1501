/*
 * Bundles destination coordinates, address text and a distance as public fields.
 */
package com.elralix.kemai.view.clientmap.event;

public class ShowNaviDialogEvent {
    public double destinationUlat;
    public double destinationUlng;
    public String destinationAddress;
    public double distance;
}
