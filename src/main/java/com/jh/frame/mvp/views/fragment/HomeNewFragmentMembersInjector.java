/*
 * Copies five dependencies into a HomeNewFragment's fields: the home DataPresenter, a
 * MessageUnreadPresenter, MarketConfig, LocationHelper and LoginManager. The constructor or create
 * stores one Dagger Provider per field. Each injectMembers call asks every provider for a value
 * and writes it straight into the fragment's non-private fields, so those fields must stay visible
 * to this package.
 */
package com.jh.frame.mvp.views.fragment;

import com.jh.frame.common.LocationHelper;
import com.jh.frame.common.LoginManager;
import com.jh.frame.common.MarketConfig;
import com.jh.frame.mvp.presenter.DataPresenter;
import com.jh.frame.mvp.presenter.MessageUnreadPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeNewFragmentMembersInjector implements MembersInjector<HomeNewFragment> {
  private final Provider<DataPresenter> homePresenterProvider;

  private final Provider<MessageUnreadPresenter> messageManagerProvider;

  private final Provider<MarketConfig> preferenceStoreProvider;

  private final Provider<LocationHelper> locationManagerProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public HomeNewFragmentMembersInjector(
      Provider<DataPresenter> homePresenterProvider,
      Provider<MessageUnreadPresenter> messageManagerProvider,
      Provider<MarketConfig> preferenceStoreProvider,
      Provider<LocationHelper> locationManagerProvider,
      Provider<LoginManager> loginManagerProvider) {
    // Java asserts run only when the runtime enables them, so with them off a null provider is
    // stored silently and fails later as a NullPointerException inside injectMembers.
    assert homePresenterProvider != null;
    this.homePresenterProvider = homePresenterProvider;
    assert messageManagerProvider != null;
    this.messageManagerProvider = messageManagerProvider;
    assert preferenceStoreProvider != null;
    this.preferenceStoreProvider = preferenceStoreProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
  }

  /**
   * Does the same as the constructor, but returns the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<HomeNewFragment> create(
      Provider<DataPresenter> homePresenterProvider,
      Provider<MessageUnreadPresenter> messageManagerProvider,
      Provider<MarketConfig> preferenceStoreProvider,
      Provider<LocationHelper> locationManagerProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new HomeNewFragmentMembersInjector(
        homePresenterProvider,
        messageManagerProvider,
        preferenceStoreProvider,
        locationManagerProvider,
        loginManagerProvider);
  }

  @Override
  public void injectMembers(HomeNewFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection calls get again, so whether two fragments share a presenter depends on how
    // the provider's binding is scoped, not on this class.
    instance.homePresenter = homePresenterProvider.get();
    instance.messageManager = messageManagerProvider.get();
    instance.preferenceStore = preferenceStoreProvider.get();
    instance.locationManager = locationManagerProvider.get();
    instance.loginManager = loginManagerProvider.get();
  }
}
