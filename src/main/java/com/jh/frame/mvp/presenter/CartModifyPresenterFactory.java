/*
 * Dagger factory that creates a new CartModifyPresenter on each get, taking the context from its
 * provider at call time; the null assert only runs with JVM assertions enabled.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CartModifyPresenterFactory implements Factory<CartModifyPresenter> {
  private final Provider<Context> contextProvider;

  public CartModifyPresenterFactory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<CartModifyPresenter> create(Provider<Context> contextProvider) {  
    return new CartModifyPresenterFactory(contextProvider);
  }

  @Override
  public CartModifyPresenter get() {  
    return new CartModifyPresenter(contextProvider.get());
  }
}
