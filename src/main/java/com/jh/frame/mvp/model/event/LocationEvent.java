package com.jh.frame.mvp.model.event;

import com.amap.api.location.a;

/**
 * Wraps one location value; nothing is checked.
 */
public class LocationEvent implements BaseEvent {

    public a location;

    public LocationEvent(a location) {
        this.location = location;
    }
}
