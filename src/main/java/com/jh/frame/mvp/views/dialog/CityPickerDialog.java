/*
 * Drives a two-step region lookup through one shared DistrictSearch object. Showing the dialog
 * queries the country, and that reply fills the province wheel; picking a province queries that
 * province, and that reply fills the city wheel. Every reply lands in onDistrictSearched, which
 * tells them apart by the level of the returned district, not by which query was sent. The chosen
 * city is held in a field until the complete button passes it to the listener.
 */
package com.jh.frame.mvp.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jh.frame.R;
import com.jh.views.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with two wheels: provinces, then the cities of the chosen province. Both lists
 * arrive asynchronously through onDistrictSearched(...), because this dialog registers itself as the callback.
 */
public class CityPickerDialog extends Dialog implements View.OnClickListener, com.amap.api.services.district.DistrictSearch.OnDistrictSearchListener {

    private WheelView provinceWheel, cityWheel;
    public com.amap.api.services.district.DistrictSearch locationSearch = null;
    private TextView cancelButton, completeButton;

    /**
     * Both lists are the raw sub-district lists from the last country and province replies. Their
     * order matches the names pushed to the wheels, so a wheel index maps straight to an item
     * here.
     */
    private List<com.amap.api.services.district.DistrictItem> provinces = null, cities = null;
    /**
     * Stays null until the city wheel reports a selection, and is passed to the listener as it is.
     */
    private com.amap.api.services.district.DistrictItem selectedCity = null;

    private AreaSelectListener listener;

    public CityPickerDialog(Context context, AreaSelectListener listener) {
        super(context, R.style.custom_dlg);
        this.listener = listener;
        // Registering here sends every result of locationSearch back to onDistrictSearched(...) below.
        locationSearch = new com.amap.api.services.district.DistrictSearch(getContext());
        locationSearch.setOnDistrictSearchListener(this);
    }

    private void initViews() {
        cancelButton = (TextView) findViewById(R.id.tvCancle);
        cancelButton.setOnClickListener(this);
        completeButton = (TextView) findViewById(R.id.tvComplete);
        completeButton.setOnClickListener(this);
        provinceWheel = (WheelView) findViewById(R.id.wvProvince);
        provinceWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int index, String item) {
                // Each selection builds a new query that replaces the previous one on the shared
                // search object. The reply arrives later with level "province" and refills the
                // city wheel.
                com.amap.api.services.district.DistrictSearchQuery query = new com.amap.api.services.district.DistrictSearchQuery();
                query.setKeywords(item);
                locationSearch.setQuery(query);
                locationSearch.searchDistrictAnsy();
            }

            @Override
            public void onSelecting(int index, String item) {

            }
        });
        cityWheel = (WheelView) findViewById(R.id.wvCity);
        cityWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelected(int index, String item) {
                // Relies on cities holding the last province reply in wheel order, so wheel index
                // 2 is cities.get(2).
                selectedCity = cities.get(index);
            }

            @Override
            public void onSelecting(int index, String item) {

            }
        });
    }

    private void loadCountries() {
        com.amap.api.services.district.DistrictSearchQuery query = new com.amap.api.services.district.DistrictSearchQuery();
        query.setKeywords("中国");
        locationSearch.setQuery(query);
        locationSearch.searchDistrictAnsy();
    }

    @Override
    public void onDistrictSearched(com.amap.api.services.district.DistrictResult districtResult) {
        // A null or failed result is dropped and both wheels keep their contents.
        if (districtResult != null && districtResult.getAMapException().getErrorCode() == com.amap.api.services.core.AMapException.CODE_AMAP_SUCCESS) {
            // Only the first returned district is used, and its sub-districts become the rows of
            // the next wheel.
            com.amap.api.services.district.DistrictItem district = districtResult.getDistrict().get(0);
            ArrayList<String> names = new ArrayList<>();
            for (int i = 0; i < district.getSubDistrict().size(); i++) {
                names.add(district.getSubDistrict().get(i).getName());
            }
            // A country reply empties the city wheel because the old cities belong to an earlier
            // province. A reply of any other level matches neither branch and changes nothing.
            if ("country".equals(district.getLevel())) {
                provinces = district.getSubDistrict();
                provinceWheel.setData(names);
                provinceWheel.setDefault(0);
                cityWheel.setData(new ArrayList<String>());
            } else if ("province".equals(district.getLevel())) {
                cities = district.getSubDistrict();
                cityWheel.setData(names);
                cityWheel.setDefault(0);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancle:
                break;
            case R.id.tvComplete:
                if (listener != null)
                    listener.onAreaSelected(selectedCity);
                break;
            default:
                break;
        }
        // Runs for every click, so the dialog closes after cancel and after complete alike.
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        View dlgLayout = LayoutInflater.from(getContext()).inflate(R.layout.dlg_city_select, null);
        this.setContentView(dlgLayout);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.windowAnimations = R.style.popupAnimation3;
        this.getWindow().setAttributes(wlp);
        this.setCancelable(true);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    /**
     * Each display starts a fresh country lookup. The lookup follows super.show() because the
     * first show runs onCreate, which finds the wheels the reply fills.
     */
    @Override
    public void show() {
        super.show();
        loadCountries();
    }

    public interface AreaSelectListener {
        void onAreaSelected(com.amap.api.services.district.DistrictItem area);
    }
}
