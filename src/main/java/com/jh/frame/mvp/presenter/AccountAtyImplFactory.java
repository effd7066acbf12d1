/*
 * Dagger factory that builds a new HeadImgPresenter on every get, pulling a Context and a
 * LoginManager from its two providers each time; it keeps no instance of its own.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;

import com.jh.frame.common.LoginManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountAtyImplFactory implements Factory<HeadImgPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public AccountAtyImplFactory(
      Provider<Context> contextProvider, Provider<LoginManager> loginManagerProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static Factory<HeadImgPresenter> create(
      Provider<Context> contextProvider, Provider<LoginManager> loginManagerProvider) {
    return new AccountAtyImplFactory(contextProvider, loginManagerProvider);
  }

  @Override
  public HeadImgPresenter get() {
    // The providers are read in argument order, context first, to match the HeadImgPresenter
    // constructor.
    return new HeadImgPresenter(contextProvider.get(), loginManagerProvider.get());
  }
}
