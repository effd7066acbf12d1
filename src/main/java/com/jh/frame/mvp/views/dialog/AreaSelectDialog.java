/*
 * Bottom-sheet picker for province, city and area, filled step by step from AMap district
 * searches. Showing the dialog searches the country. Each result arrives in onDistrictSearched,
 * which fills the wheel for the result's level and empties the wheel below it. Scrolling the
 * province or city wheel searches the name under the cursor, so the next wheel is refilled from
 * that result. Names passed to showSelected pick each wheel's starting row once, and the complete
 * button hands the three selected DistrictItems to the listener.
 */
package com.jh.frame.mvp.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.jh.frame.R;
import com.jh.views.WheelView;

import java.util.ArrayList;
import java.util.List;

public class AreaSelectDialog extends Dialog implements View.OnClickListener, DistrictSearch.OnDistrictSearchListener {

    public interface AreaSelectListener {
        void onAreaSelected(DistrictItem selectedProvince, DistrictItem selectedCity, DistrictItem selectedArea);
    }

    private AreaSelectListener listener;
    private WheelView provinceWheel, cityWheel, areaWheel;
    private TextView completeView, cancelView;
	/**
	 * Names to preselect. Each is cleared to an empty string once matched, so later searches
	 * triggered by scrolling no longer jump back to it.
	 */
	private String province, city, district;
    public DistrictSearch districtSearch = null;
    /**
     * The province changes only in the province wheel's onSelecting; the city also takes the
     * default row of each province-level result.
     */
    public DistrictItem selectedProvince = null, selectedCity=null;
    private DistrictItem selectedArea=null;
    /**
     * Sub-district lists from the latest results, in the same order as their wheel rows, so a
     * wheel position maps straight to an item.
     */
    private List<DistrictItem> provinces = null;
    private List<DistrictItem> cities = null;
    private List<DistrictItem> areas = null;

    public AreaSelectDialog(Context context, AreaSelectListener listener) {
        super(context, R.style.custom_dlg);
        this.listener = listener;
        // One search object serves every level; all results come back through onDistrictSearched,
        // which tells them apart by the level of the result node.
        districtSearch = new DistrictSearch(getContext());
        districtSearch.setOnDistrictSearchListener(this);
    }

    private void initWheels() {
        cancelView = (TextView) findViewById(R.id.tvCancle);
        cancelView.setOnClickListener(this);
        completeView = (TextView) findViewById(R.id.tvComplete);
        completeView.setOnClickListener(this);

        provinceWheel = (WheelView) findViewById(R.id.wvProvince);
        provinceWheel.setOnSelectListener(new WheelView.OnSelectListener() {

			@Override
			public void onSelected(int id, String text) {}

			@Override
			public void onSelecting(int id, String text) {
                // Its result, at province level, refills the city wheel.
                DistrictSearchQuery districtQuery = new DistrictSearchQuery();
                districtQuery.setKeywords(text);
                districtSearch.setQuery(districtQuery);
                districtSearch.searchDistrictAnsy();

                // Indexes provinces by wheel position, so the wheel rows must still match the last
                // country-level result.
                selectedProvince=provinces.get(id);
			}
		});

        cityWheel = (WheelView) findViewById(R.id.wvCity);
        cityWheel.setOnSelectListener(new WheelView.OnSelectListener() {

			@Override
			public void onSelected(int id, String text) {
			}

			@Override
			public void onSelecting(int id, String text) {
                DistrictSearchQuery districtQuery = new DistrictSearchQuery();
                districtQuery.setKeywords(text);
                districtSearch.setQuery(districtQuery);
                districtSearch.searchDistrictAnsy();

				selectedCity=cities.get(id);
            }
		});

        areaWheel = (WheelView) findViewById(R.id.wvArea);
        areaWheel.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void onSelected(int id, String text) {

            }

            @Override
            public void onSelecting(int id, String text) {
				// Only records the choice; no further search runs below the area level.
				selectedArea=areas.get(id);
            }
		});
    }

	private void requestCountries() {
        DistrictSearchQuery districtQuery = new DistrictSearchQuery();
        // Top-level query; its result is at country level and fills the province wheel.
        districtQuery.setKeywords("中国");
        districtSearch.setQuery(districtQuery);
        districtSearch.searchDistrictAnsy();
    }

	/**
	 * Stores the names before show starts the country search, because the matching happens when
	 * the results arrive.
	 */
	public void showSelected(String province, String city, String district) {
		this.province = province;
		this.city = city;
		this.district = district;
		show();
	}

    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        // A missing or failed result leaves every wheel as it was.
        if (districtResult == null || districtResult.getAMapException().getErrorCode() != AMapException.CODE_AMAP_SUCCESS) {
            return;
        }
        // Only the first returned district is used; its level decides which wheel the
        // sub-districts fill.
        DistrictItem node = districtResult.getDistrict().get(0);
        List<String> list = new ArrayList<String>();
		int currentIndex = 0;
		// Example: if province names the item at index 5 of a country-level result, currentIndex
		// becomes 5 and province becomes empty; with no match, the wheel starts at row 0.
		for (int i = 0; i < node.getSubDistrict().size(); i++) {
			DistrictItem item = node.getSubDistrict().get(i);
			if ("country".equals(node.getLevel())) {
				if (!TextUtils.isEmpty(province) && province.equals(item.getName())) {
					province = "";
					currentIndex = i;
				}
			} else if ("province".equals(node.getLevel())) {
				if (!TextUtils.isEmpty(city) && city.equals(item.getName())) {
					city = "";
					currentIndex = i;
				}
			} else {
				if (!TextUtils.isEmpty(district) && district.equals(item.getName())) {
					district = "";
					currentIndex = i;
				}
			}
			list.add(item.getName());
		}
        if ("country".equals(node.getLevel())) {
            provinces = node.getSubDistrict();
            provinceWheel.setData(list);
			provinceWheel.setDefault(currentIndex);
            // A new province list empties the city wheel until a province is scrolled.
            cityWheel.setData(new ArrayList<String>());
        } else if("province".equals(node.getLevel())) {
            cities = node.getSubDistrict();
			cityWheel.setData(list);
			cityWheel.setDefault(currentIndex);
			// The default row becomes the selected city at once, so completing without scrolling
			// the city wheel still reports a city.
			selectedCity = node.getSubDistrict().get(currentIndex);
            areaWheel.setData(new ArrayList<String>());
        } else {
            areas = node.getSubDistrict();
            areaWheel.setData(list);
			areaWheel.setDefault(currentIndex);
			selectedArea = node.getSubDistrict().get(currentIndex);
        }
    }


    @Override
    public void onClick(View v) {
        // Only the complete button reports a selection; cancel and any other click just dismiss.
        switch (v.getId()) {
            case R.id.tvComplete:
                if (listener != null) {
                    listener.onAreaSelected(selectedProvince, selectedCity, selectedArea);
                }
                break;

        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dlg_area_select, null));
        // Full-width, content-high window pinned to the bottom that dims what lies behind; the
        // back key and outside taps cancel it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.windowAnimations = R.style.popupAnimation3;
        getWindow().setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The wheel lookups need the content view set above.
        initWheels();
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show, so onCreate has built the wheels that the result will fill.
        requestCountries();
    }

}
