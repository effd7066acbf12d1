/*
 * Dagger factory that returns the application Context from provideConext on each get. A null
 * result throws a NullPointerException with the given message, and the constructor's assert checks
 * the module only when assertions are enabled.
 */
package com.jh.frame.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideConextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideConextFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideConext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ApplicationModule_ProvideConextFactory(module);
  }
}
