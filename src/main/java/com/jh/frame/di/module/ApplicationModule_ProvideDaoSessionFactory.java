/*
 * Dagger factory for the DaoSession. It does no caching itself: each get calls provideDaoSession
 * again, which opens a helper and builds a fresh session, and a null result throws a
 * NullPointerException.
 */
package com.jh.frame.di.module;

import com.jh.frame.mvp.model.greendao.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideDaoSessionFactory implements Factory<DaoSession> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDaoSessionFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DaoSession get() {
    return Preconditions.checkNotNull(
        module.provideDaoSession(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoSession> create(ApplicationModule module) {
    return new ApplicationModule_ProvideDaoSessionFactory(module);
  }
}
