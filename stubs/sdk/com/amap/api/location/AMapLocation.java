/*
 * Stand-in for the AMap location SDK's AMapLocation: an Android Location whose address fields come from a reverse
 * lookup of the point in the district data of the AMap search stand-ins (nearest street centre).
 */
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

import com.amap.api.services.district.DistrictData;
import com.amap.api.services.district.DistrictItem;

import java.util.List;

public class AMapLocation extends Location {
    private String country = "", province = "", city = "", cityCode = "", district = "", adCode = "", address = "";

    public AMapLocation(Location location) {
        super(location);
    }

    void fillAddress() {
        List<DistrictItem> path = DistrictData.locate(getLatitude(), getLongitude());
        country = DistrictData.countryName();
        province = path.get(0).getName();
        city = DistrictData.cityName(path);
        cityCode = path.get(1).getCitycode();
        district = path.get(2).getName();
        adCode = path.get(2).getAdcode();
        address = DistrictData.formatAddress(path);
    }

    /**
     * Always 0 here, whereas the AMap SDK reports a nonzero code when positioning fails.
     */
    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    public String getLocationDetail() {
        return "";
    }

    public int getLocationType() {
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? 1 : 5;
    }

    public int getSatellites() {
        return getExtras() == null ? 0 : getExtras().getInt("satellites");
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Always empty here, unlike the AMap SDK, which can name a nearby place when an address is
     * requested.
     */
    public String getPoiName() {
        return "";
    }
}
