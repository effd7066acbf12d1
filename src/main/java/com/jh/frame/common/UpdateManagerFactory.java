/*
 * Dagger-style factory that builds a new UpdateManager from the context provider on every get,
 * separate from the shared instance that UpdateManager.getInstance keeps.
 */
package com.jh.frame.common;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdateManagerFactory implements Factory<UpdateManager> {

    private final Provider<Context> contextProvider;

    public UpdateManagerFactory(Provider<Context> contextProvider) {
        // Checked only when Java assertions are enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<UpdateManager> create(Provider<Context> contextProvider) {
        return new UpdateManagerFactory(contextProvider);
    }

    @Override
    public UpdateManager get() {
        return newInstance();
    }

    public UpdateManager newInstance() {
        return new UpdateManager(contextProvider.get());
    }
}
