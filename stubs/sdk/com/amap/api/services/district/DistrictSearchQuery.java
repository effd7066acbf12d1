/* Stand-in for the AMap search SDK's DistrictSearchQuery: keywords, one level of sub-districts (the SDK default). */
package com.amap.api.services.district;

public class DistrictSearchQuery {
    private String keywords;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getKeywords() {
        return keywords;
    }
}
