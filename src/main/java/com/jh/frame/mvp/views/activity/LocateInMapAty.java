/*
 * Lets the user choose an address on an AMap map, either by tapping a point or by typing text that
 * is searched as places in the chosen city. A map tap drops a single marker, stores the point and
 * reverse-geocodes it into the address box. skipNextTextChange keeps that automatic text from
 * starting a place search. Typed text runs a POI search, and the first hit becomes the marker and
 * the selected point. The map's location layer gets fixes from the shared location helper via
 * LocationEvent. The confirm button posts an AddressUpdateEvent with the point, the text and
 * addressType, then closes the screen.
 */
package com.jh.frame.mvp.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.overlay.PoiOverlay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.common.CoordinateConverter;
import com.jh.frame.AppConstants.CityConfig;
import com.jh.frame.mvp.model.event.AddressUpdateEvent;
import com.jh.frame.mvp.model.event.LocationEvent;
import com.jh.frame.mvp.views.dialog.CityPickerDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocateInMapAty extends BaseActivity implements AMap.InfoWindowAdapter, AMap.OnMarkerClickListener,
        LocationSource, GeocodeSearch.OnGeocodeSearchListener, Inputtips.InputtipsListener,
        PoiSearch.OnPoiSearchListener {
    @BindView(R.id.map) protected MapView map;
    @BindView(R.id.tvCity) protected TextView tvCity;
    @BindView(R.id.tvInfo) protected EditText tvInfo;
    /**
     * Page index of the current place search; each new search resets it to 0.
     */
    private int searchPage = 0;
    /**
     * The latest query, kept so onPoiSearched can drop results from earlier searches.
     */
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    private PoiResult poiResult;
    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    /**
     * Supplied by the map in activate; onLocation forwards fixes to it only after that.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    /**
     * Null until a map tap or a place search result sets it; the confirm button needs it set.
     */
    private LatLng selectedLatLng;
    /**
     * Read from the launching intent in onCreate; 0 when the extra is absent. It is passed back
     * unchanged in AddressUpdateEvent.
     */
    private int addressType = 0;
    // Set when the address text is filled in from reverse geocoding, so that change starts no search
    private boolean skipNextTextChange = false;

    private void initMap() {
        // The map object and its listeners are set up only once, while a new geocoder is made on
        // each call.
        if (aMap == null) {
            aMap = map.getMap();
            setupMapListeners();
        }
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    private void setupMapListeners() {
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Clearing first leaves exactly one marker, the tapped point.
                aMap.clear();
                aMap.addMarker(new MarkerOptions().position(latLng));
                selectedLatLng = latLng;
                // The map's LatLng is converted to the search API's LatLonPoint before the lookup.
                getAddress(CoordinateConverter.toLatLonPoint(latLng));
            }
        });

        aMap.setOnMarkerDragListener(new AMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker marker) {
                Log.e("DDDDD", "start");
            }

            @Override
            public void onMarkerDrag(Marker marker) {
                Log.e("DDDDD", "drag");
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                Log.e("DDDDD", "end");
            }
        });
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public void deactivate() {
        component.getLocationHelper().stop();
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The map calls this when its location layer is enabled; fixes then arrive through
        // onLocation.
        locationListener = listener;
        component.getLocationHelper().start();
    }

    /**
     * Looks up the address of the given point (reverse geocoding).
     */
    protected void getAddress(LatLonPoint point) {
        // Searches a 200-metre radius around the point in AMap's own coordinate system; the result
        // comes back in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(point, 200.0F, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    /**
     * Fills the address box only for a successful lookup whose result, address and formatted text
     * are all present.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (null != result
                    && null != result.getRegeocodeAddress()
                    && null != result.getRegeocodeAddress().getFormatAddress()) {
                String address = result.getRegeocodeAddress().getFormatAddress();
                // setText fires afterTextChanged at once, so the flag is set before it; that
                // callback clears the flag instead of starting a search that would move the
                // marker.
                skipNextTextChange = true;
                tvInfo.setText(address);
            }
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // Results for any query other than the latest are ignored, so a slow earlier search
            // cannot replace a newer one.
            if (result != null && result.getQuery() != null
                    && result.getQuery().equals(poiQuery)) {
                poiResult = result;
                List<PoiItem> poiItems = poiResult.getPois();
                List<SuggestionCity> suggestionCities =
                        poiResult.getSearchSuggestionCitys();
                if (poiItems != null && poiItems.size() > 0) {
                    aMap.clear();
                    // Only the first place is drawn, via subList(0, 1), after the map is cleared.
                    PoiOverlay poiOverlay = new PoiOverlay(
                            aMap, poiItems.subList(0, 1));
                    poiOverlay.removeFromMap();
                    poiOverlay.addToMap();
                    poiOverlay.zoomToSpan();
                    // A fixed zoom of 18 is applied after zoomToSpan, so the final view is at that
                    // zoom on the first hit.
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(18.0F));
                    // The first hit becomes the selected point, converted back to the map's LatLng
                    // type.
                    selectedLatLng = CoordinateConverter.toMapLatLng(poiItems.get(0).getLatLonPoint());
                } else if (suggestionCities != null && suggestionCities.size() > 0) {
                }
            }
        }
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {

    }

    @OnTextChanged(value = R.id.tvInfo, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // A change caused by reverse geocoding only clears the flag; a typed change starts a
        // search, unless the box is now empty.
        if (skipNextTextChange) {
            skipNextTextChange = false;
        } else {
            String content = s.toString();
            if (!TextUtils.isEmpty(content)) {
                searchPoi(content);
            }
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void setupViews() {
        setContentView(R.layout.aty_locate_in_map);
    }

    @Override
    public void setupListeners() {
        tvCity.setText(CityConfig.CITY_NAME);
        initMap();
    }

    /**
     * Searches for places matching the text within the selected city.
     */
    protected void searchPoi(String content) {
        searchPage = 0;
        poiQuery = new PoiSearch.Query(
                content, "", tvCity.getText().toString());
        poiQuery.setPageSize(10);
        poiQuery.setPageNum(searchPage);
        poiQuery.setCityLimit(true);
        poiSearch = new PoiSearch(
                LocateInMapAty.this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void setupToolbar() {

    }

    @Override
    public void setupStatus() {

    }

    @Override
    public void setupParams() {
        // The confirm button needs both a selected point and non-empty address text; otherwise a
        // toast asks the user to locate.
        toolBar.setTitle("地址");
        toolBar.setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedLatLng != null && !TextUtils.isEmpty(tvInfo.getText().toString())) {
                    EventBus.getDefault().post(new AddressUpdateEvent(selectedLatLng, tvInfo.getText().toString(), addressType));
                    finish();
                } else {
                    showToast("请定位您所在的位置");
                }
            }
        });
    }

    @OnClick(R.id.tvCity)
    public void handleClick(View view) {
        switch (view.getId()) {
            case R.id.tvCity:
                // A chosen district replaces the city text, which limits later place searches; a
                // null choice leaves it as it is.
                new CityPickerDialog(this, new CityPickerDialog.AreaSelectListener() {
                    @Override
                    public void onAreaSelected(DistrictItem address) {
                        if (address != null) {
                            tvCity.setText(address.getName());
                        }
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // addressType is read before super.onCreate, and it stays 0 unless the intent carries an
        // extra keyed by this class's simple name.
        Intent intent = getIntent();
        if (intent.hasExtra(LocateInMapAty.class.getSimpleName())) {
            addressType = intent.getIntExtra(LocateInMapAty.class.getSimpleName(), 0);
        }
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The MapView has to get the activity's lifecycle calls; this one and the overrides below
        // forward onCreate, onPause, onResume, onSaveInstanceState and onDestroy.
        map.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        map.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Passes each fix from the shared location helper to the map's location layer; fixes before
     * activate are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocation(LocationEvent event) {
        if (locationListener != null) {
            locationListener.onLocationChanged(event.location);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
        // Location updates are stopped while paused, along with pausing the map.
        deactivate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }
}
