/*
 * Sets PayAty.payPresenter from a PayPresenter Provider held since construction. create wraps the
 * constructor. injectMembers throws NullPointerException for a null activity and otherwise calls
 * get() once per injection.
 */
package com.jh.frame.mvp.views.activity;

import com.jh.frame.mvp.presenter.PayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayAtyInjector implements MembersInjector<PayAty> {
  private final Provider<PayPresenter> payPresenterProvider;

  public PayAtyInjector(Provider<PayPresenter> payPresenterProvider) {
    assert payPresenterProvider != null;
    this.payPresenterProvider = payPresenterProvider;
  }

  public static MembersInjector<PayAty> create(
      Provider<PayPresenter> payPresenterProvider) {
    return new PayAtyInjector(payPresenterProvider);
  }

  @Override
  public void injectMembers(PayAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.payPresenter = payPresenterProvider.get();
  }
}
