/*
 * Fills an OrderDetailInfoActivity with two presenters: presenter from an OrderDetailPresenter
 * Provider, and orderActionPresenter from an OrderListPresenter Provider. The providers are
 * captured once, and create just calls the constructor. injectMembers throws NullPointerException
 * on a null target and otherwise calls each provider's get() in field order.
 */
package com.jh.frame.mvp.views.activity;

import com.jh.frame.mvp.presenter.OrderDetailPresenter;
import com.jh.frame.mvp.presenter.OrderListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailInfoActivityInjector
    implements MembersInjector<OrderDetailInfoActivity> {
  private final Provider<OrderDetailPresenter> presenterProvider;

  private final Provider<OrderListPresenter> orderActionPresenterProvider;

  public OrderDetailInfoActivityInjector(
      Provider<OrderDetailPresenter> presenterProvider,
      Provider<OrderListPresenter> orderActionPresenterProvider) {
    // These asserts only check anything when the JVM runs with assertions enabled; otherwise a
    // null provider is stored and fails only when injectMembers calls get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert orderActionPresenterProvider != null;
    this.orderActionPresenterProvider = orderActionPresenterProvider;
  }

  public static MembersInjector<OrderDetailInfoActivity> create(
      Provider<OrderDetailPresenter> presenterProvider,
      Provider<OrderListPresenter> orderActionPresenterProvider) {
    return new OrderDetailInfoActivityInjector(presenterProvider, orderActionPresenterProvider);
  }

  @Override
  public void injectMembers(OrderDetailInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.orderActionPresenter = orderActionPresenterProvider.get();
  }
}
