/*
 * Builds a new DataPresenter on every get() call, asking each provider for its value at that
 * moment, so any scoping of the context or config is decided by the providers, not here.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;

import com.jh.frame.common.MarketConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataPresenterFactory implements Factory<DataPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<MarketConfig> dataServiceProvider;

  public DataPresenterFactory(
      Provider<Context> contextProvider, Provider<MarketConfig> dataServiceProvider) {
    // Java asserts run only when assertions are enabled, so otherwise a null provider goes
    // unnoticed until the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;
  }

  public static Factory<DataPresenter> create(
      Provider<Context> contextProvider, Provider<MarketConfig> dataServiceProvider) {
    return new DataPresenterFactory(contextProvider, dataServiceProvider);
  }

  @Override
  public DataPresenter get() {
    return new DataPresenter(contextProvider.get(), dataServiceProvider.get());
  }
}
