/*
 * Dagger factory that builds a new PayPresenter on every get, pulling the context and LoginManager
 * from their providers at call time. The null asserts only run when JVM assertions are enabled.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;

import com.jh.frame.common.LoginManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PayPresenterFactory implements Factory<PayPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<LoginManager> userManagerProvider;
  
  public PayPresenterFactory(
      Provider<Context> contextProvider, Provider<LoginManager> userManagerProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Static entry point equivalent to calling the constructor with the same two providers.
   */
  public static Factory<PayPresenter> create(
      Provider<Context> contextProvider, Provider<LoginManager> userManagerProvider) {  
    return new PayPresenterFactory(contextProvider, userManagerProvider);
  }

  @Override
  public PayPresenter get() {  
    return new PayPresenter(contextProvider.get(), userManagerProvider.get());
  }
}
