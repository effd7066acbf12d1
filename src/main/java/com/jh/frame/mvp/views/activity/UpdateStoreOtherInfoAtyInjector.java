/*
 * Fills an UpdateStoreOtherInfoAty with userManager from a LoginManager Provider and presenter
 * from an AccountPresenter Provider. Both providers are stored at construction, and create only
 * calls the constructor. injectMembers rejects a null target, then assigns userManager before
 * presenter, so a throw from the first provider leaves presenter untouched.
 */
package com.jh.frame.mvp.views.activity;

import com.jh.frame.common.LoginManager;
import com.jh.frame.mvp.presenter.AccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateStoreOtherInfoAtyInjector
    implements MembersInjector<UpdateStoreOtherInfoAty> {
  private final Provider<LoginManager> userManagerProvider;

  private final Provider<AccountPresenter> presenterProvider;

  public UpdateStoreOtherInfoAtyInjector(
      Provider<LoginManager> userManagerProvider,
      Provider<AccountPresenter> presenterProvider) {
    // With assertions disabled these checks are skipped, so a null provider shows up only when
    // injectMembers calls get().
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UpdateStoreOtherInfoAty> create(
      Provider<LoginManager> userManagerProvider,
      Provider<AccountPresenter> presenterProvider) {
    return new UpdateStoreOtherInfoAtyInjector(userManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(UpdateStoreOtherInfoAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userManager = userManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
