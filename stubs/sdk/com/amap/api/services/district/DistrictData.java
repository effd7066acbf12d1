/*
 * The AMap search stand-ins' own data (no SDK class): loads the small district and POI file /amap/districts.json
 * (country, provinces, cities, districts, streets with codes and centres; a few places) and searches it.
 */
package com.amap.api.services.district;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * The AMap search SDK gets districts, places and addresses from the AMap web service. Here every
 * answer comes from the bundled file instead, and a point goes to the nearest street centre in
 * that file, which may lie in a neighbouring district.
 */
public final class DistrictData {
    private static final String[] LEVELS = {"country", "province", "city", "district", "street"};
    private static final Map<DistrictItem, DistrictItem> parents = new IdentityHashMap<>();
    private static final List<DistrictItem> streets = new ArrayList<>();
    private static final List<PoiItem> pois = new ArrayList<>();
    private static DistrictItem root;

    private static synchronized void load() {
        if (root != null) {
            return;
        }
        try (InputStream in = DistrictData.class.getResourceAsStream("/amap/districts.json")) {
            JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            root = node(json.getJSONObject("country"), null, 0);
            JSONArray places = json.getJSONArray("pois");
            for (int i = 0; i < places.length(); i++) {
                JSONObject p = places.getJSONObject(i);
                LatLonPoint point = point(p.getString("location"));
                List<DistrictItem> path = locate(point.getLatitude(), point.getLongitude());
                // A place's city name and city code come from its nearest street here, not from
                // the service's own record for that place.
                pois.add(new PoiItem(point, p.getString("name"), p.getString("address"), p.getString("type"),
                        cityName(path), path.get(1).getCitycode()));
            }
        } catch (Exception e) {
            throw new IllegalStateException("/amap/districts.json", e);
        }
    }

    private static DistrictItem node(JSONObject o, DistrictItem parent, int depth) throws Exception {
        DistrictItem item = new DistrictItem(o.optString("citycode", parent == null ? "" : parent.getCitycode()),
                o.optString("adcode", parent == null ? "" : parent.getAdcode()), o.getString("name"),
                point(o.getString("center")), LEVELS[depth]);
        parents.put(item, parent);
        JSONArray subs = o.optJSONArray("districts");
        for (int i = 0; subs != null && i < subs.length(); i++) {
            item.subDistrict.add(node(subs.getJSONObject(i), item, depth + 1));
        }
        if (depth == LEVELS.length - 1) {
            streets.add(item);
        }
        return item;
    }

    private static LatLonPoint point(String lngLat) {
        String[] s = lngLat.split(",");
        return new LatLonPoint(Double.parseDouble(s[1]), Double.parseDouble(s[0]));
    }

    /** Districts named with the keywords at the start, or owning them as adcode or citycode, in tree order; empty keywords give the country. */
    public static ArrayList<DistrictItem> search(String keywords, int subdistrict) {
        load();
        ArrayList<DistrictItem> found = new ArrayList<>();
        find(root, keywords == null || keywords.isEmpty() ? root.getName() : keywords, subdistrict, found);
        return found;
    }

    private static void find(DistrictItem item, String k, int subdistrict, List<DistrictItem> found) {
        DistrictItem parent = parents.get(item);
        if (item.getName().startsWith(k) || owns(k, item.getAdcode(), parent == null ? "" : parent.getAdcode())
                || owns(k, item.getCitycode(), parent == null ? "" : parent.getCitycode())) {
            found.add(copy(item, subdistrict));
        }
        for (DistrictItem sub : item.subDistrict) {
            find(sub, k, subdistrict, found);
        }
    }

    private static boolean owns(String k, String code, String parentCode) {
        return k.equals(code) && !k.equals(parentCode);
    }

    private static DistrictItem copy(DistrictItem item, int subdistrict) {
        DistrictItem c = new DistrictItem(item.getCitycode(), item.getAdcode(), item.getName(), item.getCenter(), item.getLevel());
        for (int i = 0; subdistrict > 0 && i < item.subDistrict.size(); i++) {
            c.subDistrict.add(copy(item.subDistrict.get(i), subdistrict - 1));
        }
        return c;
    }

    /** Province, city, district and street of the street centre nearest to the point. */
    public static List<DistrictItem> locate(double latitude, double longitude) {
        load();
        DistrictItem best = null;
        double min = Double.MAX_VALUE;
        for (DistrictItem street : streets) {
            double d = distance(latitude, longitude, street.getCenter().getLatitude(), street.getCenter().getLongitude());
            if (d < min) {
                min = d;
                best = street;
            }
        }
        LinkedList<DistrictItem> path = new LinkedList<>();
        for (DistrictItem item = best; parents.get(item) != null; item = parents.get(item)) {
            path.addFirst(item);
        }
        return path;
    }

    public static String countryName() {
        load();
        return root.getName();
    }

    /** The city name AMap reports: a municipality's city level ("北京城区") goes by the province's name. */
    public static String cityName(List<DistrictItem> path) {
        String city = path.get(1).getName();
        return city.endsWith("城区") ? path.get(0).getName() : city;
    }

    public static String formatAddress(List<DistrictItem> path) {
        String province = path.get(0).getName(), city = cityName(path);
        return province + (city.equals(province) ? "" : city) + path.get(2).getName() + path.get(3).getName();
    }

    public static List<PoiItem> pois() {
        load();
        return pois;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
