/*
 * Writes two fields of a NewProductInfoActivity: productPresenter from a GoodsDetailPresenter
 * Provider and cartPresenter from a CartModifyPresenter Provider. Both providers are fixed at
 * construction, and create simply forwards to the constructor. Each injectMembers call refuses a
 * null target, then asks both providers afresh, product first and cart second.
 */
package com.jh.frame.mvp.views.activity;

import com.jh.frame.mvp.presenter.CartModifyPresenter;
import com.jh.frame.mvp.presenter.GoodsDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewProductInfoActivityInjector
    implements MembersInjector<NewProductInfoActivity> {
  private final Provider<GoodsDetailPresenter> productPresenterProvider;

  private final Provider<CartModifyPresenter> cartPresenterProvider;

  public NewProductInfoActivityInjector(
      Provider<GoodsDetailPresenter> productPresenterProvider,
      Provider<CartModifyPresenter> cartPresenterProvider) {
    assert productPresenterProvider != null;
    this.productPresenterProvider = productPresenterProvider;
    assert cartPresenterProvider != null;
    this.cartPresenterProvider = cartPresenterProvider;
  }

  public static MembersInjector<NewProductInfoActivity> create(
      Provider<GoodsDetailPresenter> productPresenterProvider,
      Provider<CartModifyPresenter> cartPresenterProvider) {
    return new NewProductInfoActivityInjector(productPresenterProvider, cartPresenterProvider);
  }

  @Override
  public void injectMembers(NewProductInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The two assignments run in sequence with no rollback, so if this get() throws, cartPresenter
    // is left as it was.
    instance.productPresenter = productPresenterProvider.get();
    instance.cartPresenter = cartPresenterProvider.get();
  }
}
