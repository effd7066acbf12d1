/*
 * Dagger factory that creates a new OrderDetailPresenter on each get, reading the context from its
 * provider at call time; the null assert only runs with JVM assertions enabled.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class OrderDetailPresenterFactory implements Factory<OrderDetailPresenter> {
  private final Provider<Context> contextProvider;

  public OrderDetailPresenterFactory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<OrderDetailPresenter> create(Provider<Context> contextProvider) {  
    return new OrderDetailPresenterFactory(contextProvider);
  }

  @Override
  public OrderDetailPresenter get() {  
    return new OrderDetailPresenter(contextProvider.get());
  }
}
