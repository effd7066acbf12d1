/* Stand-in for the AMap 2D map SDK's PoiOverlay: puts a marker on the map for each place. */
package com.amap.api.maps2d.overlay;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay {
    private final AMap map;
    private final List<PoiItem> pois;
    private final List<Marker> markers = new ArrayList<>();

    public PoiOverlay(AMap map, List<PoiItem> pois) {
        this.map = map;
        this.pois = pois;
    }

    public void addToMap() {
        for (PoiItem poi : pois) {
            markers.add(map.addMarker(new MarkerOptions().position(
                    new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude()))));
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /** Centres the camera on the middle of the places. */
    public void zoomToSpan() {
        if (pois.isEmpty()) {
            return;
        }
        double lat = 0, lng = 0;
        for (PoiItem poi : pois) {
            lat += poi.getLatLonPoint().getLatitude() / pois.size();
            lng += poi.getLatLonPoint().getLongitude() / pois.size();
        }
        // Keeps the current zoom, whereas the AMap SDK's zoomToSpan also zooms so that every place
        // fits on screen.
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
    }
}
