/* Stand-in for the AMap search SDK's PoiItem: one place from the stand-in's data file. */
package com.amap.api.services.core;

public class PoiItem {
    private final LatLonPoint point;
    private final String title, snippet, typeDes, cityName, cityCode;

    /**
     * The SDK's constructor takes an id, point, title and snippet; this one has no id.
     */
    public PoiItem(LatLonPoint point, String title, String snippet, String typeDes, String cityName, String cityCode) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
        this.typeDes = typeDes;
        this.cityName = cityName;
        this.cityCode = cityCode;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }
}
