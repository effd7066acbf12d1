/*
 * Sets the orderPresenter field of a NewOrderInfoActivity from an OrderCommitPresenter Provider
 * captured at construction. create only forwards to the constructor. injectMembers rejects a null
 * target with NullPointerException, then calls get() once per injection, so whether repeated
 * injections share an instance depends only on the provider.
 */
package com.jh.frame.mvp.views.activity;

import com.jh.frame.mvp.presenter.OrderCommitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewOrderInfoActivityInjector implements MembersInjector<NewOrderInfoActivity> {
  private final Provider<OrderCommitPresenter> orderPresenterProvider;

  public NewOrderInfoActivityInjector(Provider<OrderCommitPresenter> orderPresenterProvider) {
    assert orderPresenterProvider != null;
    this.orderPresenterProvider = orderPresenterProvider;
  }

  public static MembersInjector<NewOrderInfoActivity> create(
      Provider<OrderCommitPresenter> orderPresenterProvider) {
    return new NewOrderInfoActivityInjector(orderPresenterProvider);
  }

  @Override
  public void injectMembers(NewOrderInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.orderPresenter = orderPresenterProvider.get();
  }
}
