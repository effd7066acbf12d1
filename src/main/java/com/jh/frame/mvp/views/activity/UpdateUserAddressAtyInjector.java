/*
 * Writes three fields of an UpdateUserAddressAty: userManager from a LoginManager Provider,
 * presenter from an AccountPresenter Provider, and addressPresenter from an AddressPresenter
 * Provider. The providers are kept from construction; create passes them on unchanged and in the
 * same order. injectMembers throws NullPointerException on a null target, then calls get() on each
 * provider in field order, once per injection.
 */
package com.jh.frame.mvp.views.activity;

import com.jh.frame.common.LoginManager;
import com.jh.frame.mvp.presenter.AccountPresenter;
import com.jh.frame.mvp.presenter.AddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateUserAddressAtyInjector
    implements MembersInjector<UpdateUserAddressAty> {
  private final Provider<LoginManager> userManagerProvider;

  private final Provider<AccountPresenter> presenterProvider;

  private final Provider<AddressPresenter> addressPresenterProvider;

  public UpdateUserAddressAtyInjector(
      Provider<LoginManager> userManagerProvider,
      Provider<AccountPresenter> presenterProvider,
      Provider<AddressPresenter> addressPresenterProvider) {
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert addressPresenterProvider != null;
    this.addressPresenterProvider = addressPresenterProvider;
  }

  public static MembersInjector<UpdateUserAddressAty> create(
      Provider<LoginManager> userManagerProvider,
      Provider<AccountPresenter> presenterProvider,
      Provider<AddressPresenter> addressPresenterProvider) {
    return new UpdateUserAddressAtyInjector(userManagerProvider, presenterProvider, addressPresenterProvider);
  }

  @Override
  public void injectMembers(UpdateUserAddressAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments run one after another, so if a provider throws, the fields after it keep
    // their earlier values.
    instance.userManager = userManagerProvider.get();
    instance.presenter = presenterProvider.get();
    instance.addressPresenter = addressPresenterProvider.get();
  }
}
