/*
 * Builds a new VerifyCodeCountdown on every get() call, asking each provider for its value at that
 * moment, so any scoping of the context or config is decided by the providers.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;

import com.jh.frame.common.MarketConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyCodeCountdownFactory implements Factory<VerifyCodeCountdown> {
  private final Provider<Context> contextProvider;

  private final Provider<MarketConfig> dataServiceProvider;

  public VerifyCodeCountdownFactory(
      Provider<Context> contextProvider, Provider<MarketConfig> dataServiceProvider) {
    // Java asserts run only when assertions are enabled, so otherwise a null provider goes
    // unnoticed until the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;
  }

  public static Factory<VerifyCodeCountdown> create(
      Provider<Context> contextProvider, Provider<MarketConfig> dataServiceProvider) {
    return new VerifyCodeCountdownFactory(contextProvider, dataServiceProvider);
  }

  @Override
  public VerifyCodeCountdown get() {
    return new VerifyCodeCountdown(contextProvider.get(), dataServiceProvider.get());
  }
}
