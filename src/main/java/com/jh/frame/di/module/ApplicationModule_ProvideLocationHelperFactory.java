/*
 * Dagger factory whose get calls provideLocationHelper every time, so each call on this class
 * makes a new LocationHelper. A null result would throw a NullPointerException carrying the given
 * message.
 */
package com.jh.frame.di.module;

import com.jh.frame.common.LocationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideLocationHelperFactory implements Factory<LocationHelper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLocationHelperFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LocationHelper get() {
    return Preconditions.checkNotNull(
        module.provideLocationHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationHelper> create(ApplicationModule module) {
    return new ApplicationModule_ProvideLocationHelperFactory(module);
  }
}
