/*
 * Stand-in for the AMap district search service, which can't be had: searches the stand-in's district data file
 * and delivers the result to the listener on the main looper, as the SDK does.
 */
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class DistrictSearch {
    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDistrictSearchListener listener;
    private DistrictSearchQuery query = new DistrictSearchQuery();

    public DistrictSearch(Context context) {
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void searchDistrictAnsy() {
        // The search runs at once on the calling thread and only the delivery is posted; the SDK
        // searches in the background.
        final DistrictResult result = new DistrictResult(DistrictData.search(query.getKeywords(), 1));
        handler.post(() -> {
            if (listener != null) {
                listener.onDistrictSearched(result);
            }
        });
    }
}
