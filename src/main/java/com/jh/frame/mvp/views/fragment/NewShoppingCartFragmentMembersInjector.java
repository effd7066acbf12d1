/*
 * Injects a NewShoppingCartFragment with a LoginManager, a CartModifyPresenter and a
 * CartListPresenter. Three Dagger Providers are kept from the constructor or the static create.
 * After rejecting a null fragment, injectMembers pulls one value from each provider and stores it
 * in the matching fragment field in a fixed order.
 */
package com.jh.frame.mvp.views.fragment;

import com.jh.frame.common.LoginManager;
import com.jh.frame.mvp.presenter.CartListPresenter;
import com.jh.frame.mvp.presenter.CartModifyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewShoppingCartFragmentMembersInjector
    implements MembersInjector<NewShoppingCartFragment> {
  private final Provider<LoginManager> loginManagerProvider;
  private final Provider<CartModifyPresenter> cartPresenterProvider;

  private final Provider<CartListPresenter> cartListPresenterProvider;

  public NewShoppingCartFragmentMembersInjector(
      Provider<LoginManager> loginManagerProvider,
      Provider<CartModifyPresenter> cartPresenterProvider,
      Provider<CartListPresenter> cartListPresenterProvider) {
    // With assertions disabled, a null provider passes here and only fails when injectMembers
    // calls get on it.
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
    assert cartPresenterProvider != null;
    this.cartPresenterProvider = cartPresenterProvider;
    assert cartListPresenterProvider != null;
    this.cartListPresenterProvider = cartListPresenterProvider;
  }

  public static MembersInjector<NewShoppingCartFragment> create(
      Provider<LoginManager> loginManagerProvider,
      Provider<CartModifyPresenter> cartPresenterProvider,
      Provider<CartListPresenter> cartListPresenterProvider) {
    return new NewShoppingCartFragmentMembersInjector(
        loginManagerProvider, cartPresenterProvider, cartListPresenterProvider);
  }

  @Override
  public void injectMembers(NewShoppingCartFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment follows the constructor's parameter order: the login manager, then the modify
    // presenter, then the list presenter.
    instance.loginManager = loginManagerProvider.get();
    instance.cartPresenter = cartPresenterProvider.get();
    instance.cartListPresenter = cartListPresenterProvider.get();
  }
}
