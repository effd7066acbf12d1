/*
 * Supplies a GoodsClassicAty with its GoodsClassicAtyPresenter: the constructor keeps the
 * provider, and injectMembers assigns provider.get() to the presenter field each time it is
 * called.
 */
package com.jh.frame.mvp.views.activity;

import com.jh.frame.mvp.presenter.GoodsClassicAtyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsClassicAtyMembersInjector implements MembersInjector<GoodsClassicAty> {
  private final Provider<GoodsClassicAtyPresenter> presenterProvider;

  public GoodsClassicAtyMembersInjector(Provider<GoodsClassicAtyPresenter> presenterProvider) {
    // Checked only when Java assertions are on; with them off, a null provider shows up as a
    // NullPointerException at injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GoodsClassicAty> create(
      Provider<GoodsClassicAtyPresenter> presenterProvider) {
    return new GoodsClassicAtyMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GoodsClassicAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
