package com.jh.frame.mvp.model.event;

import com.amap.api.maps2d.model.e;

/**
 * Carries a point, its address text and a source code; the constructor always sets source.
 */
public class AddressUpdateEvent implements BaseEvent {

    public e currentPoint;
    public int source = 0;
    public String address;

    public AddressUpdateEvent(e currentPoint, String address, int source) {
        this.currentPoint = currentPoint;
        this.address = address;
        this.source = source;
    }
}
