/*
 * Fills an UpdateUserLogoAty with three fields, each from its own Provider fixed at construction:
 * a LoginManager in userManager, a HeadImgPresenter in logoPresenter, and an AccountPresenter in
 * userInfoPresenter. create forwards its three arguments unchanged. injectMembers refuses a null
 * activity, then calls the three providers in that order. Each call fetches anew, so whether two
 * injections share instances is up to the providers.
 */
package com.jh.frame.mvp.views.activity;

import com.jh.frame.common.LoginManager;
import com.jh.frame.mvp.presenter.AccountPresenter;
import com.jh.frame.mvp.presenter.HeadImgPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateUserLogoAtyInjector implements MembersInjector<UpdateUserLogoAty> {
  private final Provider<LoginManager> userManagerProvider;

  private final Provider<HeadImgPresenter> logoPresenterProvider;

  private final Provider<AccountPresenter> userInfoPresenterProvider;

  public UpdateUserLogoAtyInjector(
      Provider<LoginManager> userManagerProvider,
      Provider<HeadImgPresenter> logoPresenterProvider,
      Provider<AccountPresenter> userInfoPresenterProvider) {
    // These asserts run only with assertions enabled; without them, a null provider is stored here
    // and fails with NullPointerException at the first injectMembers call.
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert logoPresenterProvider != null;
    this.logoPresenterProvider = logoPresenterProvider;
    assert userInfoPresenterProvider != null;
    this.userInfoPresenterProvider = userInfoPresenterProvider;
  }

  public static MembersInjector<UpdateUserLogoAty> create(
      Provider<LoginManager> userManagerProvider,
      Provider<HeadImgPresenter> logoPresenterProvider,
      Provider<AccountPresenter> userInfoPresenterProvider) {
    return new UpdateUserLogoAtyInjector(
        userManagerProvider, logoPresenterProvider, userInfoPresenterProvider);
  }

  @Override
  public void injectMembers(UpdateUserLogoAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userManager = userManagerProvider.get();
    instance.logoPresenter = logoPresenterProvider.get();
    instance.userInfoPresenter = userInfoPresenterProvider.get();
  }
}
