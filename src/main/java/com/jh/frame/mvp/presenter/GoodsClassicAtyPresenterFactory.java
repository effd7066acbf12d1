/*
 * Dagger factory that builds a new GoodsClassicAtyPresenter from the provided Context on each
 * get() call, without caching.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodsClassicAtyPresenterFactory implements Factory<GoodsClassicAtyPresenter> {
  private final Provider<Context> contextProvider;

  public GoodsClassicAtyPresenterFactory(Provider<Context> contextProvider) {
    // Runs only when assertions are enabled, so it is not a guaranteed null check.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<GoodsClassicAtyPresenter> create(Provider<Context> contextProvider) {
    return new GoodsClassicAtyPresenterFactory(contextProvider);
  }

  @Override
  public GoodsClassicAtyPresenter get() {
    return new GoodsClassicAtyPresenter(contextProvider.get());
  }
}
