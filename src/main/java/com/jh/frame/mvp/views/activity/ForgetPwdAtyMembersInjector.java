/*
 * Injects a ForgetPwdAty by storing the ForgetPwdImpl supplied by the held provider into its
 * verifyCodeTimer field; the provider is saved once and queried on every injectMembers call.
 */
package com.jh.frame.mvp.views.activity;

import com.jh.frame.mvp.presenter.ForgetPwdImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPwdAtyMembersInjector implements MembersInjector<ForgetPwdAty> {
  private final Provider<ForgetPwdImpl> presenterProvider;

  public ForgetPwdAtyMembersInjector(Provider<ForgetPwdImpl> presenterProvider) {
    // Effective only with Java assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgetPwdAty> create(
      Provider<ForgetPwdImpl> presenterProvider) {
    return new ForgetPwdAtyMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgetPwdAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The ForgetPwdImpl lands in verifyCodeTimer, so renaming that field on ForgetPwdAty must be
    // mirrored here.
    instance.verifyCodeTimer = presenterProvider.get();
  }
}
