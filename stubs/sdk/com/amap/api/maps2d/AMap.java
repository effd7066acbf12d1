/*
 * Stand-in for the AMap 2D map SDK's AMap (renderer): keeps markers, camera and listeners and draws nothing.
 * Markers are not drawn, so marker clicks, drags and info windows never happen; a tap on the MapView reports its
 * point to the map click listener; with my-location on, each fix from the LocationSource centres the camera.
 */
package com.amap.api.maps2d;

import android.view.View;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(39.90923, 116.397428), 10);
    private OnMapClickListener mapClickListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;

    AMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled || locationSource == null) {
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            locationSource.activate(location -> {
                if (location != null) {
                    moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                }
            });
        } else {
            locationSource.deactivate();
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options.getPosition());
        markers.add(marker);
        return marker;
    }

    /**
     * Returns every marker, whereas the AMap SDK lists only the markers inside the visible screen
     * area.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void clear() {
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        camera = CameraPosition.fromLatLngZoom(update.target != null ? update.target : camera.target,
                Float.isNaN(update.zoom) ? camera.zoom : update.zoom);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** A tap dx, dy pixels from the view's centre, on a Mercator map of 256 * 2^zoom pixels round the world. */
    void click(float dx, float dy) {
        double degrees = 360 / (256 * Math.pow(2, camera.zoom));
        LatLng c = camera.target;
        if (mapClickListener != null) {
            mapClickListener.onMapClick(new LatLng(c.latitude - dy * degrees * Math.cos(Math.toRadians(c.latitude)),
                    c.longitude + dx * degrees));
        }
    }
}
