/*
 * Dagger factory that builds a new CountDownHelper from the provided Context and LoginManager on
 * each get() call. Both providers are stored as given. The asserts check them for null only when
 * assertions are enabled, so a missing binding otherwise shows up at the first get().
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;

import com.jh.frame.common.LoginManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterImplFactory implements Factory<CountDownHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public RegisterImplFactory(
      Provider<Context> contextProvider, Provider<LoginManager> loginManagerProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static Factory<CountDownHelper> create(
      Provider<Context> contextProvider, Provider<LoginManager> loginManagerProvider) {
    return new RegisterImplFactory(contextProvider, loginManagerProvider);
  }

  @Override
  public CountDownHelper get() {
    return new CountDownHelper(contextProvider.get(), loginManagerProvider.get());
  }
}
