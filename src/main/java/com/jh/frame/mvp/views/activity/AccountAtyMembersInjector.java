/*
 * Fills the three @Inject fields of an AccountAty from providers handed in at construction. The
 * constructor and create only store the providers, and nothing is fetched until injectMembers
 * runs. Every call fetches again, so whether two activities share one object is up to each
 * provider.
 */
package com.jh.frame.mvp.views.activity;

import com.jh.frame.common.LoginManager;
import com.jh.frame.mvp.presenter.AccountPresenter;
import com.jh.frame.mvp.presenter.HeadImgPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountAtyMembersInjector implements MembersInjector<AccountAty> {
  private final Provider<LoginManager> userCenterProvider;

  private final Provider<AccountPresenter> accountPresenterProvider;

  private final Provider<HeadImgPresenter> shopLogoPresenterProvider;

  public AccountAtyMembersInjector(
      Provider<LoginManager> userCenterProvider,
      Provider<AccountPresenter> accountPresenterProvider,
      Provider<HeadImgPresenter> shopLogoPresenterProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later at get().
    assert userCenterProvider != null;
    this.userCenterProvider = userCenterProvider;
    assert accountPresenterProvider != null;
    this.accountPresenterProvider = accountPresenterProvider;
    assert shopLogoPresenterProvider != null;
    this.shopLogoPresenterProvider = shopLogoPresenterProvider;
  }

  public static MembersInjector<AccountAty> create(
      Provider<LoginManager> userCenterProvider,
      Provider<AccountPresenter> accountPresenterProvider,
      Provider<HeadImgPresenter> shopLogoPresenterProvider) {
    return new AccountAtyMembersInjector(
        userCenterProvider, accountPresenterProvider, shopLogoPresenterProvider);
  }

  @Override
  public void injectMembers(AccountAty instance) {
    // A null target is refused before any provider is asked for an object.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order, so if a provider throws, the fields after it stay
    // unset.
    instance.userCenter = userCenterProvider.get();
    instance.accountPresenter = accountPresenterProvider.get();
    instance.shopLogoPresenter = shopLogoPresenterProvider.get();
  }
}
