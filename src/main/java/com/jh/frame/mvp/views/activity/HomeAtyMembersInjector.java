package com.jh.frame.mvp.views.activity;

import com.jh.frame.common.LoginManager;
import com.jh.frame.common.UpdateManager;
import com.jh.frame.mvp.model.greendao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeAtyMembersInjector implements MembersInjector<HomeAty> {
  private final Provider<LoginManager> userManagerProvider;

  private final Provider<UpdateManager> appConfigProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public HomeAtyMembersInjector(
      Provider<LoginManager> userManagerProvider,
      Provider<UpdateManager> appConfigProvider,
      Provider<DaoSession> daoSessionProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  public static MembersInjector<HomeAty> create(
      Provider<LoginManager> userManagerProvider,
      Provider<UpdateManager> appConfigProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new HomeAtyMembersInjector(userManagerProvider, appConfigProvider, daoSessionProvider);
  }

  @Override
  public void injectMembers(HomeAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginManager = userManagerProvider.get();
    instance.updateManager = appConfigProvider.get();
    instance.daoSession = daoSessionProvider.get();
  }
}
