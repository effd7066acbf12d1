/*
 * Fills the presenter field of a MessageListAty from a Provider held since construction. create
 * only wraps the constructor. injectMembers throws NullPointerException for a null target and
 * otherwise calls get() once on every injection, so whether instances are shared is up to the
 * provider.
 */
package com.jh.frame.mvp.views.activity;

import com.jh.frame.mvp.presenter.MessageListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageListAtyInjector implements MembersInjector<MessageListAty> {
  private final Provider<MessageListPresenter> presenterProvider;

  public MessageListAtyInjector(Provider<MessageListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageListAty> create(
      Provider<MessageListPresenter> presenterProvider) {
    return new MessageListAtyInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageListAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
