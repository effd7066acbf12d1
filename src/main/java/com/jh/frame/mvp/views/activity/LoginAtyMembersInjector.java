/*
 * Injects a LoginAty with a VerifyCodeCountdown and a MarketConfig. The constructor keeps both
 * providers, and create is a shorthand for it. Each injectMembers call pulls one object from each
 * provider into the fields verifyCodeCountdown and marketConfig.
 */
package com.jh.frame.mvp.views.activity;

import com.jh.frame.common.MarketConfig;
import com.jh.frame.mvp.presenter.VerifyCodeCountdown;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginAtyMembersInjector implements MembersInjector<LoginAty> {
  private final Provider<VerifyCodeCountdown> verifyCodeCountdownProvider;

  private final Provider<MarketConfig> marketConfigProvider;

  public LoginAtyMembersInjector(
      Provider<VerifyCodeCountdown> verifyCodeCountdownProvider,
      Provider<MarketConfig> marketConfigProvider) {
    // Evaluated only when Java assertions are enabled.
    assert verifyCodeCountdownProvider != null;
    this.verifyCodeCountdownProvider = verifyCodeCountdownProvider;
    assert marketConfigProvider != null;
    this.marketConfigProvider = marketConfigProvider;
  }

  public static MembersInjector<LoginAty> create(
      Provider<VerifyCodeCountdown> verifyCodeCountdownProvider,
      Provider<MarketConfig> marketConfigProvider) {
    return new LoginAtyMembersInjector(verifyCodeCountdownProvider, marketConfigProvider);
  }

  @Override
  public void injectMembers(LoginAty instance) {
    // A null activity throws at once, and no provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.verifyCodeCountdown = verifyCodeCountdownProvider.get();
    // If the countdown provider throws, marketConfig is left unset.
    instance.marketConfig = marketConfigProvider.get();
  }
}
