/*
 * Dagger-style factory that builds a new GoodsDetailPresenter on each get(), pulling a Context and
 * a LoginManager from its two providers at that moment.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;

import com.jh.frame.common.LoginManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextAndDataFactory implements Factory<GoodsDetailPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<LoginManager> sessionServiceProvider;

  public ContextAndDataFactory(Provider<Context> contextProvider, Provider<LoginManager> sessionServiceProvider) {  
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails only when get() calls it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sessionServiceProvider != null;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public GoodsDetailPresenter get() {  
    return new GoodsDetailPresenter(contextProvider.get(), sessionServiceProvider.get());
  }

  public static Factory<GoodsDetailPresenter> create(Provider<Context> contextProvider, Provider<LoginManager> sessionServiceProvider) {  
    return new ContextAndDataFactory(contextProvider, sessionServiceProvider);
  }
}
