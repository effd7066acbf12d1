/*
 * Stand-in for the AMap geocoding service, which can't be had: reverse geocoding names the nearest street of the
 * stand-in's district data; the result reaches the listener on the main looper, as the SDK does.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.district.DistrictData;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        // The point is located on the calling thread and always reported as success; the SDK
        // resolves it in the background and reports failures through rCode.
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(DistrictData.formatAddress(
                DistrictData.locate(query.getPoint().getLatitude(), query.getPoint().getLongitude()))));
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
