package com.jh.frame.mvp.views.fragment;

import com.jh.frame.mvp.presenter.CartModifyPresenter;
import com.jh.frame.mvp.presenter.ProductListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewProductListFragmentMembersInjector implements MembersInjector<NewProductListFragment> {
  private final Provider<CartModifyPresenter> presenterProvider;

  private final Provider<ProductListPresenter> adapterPresenterProvider;

  public NewProductListFragmentMembersInjector(
      Provider<CartModifyPresenter> presenterProvider,
      Provider<ProductListPresenter> adapterPresenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterPresenterProvider != null;
    this.adapterPresenterProvider = adapterPresenterProvider;
  }

  public static MembersInjector<NewProductListFragment> create(
      Provider<CartModifyPresenter> presenterProvider,
      Provider<ProductListPresenter> adapterPresenterProvider) {
    return new NewProductListFragmentMembersInjector(presenterProvider, adapterPresenterProvider);
  }

  @Override
  public void injectMembers(NewProductListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.goodsPresenter = presenterProvider.get();
    instance.productListPresenter = adapterPresenterProvider.get();
  }
}
