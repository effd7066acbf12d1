package com.jh.frame.mvp.views.activity;

import com.jh.frame.common.MarketConfig;
import com.jh.frame.mvp.presenter.VerifyCodeCountdown;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginAtyMembersInjector implements MembersInjector<LoginAty> {
  private final Provider<VerifyCodeCountdown> presenterProvider;

  private final Provider<MarketConfig> userProvider;

  public LoginAtyMembersInjector(
      Provider<VerifyCodeCountdown> presenterProvider, Provider<MarketConfig> userProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<LoginAty> create(
      Provider<VerifyCodeCountdown> presenterProvider, Provider<MarketConfig> userProvider) {
    return new LoginAtyMembersInjector(presenterProvider, userProvider);
  }

  @Override
  public void injectMembers(LoginAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginPresenter = presenterProvider.get();
    instance.appComponent = userProvider.get();
  }
}
