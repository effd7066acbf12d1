/*
 * Sets the single OrderListPresenter field of a NewOrderListFragment from a stored Dagger
 * Provider. It asks the provider again on each injectMembers call and rejects a null fragment with
 * a NullPointerException.
 */
package com.jh.frame.mvp.views.fragment;

import com.jh.frame.mvp.presenter.OrderListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewOrderListFragmentMembersInjector implements MembersInjector<NewOrderListFragment> {
  private final Provider<OrderListPresenter> presenterProvider;

  public NewOrderListFragmentMembersInjector(Provider<OrderListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewOrderListFragment> create(
      Provider<OrderListPresenter> presenterProvider) {
    return new NewOrderListFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewOrderListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is named presenterProvider but fills the field orderPresenter, which must stay
    // non-private.
    instance.orderPresenter = presenterProvider.get();
  }
}
