/*
 * Fills a HomeFragment's cache and locationManager fields from two Dagger Providers when
 * injectMembers runs. Both providers are fixed at construction, either directly or through the
 * static create factory. The null checks in the constructor are Java asserts, so they run only
 * when assertions are enabled.
 */
package com.jh.frame.mvp.views.fragment;

import com.jh.frame.common.LocationHelper;
import com.jh.frame.common.MarketConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
    private final Provider<MarketConfig> marketConfigProvider;
    private final Provider<LocationHelper> locationHelperProvider;

    public HomeFragmentMembersInjector(Provider<MarketConfig> marketConfigProvider,
            Provider<LocationHelper> locationHelperProvider) {
        assert marketConfigProvider != null;
        this.marketConfigProvider = marketConfigProvider;
        assert locationHelperProvider != null;
        this.locationHelperProvider = locationHelperProvider;
    }

    public static MembersInjector<HomeFragment> create(
            Provider<MarketConfig> marketConfigProvider, Provider<LocationHelper> locationHelperProvider) {
        return new HomeFragmentMembersInjector(marketConfigProvider, locationHelperProvider);
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field named cache receives the MarketConfig and locationManager receives the
        // LocationHelper. Each value is pulled from its provider at injection time, not when the
        // injector is built.
        instance.cache = marketConfigProvider.get();
        instance.locationManager = locationHelperProvider.get();
    }

}
