/*
 * Sets the presenter field of an AlterAccountAty to an AccountPresenter taken from the provider
 * given at construction, fetching from that provider again on each injectMembers call.
 */
package com.jh.frame.mvp.views.activity;

import com.jh.frame.mvp.presenter.AccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlterAccountAtyMembersInjector implements MembersInjector<AlterAccountAty> {
  private final Provider<AccountPresenter> presenterProvider;

  public AlterAccountAtyMembersInjector(Provider<AccountPresenter> presenterProvider) {
    // This null check runs only with Java assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AlterAccountAty> create(
      Provider<AccountPresenter> presenterProvider) {
    return new AlterAccountAtyMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AlterAccountAty instance) {
    // Null targets throw before any presenter is fetched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
