/* Stand-in for the AMap search SDK's DistrictResult. */
package com.amap.api.services.district;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;

public class DistrictResult {
    private final ArrayList<DistrictItem> district;

    public DistrictResult(ArrayList<DistrictItem> district) {
        this.district = district;
    }

    public ArrayList<DistrictItem> getDistrict() {
        return district;
    }

    /**
     * Always success here; the SDK reports the search's actual error.
     */
    public AMapException getAMapException() {
        return new AMapException();
    }
}
