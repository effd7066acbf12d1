/*
 * Creates a new OrderCommitPresenter on every get(), taking the context from its provider at that
 * moment.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderCommitPresenterFactory implements Factory<OrderCommitPresenter> {
  private final Provider<Context> contextProvider;

  public OrderCommitPresenterFactory(Provider<Context> contextProvider) {
    // This is checked only when Java assertions are enabled; otherwise a null provider fails
    // later, in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<OrderCommitPresenter> create(Provider<Context> contextProvider) {
    return new OrderCommitPresenterFactory(contextProvider);
  }

  @Override
  public OrderCommitPresenter get() {
    return new OrderCommitPresenter(contextProvider.get());
  }
}
