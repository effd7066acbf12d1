/* Stand-in for the AMap search SDK's DistrictItem: one district of the stand-in's data with its sub-districts. */
package com.amap.api.services.district;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;

public class DistrictItem {
    private final String citycode, adcode, name, level;
    private final LatLonPoint center;
    final ArrayList<DistrictItem> subDistrict = new ArrayList<>();

    public DistrictItem(String citycode, String adcode, String name, LatLonPoint center, String level) {
        this.citycode = citycode;
        this.adcode = adcode;
        this.name = name;
        this.center = center;
        this.level = level;
    }

    public String getCitycode() {
        return citycode;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getName() {
        return name;
    }

    public LatLonPoint getCenter() {
        return center;
    }

    public String getLevel() {
        return level;
    }

    public ArrayList<DistrictItem> getSubDistrict() {
        return subDistrict;
    }
}
