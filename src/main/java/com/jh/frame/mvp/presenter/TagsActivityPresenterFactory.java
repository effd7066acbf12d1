/*
 * Dagger factory that builds a new TagPresenter from the provided Context and LoginManager each
 * time get() runs. The providers are stored unchanged. Their null asserts run only when assertions
 * are enabled, so a null provider otherwise surfaces as an exception in get().
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;

import com.jh.frame.common.LoginManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagsActivityPresenterFactory implements Factory<TagPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public TagsActivityPresenterFactory(
      Provider<Context> contextProvider, Provider<LoginManager> loginManagerProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static Factory<TagPresenter> create(
      Provider<Context> contextProvider, Provider<LoginManager> loginManagerProvider) {
    return new TagsActivityPresenterFactory(contextProvider, loginManagerProvider);
  }

  @Override
  public TagPresenter get() {
    return new TagPresenter(contextProvider.get(), loginManagerProvider.get());
  }
}
