/*
 * Puts an AddressPresenter from the stored provider into the presenter field of an
 * AddressInfoAty1; the provider is kept at construction and asked again on every injectMembers
 * call.
 */
package com.jh.frame.mvp.views.activity;

import com.jh.frame.mvp.presenter.AddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressInfoAty1MembersInjector implements MembersInjector<AddressInfoAty1> {
  private final Provider<AddressPresenter> presenterProvider;

  public AddressInfoAty1MembersInjector(Provider<AddressPresenter> presenterProvider) {
    // Checked only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddressInfoAty1> create(Provider<AddressPresenter> presenterProvider) {
    return new AddressInfoAty1MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddressInfoAty1 instance) {
    // Rejects null before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
