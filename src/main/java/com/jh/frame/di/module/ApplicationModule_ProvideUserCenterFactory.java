/*
 * Dagger factory whose get returns the LoginManager from provideUserCenter, fetched through
 * LoginManager.getInstance on each call. A null from it throws a NullPointerException with the
 * given message.
 */
package com.jh.frame.di.module;

import com.jh.frame.common.LoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideUserCenterFactory implements Factory<LoginManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideUserCenterFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginManager get() {
    return Preconditions.checkNotNull(
        module.provideUserCenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginManager> create(ApplicationModule module) {
    return new ApplicationModule_ProvideUserCenterFactory(module);
  }
}
