/*
 * Dagger factory that builds a fresh CartListPresenter on every get, pulling the context and
 * LoginManager from their providers at that moment rather than caching them. The null asserts on
 * the providers only run when JVM assertions are enabled.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;

import com.jh.frame.common.LoginManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CartListPresenterFactory implements Factory<CartListPresenter> {
    private final Provider<Context> contextProvider;

    private final Provider<LoginManager> userManagerProvider;

    public CartListPresenterFactory(
            Provider<Context> contextProvider, Provider<LoginManager> userManagerProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert userManagerProvider != null;
        this.userManagerProvider = userManagerProvider;
    }

    /**
     * Static entry point equivalent to calling the constructor with the same two providers.
     */
    public static Factory<CartListPresenter> create(
            Provider<Context> contextProvider, Provider<LoginManager> userManagerProvider) {
        return new CartListPresenterFactory(contextProvider, userManagerProvider);
    }

    @Override
    public CartListPresenter get() {
        return new CartListPresenter(contextProvider.get(), userManagerProvider.get());
    }
}
