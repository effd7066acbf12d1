/* Stand-in for the AMap 2D map SDK's Marker: a point kept on the map (nothing is drawn). */
package com.amap.api.maps2d.model;

import java.util.List;

public final class Marker {
    private final List<Marker> map;
    private final LatLng position;

    public Marker(List<Marker> map, LatLng position) {
        this.map = map;
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        map.remove(this);
    }
}
