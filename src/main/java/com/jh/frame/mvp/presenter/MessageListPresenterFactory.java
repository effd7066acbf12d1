/*
 * Creates a fresh MessageListPresenter on every get(), pulling the context and the greenDAO
 * session from their providers at that moment, so the lifetime of both is set by the providers.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;

import com.jh.frame.mvp.model.greendao.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageListPresenterFactory implements Factory<MessageListPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public MessageListPresenterFactory(
      Provider<Context> contextProvider, Provider<DaoSession> daoSessionProvider) {
    // These asserts fire only when assertions are enabled; otherwise a null provider shows up as
    // an exception inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  public static Factory<MessageListPresenter> create(
      Provider<Context> contextProvider, Provider<DaoSession> daoSessionProvider) {
    return new MessageListPresenterFactory(contextProvider, daoSessionProvider);
  }

  @Override
  public MessageListPresenter get() {
    return new MessageListPresenter(contextProvider.get(), daoSessionProvider.get());
  }
}
