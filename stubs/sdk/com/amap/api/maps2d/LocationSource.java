/* Stand-in for the AMap 2D map SDK's LocationSource: the app feeds the map its own location fixes. */
package com.amap.api.maps2d;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
