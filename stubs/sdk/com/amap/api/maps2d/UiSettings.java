/* Stand-in for the AMap 2D map SDK's UiSettings. */
package com.amap.api.maps2d;

public class UiSettings {
    private boolean myLocationButtonEnabled;

    /**
     * Only stored here; no button is drawn.
     */
    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
