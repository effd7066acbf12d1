/*
 * Injects two values into a RegisterAty: the registerPresenter field, which is typed
 * CountDownHelper and filled from that Provider, and loginManager from a LoginManager Provider.
 * Both providers come in through the constructor or the equivalent static create. injectMembers
 * refuses a null target, then assigns registerPresenter before loginManager, calling each
 * provider's get() once per call.
 */
package com.jh.frame.mvp.views.activity;

import com.jh.frame.common.LoginManager;
import com.jh.frame.mvp.presenter.CountDownHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterAtyInjector implements MembersInjector<RegisterAty> {
  private final Provider<CountDownHelper> registerPresenterProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public RegisterAtyInjector(
      Provider<CountDownHelper> registerPresenterProvider,
      Provider<LoginManager> loginManagerProvider) {
    assert registerPresenterProvider != null;
    this.registerPresenterProvider = registerPresenterProvider;
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static MembersInjector<RegisterAty> create(
      Provider<CountDownHelper> registerPresenterProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new RegisterAtyInjector(registerPresenterProvider, loginManagerProvider);
  }

  @Override
  public void injectMembers(RegisterAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.registerPresenter = registerPresenterProvider.get();
    instance.loginManager = loginManagerProvider.get();
  }
}
