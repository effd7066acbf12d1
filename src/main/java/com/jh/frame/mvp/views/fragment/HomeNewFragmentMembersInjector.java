package com.jh.frame.mvp.views.fragment;

import com.jh.frame.common.LocationHelper;
import com.jh.frame.common.LoginManager;
import com.jh.frame.common.MarketConfig;
import com.jh.frame.mvp.presenter.DataPresenter;
import com.jh.frame.mvp.presenter.MessageUnreadPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeNewFragmentMembersInjector implements MembersInjector<HomeNewFragment> {
  private final Provider<DataPresenter> mvpPresenterProvider;

  private final Provider<MessageUnreadPresenter> listPresenterProvider;

  private final Provider<MarketConfig> dataProvider;

  private final Provider<LocationHelper> repositoryProvider;

  private final Provider<LoginManager> cacheProvider;

  public HomeNewFragmentMembersInjector(
      Provider<DataPresenter> mvpPresenterProvider,
      Provider<MessageUnreadPresenter> listPresenterProvider,
      Provider<MarketConfig> dataProvider,
      Provider<LocationHelper> repositoryProvider,
      Provider<LoginManager> cacheProvider) {
    assert mvpPresenterProvider != null;
    this.mvpPresenterProvider = mvpPresenterProvider;
    assert listPresenterProvider != null;
    this.listPresenterProvider = listPresenterProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<HomeNewFragment> create(
      Provider<DataPresenter> mvpPresenterProvider,
      Provider<MessageUnreadPresenter> listPresenterProvider,
      Provider<MarketConfig> dataProvider,
      Provider<LocationHelper> repositoryProvider,
      Provider<LoginManager> cacheProvider) {
    return new HomeNewFragmentMembersInjector(
        mvpPresenterProvider,
        listPresenterProvider,
        dataProvider,
        repositoryProvider,
        cacheProvider);
  }

  @Override
  public void injectMembers(HomeNewFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.homePresenter = mvpPresenterProvider.get();
    instance.messageManager = listPresenterProvider.get();
    instance.preferenceStore = dataProvider.get();
    instance.locationManager = repositoryProvider.get();
    instance.loginManager = cacheProvider.get();
  }
}
