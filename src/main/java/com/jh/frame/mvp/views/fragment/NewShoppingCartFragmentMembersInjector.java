package com.jh.frame.mvp.views.fragment;

import com.jh.frame.common.LoginManager;
import com.jh.frame.mvp.presenter.CartListPresenter;
import com.jh.frame.mvp.presenter.CartModifyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewShoppingCartFragmentMembersInjector
    implements MembersInjector<NewShoppingCartFragment> {
  private final Provider<LoginManager> sessionProvider;
  private final Provider<CartModifyPresenter> presenterProvider;

  private final Provider<CartListPresenter> adapterPresenterProvider;

  public NewShoppingCartFragmentMembersInjector(
      Provider<LoginManager> sessionProvider,
      Provider<CartModifyPresenter> presenterProvider,
      Provider<CartListPresenter> adapterPresenterProvider) {
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterPresenterProvider != null;
    this.adapterPresenterProvider = adapterPresenterProvider;
  }

  public static MembersInjector<NewShoppingCartFragment> create(
      Provider<LoginManager> sessionProvider,
      Provider<CartModifyPresenter> presenterProvider,
      Provider<CartListPresenter> adapterPresenterProvider) {
    return new NewShoppingCartFragmentMembersInjector(
        sessionProvider, presenterProvider, adapterPresenterProvider);
  }

  @Override
  public void injectMembers(NewShoppingCartFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginManager = sessionProvider.get();
    instance.cartPresenter = presenterProvider.get();
    instance.goodsPresenter = adapterPresenterProvider.get();
  }
}
