/*
 * Shows the home screen: a two-column grid filled by a presenter, a city label, a search entry and
 * a message entry with an unread badge. The city is first restored from a Gson-serialized district
 * stored in preferences. Otherwise it comes from a location fix delivered as a LocationEvent.
 * Either way it is written into the static AppConstants.CityConfig fields before a reload is
 * requested. Home data arrives on the main thread through EventBus as a HomeEvent, and message
 * updates recount the badge. loadData uses objects injected in initListeners and the presenter
 * attached in initParams, so both must have run first.
 */
package com.jh.frame.mvp.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jh.frame.AppConstants;
import com.jh.frame.R;
import com.jh.frame.common.LocationHelper;
import com.jh.frame.common.LoginManager;
import com.jh.frame.common.MarketConfig;
import com.jh.frame.mvp.model.event.HomeEvent;
import com.jh.frame.mvp.model.event.LocationEvent;
import com.jh.frame.mvp.model.event.MessageUpdateEvent;
import com.jh.frame.mvp.model.response.HomeResponse;
import com.jh.frame.mvp.presenter.DataPresenter;
import com.jh.frame.mvp.presenter.MessageUnreadPresenter;
import com.jh.frame.mvp.views.activity.LoginAty;
import com.jh.frame.mvp.views.activity.MessageClassicAty;
import com.jh.frame.mvp.views.activity.SearchAty;
import com.jh.frame.mvp.views.adapter.HomeAdapter2;
import com.jh.frame.mvp.views.dialog.CityPickerDialog;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeNewFragment extends BaseRefreshFragment {

    /**
     * Holds the last chosen city as JSON under the DistrictItem simple class name.
     */
    @Inject
    public MarketConfig preferenceStore;
    @BindView(R.id.tvAddress)
    protected TextView tvAddress;
    @BindView(R.id.tvServicePhone)
    protected TextView tvServicePhone;
    @BindView(R.id.tvSearch)
    protected TextView tvSearch;
    @BindView(R.id.swipe_target)
    protected RecyclerView swipe_target;
    @BindView(R.id.ivBadge)
    protected ImageView ivBadge;
    /**
     * Supplies the unread count that decides whether the badge shows.
     */
    @Inject
    protected MessageUnreadPresenter messageManager;
    @Inject
    public LoginManager loginManager;
    @Inject
    public LocationHelper locationManager;
    @Inject
    protected DataPresenter homePresenter;
    /**
     * Created in initViews; handleHomeData passes it each successful response.
     */
    private HomeAdapter2 homeAdapter;

    // 有未读消息时显示角标
    private void updateUnreadBadge() {
        // INVISIBLE rather than GONE keeps the badge's layout space when the count is zero.
        if (messageManager.countAllUnread() > 0) {
            ivBadge.setVisibility(View.VISIBLE);
        } else {
            ivBadge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_new_home;
    }

    @Override
    public void initViews() {
        super.initViews();
        homeAdapter = new HomeAdapter2();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        swipe_target.setLayoutManager(layoutManager);
        swipe_target.setAdapter(homeAdapter);
        // Only pull-to-refresh is wired here; no load-more listener is set for the home grid.
        swipeToLoadLayout.setOnRefreshListener(this);
        // Registered once the views exist, so handlers that touch views run only after binding.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initListeners() {
        component.inject(this);
    }

    @Override
    public void loadData() {
        // Fallback label shown until a stored or located city replaces it.
        tvAddress.setText("苏州");
        // The empty default means no city has been saved yet.
        String city = preferenceStore.getString(com.amap.api.services.district.DistrictItem.class.getSimpleName(), "");
        com.amap.api.services.district.DistrictItem addressInfo = null;
        if (!TextUtils.isEmpty(city)) {
            Gson gson = new Gson();
            // Restores the district saved by the city picker; a null result leaves addressInfo
            // null and falls through to location lookup.
            addressInfo = gson.fromJson(city, com.amap.api.services.district.DistrictItem.class);
            if (addressInfo != null) {
                tvAddress.setText(addressInfo.getName());
                // Static fields, so every reader in the process sees this city from now on.
                AppConstants.CityConfig.AREA_CODE = addressInfo.getCitycode();
                AppConstants.CityConfig.CITY_NAME = addressInfo.getName();
            }
        }
        // A location fix is requested only when no saved city was restored; it arrives later in
        // onLocationChanged.
        if (addressInfo == null) locationManager.start();

        // A non-null return is shown right away through the same handler as bus events, marked
        // successful; otherwise nothing shows until a HomeEvent arrives.
        HomeResponse response = homePresenter.loadHomeData();
        if (response != null) {
            HomeEvent event = new HomeEvent(response, true);
            handleHomeData(event);
        }
    }

    @Override
    public void initParams() {
        homePresenter.attachView(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleHomeData(HomeEvent event) {
        // Stops the spinner on success and failure alike; on failure the adapter keeps its
        // previous contents.
        stopRefreshing();
        if (event.isSuccess) {
            homeAdapter.setResponse(event.mHomeResponse);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUpdateMessage(MessageUpdateEvent event) {
        updateUnreadBadge();
    }

    @Override
    public void onRefresh() {
        // The return value is unused here; refreshed data reaches the adapter only through
        // handleHomeData.
        homePresenter.loadHomeData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the views are torn down, so no handler touches views that no longer
        // exist.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @OnClick({R.id.tvAddress, R.id.tvServicePhone, R.id.tvSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAddress:
                CityPickerDialog cityDialog = new CityPickerDialog(getContext(), new CityPickerDialog.AreaSelectListener() {
                    @Override
                    public void onAreaSelected(com.amap.api.services.district.DistrictItem address) {
                        // A null selection changes nothing.
                        if (address != null) {
                            tvAddress.setText(address.getName());
                            Gson gson = new Gson();
                            // 存储所选地址
                            preferenceStore.saveString(com.amap.api.services.district.DistrictItem.class.getSimpleName(), gson.toJson(address));
                            // Sets the same static fields as loadData and onLocationChanged, then
                            // reloads for the new area.
                            AppConstants.CityConfig.AREA_CODE = address.getCitycode();
                            AppConstants.CityConfig.CITY_NAME = address.getName();
                            onRefresh();
                        }
                    }
                });
                cityDialog.show();
                break;
            case R.id.tvServicePhone:
                Intent intent = new Intent(getContext(), LoginAty.class);
                // Not logged in opens the login screen; logged in opens the message list.
                if (!loginManager.isLoggedIn()) {
                    startActivity(intent);
                } else {
                    Intent messageIntent = new Intent(getContext(), MessageClassicAty.class);
                    startActivity(messageIntent);
                }
                break;
            case R.id.tvSearch:
                Intent searchInt = new Intent(getContext(), SearchAty.class);
                startActivity(searchInt);
                break;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Recounts unread messages each time the fragment is shown again.
        if (!hidden) updateUnreadBadge();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUnreadBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChanged(LocationEvent locationEvent) {
        com.amap.api.location.AMapLocation location = locationEvent.location;
        // A fix without a city code is ignored and location keeps running, so a later fix can
        // still set the city.
        if (location == null || TextUtils.isEmpty(location.getCityCode())) {
            return;
        }
        tvAddress.setText(location.getCity());
        AppConstants.CityConfig.AREA_CODE = location.getCityCode();
        AppConstants.CityConfig.CITY_NAME = location.getCity();
        // Reloads for the located city, then stops location so only the first usable fix is
        // applied.
        onRefresh();
        locationManager.stop();
    }
}
