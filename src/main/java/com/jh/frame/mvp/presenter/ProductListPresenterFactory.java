/*
 * Dagger-style factory that creates a new ProductListPresenter on each get(), using the Context
 * its provider returns at that moment; create() is a static shorthand for the constructor.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProductListPresenterFactory implements Factory<ProductListPresenter> {
  private final Provider<Context> contextProvider;

  public ProductListPresenterFactory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProductListPresenter get() {  
    return new ProductListPresenter(contextProvider.get());
  }

  public static Factory<ProductListPresenter> create(Provider<Context> contextProvider) {  
    return new ProductListPresenterFactory(contextProvider);
  }
}
