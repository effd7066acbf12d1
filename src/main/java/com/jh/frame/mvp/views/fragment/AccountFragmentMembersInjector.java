/*
 * Supplies an AccountFragment's loginManager field from a Dagger Provider, so the fragment
 * receives its LoginManager by field injection instead of building one itself.
 */
package com.jh.frame.mvp.views.fragment;

import com.jh.frame.common.LoginManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragmentMembersInjector implements MembersInjector<AccountFragment> {
    private final Provider<LoginManager> loginManagerProvider;

    public AccountFragmentMembersInjector(Provider<LoginManager> loginManagerProvider) {
        // This check is a Java assert, so it runs only when assertions are enabled; otherwise a
        // null provider is stored and fails later, at injectMembers.
        assert loginManagerProvider != null;
        this.loginManagerProvider = loginManagerProvider;
    }

    public static MembersInjector<AccountFragment> create(Provider<LoginManager> loginManagerProvider) {
        return new AccountFragmentMembersInjector(loginManagerProvider);
    }

    @Override
    public void injectMembers(AccountFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection, so whether two fragments share one LoginManager
        // depends on how the provider is scoped.
        instance.loginManager = loginManagerProvider.get();
    }

}
