/*
 * Gives a NewProductListFragment its cart-modifying presenter and its product list presenter, both
 * taken from Dagger Providers held since construction. injectMembers rejects a null fragment, then
 * calls get on each provider and assigns the results to the fragment's fields.
 */
package com.jh.frame.mvp.views.fragment;

import com.jh.frame.mvp.presenter.CartModifyPresenter;
import com.jh.frame.mvp.presenter.ProductListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewProductListFragmentMembersInjector implements MembersInjector<NewProductListFragment> {
  private final Provider<CartModifyPresenter> cartPresenterProvider;

  private final Provider<ProductListPresenter> productListPresenterProvider;

  public NewProductListFragmentMembersInjector(
      Provider<CartModifyPresenter> cartPresenterProvider,
      Provider<ProductListPresenter> productListPresenterProvider) {
    // These asserts only check anything when assertions are enabled at runtime.
    assert cartPresenterProvider != null;
    this.cartPresenterProvider = cartPresenterProvider;
    assert productListPresenterProvider != null;
    this.productListPresenterProvider = productListPresenterProvider;
  }

  public static MembersInjector<NewProductListFragment> create(
      Provider<CartModifyPresenter> cartPresenterProvider,
      Provider<ProductListPresenter> productListPresenterProvider) {
    return new NewProductListFragmentMembersInjector(cartPresenterProvider, productListPresenterProvider);
  }

  @Override
  public void injectMembers(NewProductListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both values are fetched fresh on every call, and the cart presenter is set before the
    // product list presenter.
    instance.cartPresenter = cartPresenterProvider.get();
    instance.productListPresenter = productListPresenterProvider.get();
  }
}
