/*
 * Dagger factory that builds a new GuideView from the provided Context and MarketConfig on every
 * get() call, with no caching. The asserts on both providers take effect only when assertions are
 * enabled; otherwise a null provider fails in get().
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;

import com.jh.frame.common.MarketConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashImplFactory implements Factory<GuideView> {
  private final Provider<Context> contextProvider;

  private final Provider<MarketConfig> dataServiceProvider;

  public SplashImplFactory(
      Provider<Context> contextProvider, Provider<MarketConfig> dataServiceProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;
  }

  public static Factory<GuideView> create(
      Provider<Context> contextProvider, Provider<MarketConfig> dataServiceProvider) {
    return new SplashImplFactory(contextProvider, dataServiceProvider);
  }

  @Override
  public GuideView get() {
    return new GuideView(contextProvider.get(), dataServiceProvider.get());
  }
}
