/*
 * Creates a new OrderListPresenter on every get(), taking the context from its provider at that
 * moment.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderListPresenterFactory implements Factory<OrderListPresenter> {
  private final Provider<Context> contextProvider;

  public OrderListPresenterFactory(Provider<Context> contextProvider) {
    // This is checked only when Java assertions are enabled; otherwise a null provider fails
    // later, in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<OrderListPresenter> create(Provider<Context> contextProvider) {
    return new OrderListPresenterFactory(contextProvider);
  }

  @Override
  public OrderListPresenter get() {
    return new OrderListPresenter(contextProvider.get());
  }
}
