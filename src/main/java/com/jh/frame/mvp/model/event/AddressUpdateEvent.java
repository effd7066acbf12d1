/*
 * Carries an AMap coordinate and an address string, plus an integer source tag whose 0 default the
 * constructor always overwrites.
 */
package com.jh.frame.mvp.model.event;

import com.amap.api.maps2d.model.LatLng;

public class AddressUpdateEvent implements BaseEvent {

    public LatLng currentPoint;
    public int source = 0;
    public String address;

    public AddressUpdateEvent(LatLng currentPoint, String address, int source) {
        this.currentPoint = currentPoint;
        this.address = address;
        this.source = source;
    }
}
