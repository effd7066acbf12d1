/*
 * Dagger factory that creates a new ForgetPwdImpl from the provided Context on every get() call.
 * The null assert on the provider runs only when assertions are enabled.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgetPwdImplFactory implements Factory<ForgetPwdImpl> {
  private final Provider<Context> contextProvider;

  public ForgetPwdImplFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<ForgetPwdImpl> create(Provider<Context> contextProvider) {
    return new ForgetPwdImplFactory(contextProvider);
  }

  @Override
  public ForgetPwdImpl get() {
    return new ForgetPwdImpl(contextProvider.get());
  }
}
