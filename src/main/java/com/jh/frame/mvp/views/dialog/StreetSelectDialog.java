/*
 * Bottom-sheet picker for one street inside a given area, filled from a single AMap district
 * search. showSelected stores the area to search and the street to preselect, then show runs the
 * search. onDistrictSearched lists the first district's sub-districts on the wheel and starts on
 * the preselected name. Scrolling the wheel records the chosen street, and the complete button
 * passes it to the listener.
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

public class StreetSelectDialog extends Dialog implements View.OnClickListener, DistrictSearch.OnDistrictSearchListener {

    public interface StreetSelectListener {
        void onStreetSelected(DistrictItem selectedStreet);
    }

    private StreetSelectListener listener;
    private WheelView streetWheel;
    private TextView completeView, cancelView;
    public DistrictSearch districtSearch = null;
    /**
     * Set only from the wheel's onSelecting, never from the default row of a search result.
     */
    private DistrictItem selectedStreet=null;
    /**
     * Search keyword; it stays empty until showSelected sets it.
     */
    private String defaultArea = "";
    private String streetName;
    /**
     * Sub-districts of the last result in wheel-row order, so a wheel position indexes directly
     * into this list.
     */
    private List<DistrictItem> streets = null;

    public StreetSelectDialog(Context context, StreetSelectListener listener) {
        super(context, R.style.custom_dlg);
        this.listener = listener;
        districtSearch = new DistrictSearch(getContext());
        districtSearch.setOnDistrictSearchListener(this);
    }

    private void initWheels() {
        cancelView = (TextView) findViewById(R.id.tvCancle);
        cancelView.setOnClickListener(this);
        completeView = (TextView) findViewById(R.id.tvComplete);
        completeView.setOnClickListener(this);

        streetWheel = (WheelView) findViewById(R.id.wvArea);
        streetWheel.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void onSelected(int id, String text) {

            }

            @Override
            public void onSelecting(int id, String text) {
				// Reads streets by wheel position, so the wheel rows must come from the last
				// result.
				selectedStreet = streets.get(id);
            }
		});
	}

	private void requestDistricts() {
        DistrictSearchQuery districtQuery = new DistrictSearchQuery();
        districtQuery.setKeywords(defaultArea);
        districtSearch.setQuery(districtQuery);
        districtSearch.searchDistrictAnsy();
    }

	/**
	 * Both values are stored before show, because show starts the search and the result uses
	 * streetName to choose the starting row.
	 */
	public void showSelected(String defaultArea,String streetName) {
		this.streetName = streetName;
		this.defaultArea = defaultArea;
		show();
	}

    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        // Also returns when no district matched, so the get(0) below always has an element.
        if (districtResult == null || districtResult.getAMapException().getErrorCode() != AMapException.CODE_AMAP_SUCCESS
                || districtResult.getDistrict().isEmpty()) {
            return;
        }
        DistrictItem node = districtResult.getDistrict().get(0);
        List<String> list = new ArrayList<>();
		int currentIndex = 0;
		for (int i = 0; i < node.getSubDistrict().size(); i++) {
			DistrictItem item = node.getSubDistrict().get(i);
			// Example: if streetName is found at index 2, the wheel starts on row 2; with no match
			// or an empty streetName, it starts on row 0. The name is kept after matching, so
			// every later result selects it again.
			if (!TextUtils.isEmpty(streetName) && streetName.equals(item.getName())) {
				currentIndex = i;
			}
			list.add(item.getName());
		}
        streets = node.getSubDistrict();
        streetWheel.setData(list);
		streetWheel.setDefault(currentIndex);
    }


    @Override
    public void onClick(View v) {
        // Only the complete button reports a street; cancel and any other click just close the
        // dialog.
        switch (v.getId()) {
            case R.id.tvComplete:
                if (listener != null) {
                    listener.onStreetSelected(selectedStreet);
                }
                break;

        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dlg_street_select, null));
        // Full-width bottom sheet with a dimmed background; the back key and outside taps cancel
        // it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.windowAnimations = R.style.popupAnimation3;
        getWindow().setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Must follow setContentView, so that the views can be found.
        initWheels();
    }

    @Override
    public void show() {
        super.show();
        // Searching after super.show ensures that onCreate has built the wheel the result will
        // fill.
        requestDistricts();
    }

}
