/*
 * Stand-in for the AMap place search service, which can't be had: searches the places of the stand-in's data file by
 * keyword (name or address), category and city, pages the hits (first page 0) and delivers them on the main looper.
 * With the city limit on and no hit in the city, the cities that have hits come back as suggestions.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.district.DistrictData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String query, ctgr, city;
        int pageSize = 20, pageNum = 0;
        boolean cityLimit = false;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr == null ? "" : ctgr;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        // The search runs on the calling thread; the SDK searches in the background.
        final PoiResult result = search();
        handler.post(() -> {
            if (listener != null) {
                // rCode is always success here, while the SDK reports failures through it.
                listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private PoiResult search() {
        ArrayList<PoiItem> hits = new ArrayList<>(), elsewhere = new ArrayList<>();
        for (PoiItem p : DistrictData.pois()) {
            if ((p.getTitle().contains(query.query) || p.getSnippet().contains(query.query)) && p.getTypeDes().contains(query.ctgr)) {
                (inCity(p) ? hits : elsewhere).add(p);
            }
        }
        Map<String, SuggestionCity> suggestions = new LinkedHashMap<>();
        if (query.cityLimit && hits.isEmpty()) {
            for (PoiItem p : elsewhere) {
                suggestions.put(p.getCityCode(), new SuggestionCity(p.getCityName(), p.getCityCode()));
            }
        } else if (!query.cityLimit) {
            hits.addAll(elsewhere);
        }
        int from = Math.min(query.pageNum * query.pageSize, hits.size());
        return new PoiResult(query, new ArrayList<>(hits.subList(from, Math.min(from + query.pageSize, hits.size()))),
                new ArrayList<>(suggestions.values()));
    }

    /** "苏州", "苏州市", "0512" and a municipality's "北京城区" all name the place's city. */
    private boolean inCity(PoiItem p) {
        String city = strip(query.city), base = strip(p.getCityName());
        return city.isEmpty() || query.city.equals(p.getCityCode()) || city.startsWith(base) || base.startsWith(city);
    }

    private static String strip(String name) {
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }
}
