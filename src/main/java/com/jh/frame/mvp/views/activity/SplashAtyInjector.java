/*
 * Sets two fields of a SplashAty: presenter, typed GuideView, and launchAdsStore, typed
 * MarketConfig, each read from a Provider captured at construction. create is a plain forwarding
 * factory. injectMembers first rejects a null target, then calls the presenter provider and the
 * launchAdsStore provider in that order, once per injection.
 */
package com.jh.frame.mvp.views.activity;

import com.jh.frame.common.MarketConfig;
import com.jh.frame.mvp.presenter.GuideView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashAtyInjector implements MembersInjector<SplashAty> {
  private final Provider<GuideView> presenterProvider;

  private final Provider<MarketConfig> launchAdsStoreProvider;

  public SplashAtyInjector(
      Provider<GuideView> presenterProvider,
      Provider<MarketConfig> launchAdsStoreProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert launchAdsStoreProvider != null;
    this.launchAdsStoreProvider = launchAdsStoreProvider;
  }

  public static MembersInjector<SplashAty> create(
      Provider<GuideView> presenterProvider,
      Provider<MarketConfig> launchAdsStoreProvider) {
    return new SplashAtyInjector(presenterProvider, launchAdsStoreProvider);
  }

  @Override
  public void injectMembers(SplashAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.launchAdsStore = launchAdsStoreProvider.get();
  }
}
