package com.jh.frame.mvp.views.activity;

import com.jh.frame.common.LoginManager;
import com.jh.frame.mvp.presenter.AccountPresenter;
import com.jh.frame.mvp.presenter.HeadImgPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountAtyMembersInjector implements MembersInjector<AccountAty> {
  private final Provider<LoginManager> userManagerProvider;

  private final Provider<AccountPresenter> userInfoPresenterProvider;

  private final Provider<HeadImgPresenter> logoPresenterProvider;

  public AccountAtyMembersInjector(
      Provider<LoginManager> userManagerProvider,
      Provider<AccountPresenter> userInfoPresenterProvider,
      Provider<HeadImgPresenter> logoPresenterProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert userInfoPresenterProvider != null;
    this.userInfoPresenterProvider = userInfoPresenterProvider;
    assert logoPresenterProvider != null;
    this.logoPresenterProvider = logoPresenterProvider;
  }

  public static MembersInjector<AccountAty> create(
      Provider<LoginManager> userManagerProvider,
      Provider<AccountPresenter> userInfoPresenterProvider,
      Provider<HeadImgPresenter> logoPresenterProvider) {
    return new AccountAtyMembersInjector(
        userManagerProvider, userInfoPresenterProvider, logoPresenterProvider);
  }

  @Override
  public void injectMembers(AccountAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userCenter = userManagerProvider.get();
    instance.accountPresenter = userInfoPresenterProvider.get();
    instance.shopLogoPresenter = logoPresenterProvider.get();
  }
}
