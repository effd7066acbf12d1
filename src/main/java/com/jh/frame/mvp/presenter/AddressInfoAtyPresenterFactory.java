/*
 * Dagger factory that constructs a new AddressPresenter on every get, passing the current Context
 * and LoginManager from its providers; nothing is cached here.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;

import com.jh.frame.common.LoginManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressInfoAtyPresenterFactory implements Factory<AddressPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public AddressInfoAtyPresenterFactory(
      Provider<Context> contextProvider, Provider<LoginManager> loginManagerProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static Factory<AddressPresenter> create(
      Provider<Context> contextProvider, Provider<LoginManager> loginManagerProvider) {
    return new AddressInfoAtyPresenterFactory(contextProvider, loginManagerProvider);
  }

  @Override
  public AddressPresenter get() {
    // Each get calls both providers again, so any scoping comes from the providers themselves.
    return new AddressPresenter(contextProvider.get(), loginManagerProvider.get());
  }
}
