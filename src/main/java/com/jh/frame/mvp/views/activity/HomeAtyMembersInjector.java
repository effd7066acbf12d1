/*
 * Wires a HomeAty with a LoginManager, an UpdateManager and a DaoSession, each drawn from its own
 * provider. The providers are stored once in the order login, update, session. On every call,
 * injectMembers reads them in that same order into the matching fields.
 */
package com.jh.frame.mvp.views.activity;

import com.jh.frame.common.LoginManager;
import com.jh.frame.common.UpdateManager;
import com.jh.frame.mvp.model.greendao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeAtyMembersInjector implements MembersInjector<HomeAty> {
  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public HomeAtyMembersInjector(
      Provider<LoginManager> loginManagerProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<DaoSession> daoSessionProvider) {
    // These asserts take effect only with Java assertions enabled.
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
    assert updateManagerProvider != null;
    this.updateManagerProvider = updateManagerProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  public static MembersInjector<HomeAty> create(
      Provider<LoginManager> loginManagerProvider,
      Provider<UpdateManager> updateManagerProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new HomeAtyMembersInjector(
        loginManagerProvider, updateManagerProvider, daoSessionProvider);
  }

  @Override
  public void injectMembers(HomeAty instance) {
    // Null is rejected before any of the three providers is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginManager = loginManagerProvider.get();
    instance.updateManager = updateManagerProvider.get();
    // The DaoSession is taken from its provider like the others; this class neither opens nor
    // closes it.
    instance.daoSession = daoSessionProvider.get();
  }
}
