package com.jh.frame.mvp.presenter;

import android.content.Context;

import com.jh.frame.common.LoginManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new GoodsDetailPresenter and asks both providers again, so
 * any scoping comes from the providers.
 */
public final class ContextAndDataFactory implements Factory<GoodsDetailPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<LoginManager> dataProvider;

  public ContextAndDataFactory(Provider<Context> contextProvider, Provider<LoginManager> dataProvider) {  
    // These checks run only when assertions are enabled; otherwise a null provider fails later, at
    // get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public GoodsDetailPresenter get() {  
    return new GoodsDetailPresenter(contextProvider.get(), dataProvider.get());
  }

  public static Factory<GoodsDetailPresenter> create(Provider<Context> contextProvider, Provider<LoginManager> dataProvider) {  
    return new ContextAndDataFactory(contextProvider, dataProvider);
  }
}
