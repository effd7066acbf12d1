/* Stand-in for the AMap 2D map SDK's AMapUtils. */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.district.DistrictData;

public class AMapUtils {
    /** Distance in metres. */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        return (float) DistrictData.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }
}
