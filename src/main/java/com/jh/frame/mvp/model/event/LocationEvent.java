/*
 * Wraps one AMapLocation, stored as given.
 */
package com.jh.frame.mvp.model.event;

import com.amap.api.location.AMapLocation;

public class LocationEvent implements BaseEvent {

    public AMapLocation location;

    public LocationEvent(AMapLocation location) {
        this.location = location;
    }
}
