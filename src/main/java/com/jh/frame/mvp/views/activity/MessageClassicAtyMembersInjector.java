/*
 * Provides a MessageClassicAty with a MessageUnreadPresenter, assigned to its messagePresenter
 * field; the provider is stored at construction and queried once per injectMembers call.
 */
package com.jh.frame.mvp.views.activity;

import com.jh.frame.mvp.presenter.MessageUnreadPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageClassicAtyMembersInjector implements MembersInjector<MessageClassicAty> {
  private final Provider<MessageUnreadPresenter> presenterProvider;

  public MessageClassicAtyMembersInjector(Provider<MessageUnreadPresenter> presenterProvider) {
    // Active only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageClassicAty> create(
      Provider<MessageUnreadPresenter> presenterProvider) {
    return new MessageClassicAtyMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageClassicAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The receiving field is messagePresenter, so renaming it on the activity means changing this
    // assignment.
    instance.messagePresenter = presenterProvider.get();
  }
}
