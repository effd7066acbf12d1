/*
 * Fills a SetPayPasswordAty with a CountDownHelper in countDownHelper and a LoginManager in
 * loginStore, each taken from a Provider passed to the constructor or to create, which only
 * forwards. injectMembers throws NullPointerException for a null activity, then queries the two
 * providers in that order. Every call fetches again, so injecting the same activity twice may
 * replace both fields.
 */
package com.jh.frame.mvp.views.activity;

import com.jh.frame.common.LoginManager;
import com.jh.frame.mvp.presenter.CountDownHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetPayPasswordAtyInjector implements MembersInjector<SetPayPasswordAty> {
  private final Provider<CountDownHelper> countDownHelperProvider;

  private final Provider<LoginManager> loginStoreProvider;

  public SetPayPasswordAtyInjector(
      Provider<CountDownHelper> countDownHelperProvider,
      Provider<LoginManager> loginStoreProvider) {
    assert countDownHelperProvider != null;
    this.countDownHelperProvider = countDownHelperProvider;
    assert loginStoreProvider != null;
    this.loginStoreProvider = loginStoreProvider;
  }

  public static MembersInjector<SetPayPasswordAty> create(
      Provider<CountDownHelper> countDownHelperProvider,
      Provider<LoginManager> loginStoreProvider) {
    return new SetPayPasswordAtyInjector(countDownHelperProvider, loginStoreProvider);
  }

  @Override
  public void injectMembers(SetPayPasswordAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.countDownHelper = countDownHelperProvider.get();
    instance.loginStore = loginStoreProvider.get();
  }
}
