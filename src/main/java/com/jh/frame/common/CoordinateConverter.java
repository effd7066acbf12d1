/*
 * Copies latitude and longitude between the AMap search type LatLonPoint and the map type LatLng,
 * in either direction, without changing the values. A null argument throws NullPointerException at
 * the getter or field access.
 */
package com.jh.frame.common;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 包名称：com.jh.frame.common
 * 类描述：位置坐标转换器，此转换器为高德地图专用
 */
public class CoordinateConverter {

    /**
     * 方法描述：将LatLonPoint坐标转换为地图使用的LatLng坐标
     *
     * @param latLonPoint LatLonPoint坐标
     * @return 地图LatLng坐标
     */
    public static LatLng toMapLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * 方法描述：将地图使用的LatLng坐标转换为LatLonPoint坐标
     *
     * @param latLng 地图LatLng坐标
     * @return LatLonPoint坐标
     */
    public static LatLonPoint toLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }
}
