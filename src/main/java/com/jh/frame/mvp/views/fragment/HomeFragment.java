/*
 * Builds the home screen: city label, banner carousel, icon menu, scrolling notices and a
 * two-column grid of hot products, refreshed by pulling down. loadData restores the saved city and
 * starts location updates if there is none. It then shows the last cached home response and
 * requests fresh data. A successful response is cached under TAG and rendered by showHomeData, and
 * its cart count is posted on EventBus. The city can come from the saved choice, the picker dialog
 * or a LocationEvent, and each path writes AppConstants.CityConfig before data reloads.
 */
package com.jh.frame.mvp.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jh.frame.R;
import com.jh.frame.AppConstants;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.common.IntentResolver;
import com.jh.frame.common.LocationHelper;
import com.jh.frame.common.MarketConfig;
import com.jh.frame.mvp.model.bean.HomeMenu;
import com.jh.frame.mvp.model.bean.NotificationBean;
import com.jh.frame.mvp.model.event.CartItemCountEvent;
import com.jh.frame.mvp.model.event.LocationEvent;
import com.jh.frame.mvp.model.response.HomeResponse;
import com.jh.frame.mvp.views.adapter.BannerImageHolder;
import com.jh.frame.mvp.views.adapter.GoodsSimpleAdapter;
import com.jh.frame.mvp.views.adapter.MenuAdapter;
import com.jh.frame.mvp.views.activity.MessageListAty;
import com.jh.frame.mvp.views.activity.SearchAty;
import com.jh.frame.mvp.views.dialog.CityPickerDialog;
import com.jh.net.NetRequest;
import com.jh.net.ResultCallback;
import com.jh.views.MarqueeView;
import com.jh.views.banner.BannerHolderCreator;
import com.jh.views.banner.ConvenientBanner;
import com.jh.views.recycler.MaxRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseRefreshFragment {
    @BindView(R.id.tvAddress)
    protected TextView tvAddress;

    @BindView(R.id.tvServicePhone)
    protected TextView tvServicePhone;

    @BindView(R.id.tvSearch)
    protected TextView tvSearch;

    @BindView(R.id.banner)
    protected ConvenientBanner banner;

    @BindView(R.id.recyclerMenu)
    protected RecyclerView recyclerMenu;

    @BindView(R.id.marqueeView)
    protected MarqueeView marqueeView;

    @BindView(R.id.recyclerHot)
    protected MaxRecyclerView recyclerHot;

    @BindView(R.id.viewContainer)
    protected View viewContainer;

    @BindView(R.id.viewCX)
    protected View viewCX;

    @BindView(R.id.viewTitleBar)
    protected View viewTitleBar;

    private MenuAdapter menuAdapter;

    private GoodsSimpleAdapter hotAdapter;

    private BannerHolderCreator bannerHolderCreator;

    /**
     * The response that showHomeData renders, either restored from the cache or newly fetched.
     */
    private HomeResponse homeResponse = null;
    /**
     * Also the preference key under which the last successful home response is stored as JSON.
     */
    private static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * Not assigned in this class. loadData and the city picker use both fields, so they must be
     * set by the component.inject call in initListeners before those run.
     */
    public LocationHelper locationManager;

    public MarketConfig cache;

    /**
     * Kept so that a marquee click can map its position back to a notice. It is replaced only when
     * a response carries a non-empty notice list.
     */
    private List<NotificationBean> notices = null;

    @Override
    public int getLayoutId() {
        return R.layout.frg_home;
    }

    @Override
    public void initViews() {
        super.initViews();
        menuAdapter = new MenuAdapter(getContext());
        // One span per HomeMenu value, so every menu entry fits on a single row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), HomeMenu.values().length);
        recyclerMenu.setLayoutManager(layoutManager);
        recyclerMenu.setAdapter(menuAdapter);

        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerHot.setLayoutManager(layoutManager);
        hotAdapter = new GoodsSimpleAdapter(getContext());
        recyclerHot.setAdapter(hotAdapter);

        swipeToLoadLayout.setOnRefreshListener(this);
        bannerHolderCreator = new BannerHolderCreator() {
            @Override
            public BannerImageHolder createBannerHolder() {
                return new BannerImageHolder();
            }
        };
        banner.setPageIndicator(new int[] { R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused })
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setPageTransformer(ConvenientBanner.Transformer.FlipHorizontalTransformer);

        // Starts with no pages. showHomeData later supplies the banners from the response.
        banner.setPages(bannerHolderCreator, null);
    }

    @Override
    public void initListeners() {
        component.inject(this);
    }

    @Override
    public void loadData() {
        // Default label, kept until a saved, picked or located city replaces it.
        tvAddress.setText("苏州");
        // The saved city is a DistrictItem stored as JSON under that class's simple name, the same
        // key the city picker writes.
        String cityinfo = cache.getString(com.amap.api.services.district.DistrictItem.class.getSimpleName(), "");
        com.amap.api.services.district.DistrictItem address = null;
        if (!TextUtils.isEmpty(cityinfo)) {
            address = new Gson().fromJson(cityinfo, com.amap.api.services.district.DistrictItem.class);
            if (address != null) {
                tvAddress.setText(address.getName());
                AppConstants.CityConfig.AREA_CODE = address.getCitycode();
                AppConstants.CityConfig.CITY_NAME = address.getName();
            }
        }
        // With no usable saved city, location updates start. onLocationChanged stops them once a
        // city code arrives.
        if (address == null) {
            locationManager.start();
        }
        // cityinfo is reused to hold the cached home response, which comes from the activity's
        // preference store, not from cache.
        cityinfo = ((BaseActivity) component.getActivityContext()).component.getSharepreferenceUtil().getString(TAG, "");
        if (!TextUtils.isEmpty(cityinfo)) {
            homeResponse = new Gson().fromJson(cityinfo, HomeResponse.class);
            // Cached data is drawn at once so the screen is not empty while the request below
            // runs. The fresh response then replaces it.
            showHomeData();
        }
        loadHomeData();
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
    }

    @Override
    public void initParams() {
    }

    @Override
    public void onRefresh() {
        loadHomeData();
    }

    private void loadHomeData() {
        // Every load shows this loading view, including pull-to-refresh, a city change and a
        // location update.
        showLoading(viewContainer, "正在加载首页数据，请稍候〜");
        NetRequest.request("post", "https://www.market.example:9999/supermarketClientTest/home/home.do", ((BaseActivity) component.getActivityContext()).buildRequestParams(), new ResultCallback<HomeResponse>() {
            @Override
            public void onSuccess(HomeResponse response) {
                stopRefreshing();
                hideLoading();
                // Only successful responses are saved, so the next start can draw them before the
                // network answers.
                if (response.isSuccess()) {
                    ((BaseActivity) component.getActivityContext()).component.getSharepreferenceUtil().saveString(TAG,
                            new Gson().toJson(response));
                    homeResponse = response;
                    showHomeData();
                    // Posts the cart item count so that any EventBus subscriber can update from
                    // it.
                    EventBus.getDefault().post(new CartItemCountEvent(response.retObj.cartItemCount));
                } else {
                    onFailure(new RuntimeException(response.message));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                stopRefreshing();
                hideLoading();
                showToast(e.getMessage());
            }
        }, HomeResponse.class);
    }

    private void showHomeData() {
        // A missing or failed response leaves every widget as it is.
        if (homeResponse == null || !homeResponse.isSuccess())
            return;

        List<String> noticeStr = new ArrayList<>();
        // For example, three notices give three marquee strings. An empty or null list starts the
        // marquee with no strings and leaves notices from the previous response in place.
        if (homeResponse.retObj.notices != null && homeResponse.retObj.notices.size() > 0) {
            for (NotificationBean bean : homeResponse.retObj.notices) {
                noticeStr.add(bean.getNoticeTxt());
            }
            notices = homeResponse.retObj.notices;
        }
        if (marqueeView != null) {
            marqueeView.setNoticesAndStart(noticeStr);
            // The position passed in is checked against notices before it is used as an index.
            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    if (notices != null && position >= 0 && position < notices.size()) {
                        NotificationBean notificationBean = notices.get(position);
                        try {
                            // The intent is built from the notice's action URL. Any exception,
                            // whether thrown while resolving or while starting the activity, is
                            // caught, so a bad notice does nothing.
                            Intent intent = IntentResolver.resolveIntent(getContext(), notificationBean.getActionUrl());
                            startActivity(intent);
                        } catch (Exception e) {
                            // a notice whose action cannot be opened is ignored
                        }
                    }
                }
            });
        }

        if (banner != null) {
            banner.setPages(bannerHolderCreator, homeResponse.retObj.banners);
        }

        hotAdapter.setGoods(homeResponse.retObj.products);
        // viewCX is only ever made visible here, never hidden again, once the grid has items.
        if (hotAdapter.getItemCount() > 0 && viewCX != null) {
            viewCX.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tvAddress, R.id.tvServicePhone, R.id.tvSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAddress:
                CityPickerDialog cityPickerDialog = new CityPickerDialog(getContext(), new CityPickerDialog.AreaSelectListener() {
                    @Override
                    public void onAreaSelected(com.amap.api.services.district.DistrictItem addrInfo) {
                        // A null selection changes nothing.
                        if (addrInfo != null) {
                            tvAddress.setText(addrInfo.getName());
                            // Saved under the key loadData reads, so the picked city is restored
                            // on the next start and location updates are not started.
                            cache.saveString(com.amap.api.services.district.DistrictItem.class.getSimpleName(), new Gson().toJson(addrInfo));
                            AppConstants.CityConfig.AREA_CODE = addrInfo.getCitycode();
                            AppConstants.CityConfig.CITY_NAME = addrInfo.getName();
                            loadHomeData();
                        }
                    }
                });
                cityPickerDialog.show();
            break;

            case R.id.tvServicePhone:
                startActivity(new Intent(getContext(), MessageListAty.class));
            break;

            case R.id.tvSearch:
                startActivity(new Intent(getContext(), SearchAty.class));
            break;
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onViewCreated, so location events are handled only while
        // the views exist.
        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChanged(LocationEvent locationEvent) {
        com.amap.api.location.AMapLocation location = locationEvent.location;
        // Only a location with a non-empty city code is used. Location then stops, so one fix
        // causes a single reload.
        if (location != null && !TextUtils.isEmpty(location.getCityCode())) {
            tvAddress.setText(location.getCity());
            AppConstants.CityConfig.AREA_CODE = location.getCityCode();
            AppConstants.CityConfig.CITY_NAME = location.getCity();
            loadHomeData();
            locationManager.stop();
        }
    }

    @Override
    public void onPause() {
        stopRefreshing();
        // The banner turns automatically only while the fragment is resumed.
        banner.stopTurning();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Advances the banner every 5000 ms, that is every five seconds.
        banner.startTurning(5000L);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Registered before super.onViewCreated, so location events can reach onLocationChanged
        // from then on.
        EventBus.getDefault().register(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
