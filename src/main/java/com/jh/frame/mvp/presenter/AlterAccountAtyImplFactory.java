/*
 * Dagger factory that builds an AccountPresenter from an injected Context and LoginManager. Each
 * get() call pulls both dependencies from their providers and constructs a new presenter, so
 * nothing is cached here.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;

import com.jh.frame.common.LoginManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlterAccountAtyImplFactory implements Factory<AccountPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public AlterAccountAtyImplFactory(
      Provider<Context> contextProvider, Provider<LoginManager> loginManagerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static Factory<AccountPresenter> create(
      Provider<Context> contextProvider, Provider<LoginManager> loginManagerProvider) {
    return new AlterAccountAtyImplFactory(contextProvider, loginManagerProvider);
  }

  @Override
  public AccountPresenter get() {
    return new AccountPresenter(contextProvider.get(), loginManagerProvider.get());
  }
}
