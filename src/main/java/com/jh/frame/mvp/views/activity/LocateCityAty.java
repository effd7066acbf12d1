/*
 * Lets the user pick a city from an indexed list or from search results, with the current location
 * offered as a choice. The city list adapter starts with two fixed header entries. It reports
 * retry taps, which restart location updates, and city taps. The side letter bar scrolls the list
 * to the first position for a letter. Location results arrive as LocationEvent on the main thread
 * and update the locate entry as a success or a failure. Taps in either list pass the city name to
 * onCitySelected.
 */
package com.jh.frame.mvp.views.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.amap.api.location.AMapLocation;
import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.mvp.model.bean.City;
import com.jh.frame.mvp.model.bean.LocateState;
import com.jh.frame.mvp.model.event.LocationEvent;
import com.jh.frame.mvp.views.adapter.CityAdapter;
import com.jh.frame.mvp.views.adapter.CitySearchAdapter;
import com.jh.frame.views.SideLetterBar;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocateCityAty extends BaseActivity {
    @BindView(R.id.et_search) protected EditText searchBox;
    @BindView(R.id.listview_all_city) protected ListView mListView;
    @BindView(R.id.listview_search_result) protected ListView mResultListView;
    @BindView(R.id.side_letter_bar) protected SideLetterBar mLetterBar;
    @BindView(R.id.empty_view) protected ViewGroup emptyView;
    /**
     * Serves both as the list adapter and as the letter-to-position index used by the side letter
     * bar.
     */
    private CityAdapter cityIndexer;
    private CitySearchAdapter searchResultAdapter;

    protected void onCitySelected(String newCity) {

    }

    @Override
    public void setupViews() {
        setContentView(R.layout.aty_locate_city);
    }

    @Override
    public void setupListeners() {
        // Created without data; search results are expected to be set on it later.
        searchResultAdapter = new CitySearchAdapter(this, null);
        // The two fixed entries come first in the list, before the cities, and the adapter's
        // listener takes locate retries and city taps.
        cityIndexer = new CityAdapter(this, Arrays.asList(new City("定位", "0"), new City("热门", "1")), new CityAdapter.OnCityClickListener() {
            @Override
            public void onLocateRetry() {
                // Restarting the location helper leads to a new LocationEvent, which
                // onLocationReceived handles.
                component.getLocationHelper().start();
            }

            @Override
            public void onCityClick(String cityName) {
                onCitySelected(cityName);
            }
        });
        mListView.setAdapter(cityIndexer);
        TextView letterOverlay = (TextView) findViewById(R.id.tv_letter_overlay);
        mLetterBar.setOverlay(letterOverlay);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // The adapter maps the letter to a list position, and setSelection jumps the list
                // there without animation.
                int position = cityIndexer.getPositionForLetter(letter);
                mListView.setSelection(position);
            }
        });
        mResultListView.setAdapter(searchResultAdapter);
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The clicked position is turned back into a City through the search adapter, and
                // its name goes to the same hook as list taps.
                onCitySelected(searchResultAdapter.getCity(position).getName());
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void setupToolbar() {
        component.inject(this);
    }

    @Override
    public void setupStatus() {
    }

    @Override
    public void setupParams() {
        toolBar.setTitle(R.string.select_city);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets onLocationReceived get location results until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops location updates, which a retry tap may have started, when the screen goes away.
        component.getLocationHelper().stop();
    }

    /**
     * Runs on the main thread because it updates the list adapter's locate entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationReceived(LocationEvent event) {
        AMapLocation location = event.location;
        if (location != null) {
            String city = location.getCity();
            String district = location.getDistrict();
            // Takes the county name when there is one, else the city, without its last character
            String locatedName = district.contains("县") ? district.substring(0, district.length() - 1) : city.substring(0, city.length() - 1);
            // Dropping the last character turns a five-character name into its first four. A null
            // location sends LocateState.FAILED with no name.
            cityIndexer.setLocateStatus(LocateState.SUCCESS, locatedName);
        } else {
            cityIndexer.setLocateStatus(LocateState.FAILED, null);
        }
    }

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void afterSearchTextChanged(Editable editable) {

    }
}
