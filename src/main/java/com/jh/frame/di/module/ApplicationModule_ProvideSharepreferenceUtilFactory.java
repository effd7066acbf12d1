/*
 * Dagger factory whose get calls provideSharepreferenceUtil, which constructs a new MarketConfig
 * from the application context on every call, so this class does no @Singleton caching. A null
 * result throws a NullPointerException.
 */
package com.jh.frame.di.module;

import com.jh.frame.common.MarketConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSharepreferenceUtilFactory implements Factory<MarketConfig> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSharepreferenceUtilFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MarketConfig get() {
    return Preconditions.checkNotNull(
        module.provideSharepreferenceUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MarketConfig> create(ApplicationModule module) {
    return new ApplicationModule_ProvideSharepreferenceUtilFactory(module);
  }
}
