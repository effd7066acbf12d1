/*
 * Holds one lazily created, cached instance each of Context, MarketConfig, LoginManager,
 * LocationHelper and DaoSession, all built from the ApplicationModule given to the Builder. A
 * caller must set the module on the Builder and then call build. initialize wraps each module
 * factory in DoubleCheck, so the first get call creates the object and every later call on this
 * component returns that same object.
 */
package com.jh.frame.di.component;

import android.content.Context;

import com.jh.frame.common.LocationHelper;
import com.jh.frame.common.LoginManager;
import com.jh.frame.common.MarketConfig;
import com.jh.frame.di.module.ApplicationModule;
import com.jh.frame.di.module.ApplicationModule_ProvideConextFactory;
import com.jh.frame.di.module.ApplicationModule_ProvideDaoSessionFactory;
import com.jh.frame.di.module.ApplicationModule_ProvideLocationHelperFactory;
import com.jh.frame.di.module.ApplicationModule_ProvideSharepreferenceUtilFactory;
import com.jh.frame.di.module.ApplicationModule_ProvideUserCenterFactory;
import com.jh.frame.mvp.model.greendao.DaoSession;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponet implements ApplicationComponet {
    private Provider<DaoSession> provideDaoSessionProvider;

    private Provider<LoginManager> provideUserCenterProvider;

    private Provider<Context> provideConextProvider;

    private Provider<MarketConfig> provideSharepreferenceUtilProvider;

    private Provider<LocationHelper> provideLocationHelperProvider;

    private DaggerApplicationComponet(Builder builder) {
        // The assert runs only when assertions are enabled; the real guard is build, which already
        // refuses to proceed without a module.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * No provider here takes another provider, so the assignment order below carries no
     * requirement; each factory is created from the same module instance held by the builder.
     */
    private void initialize(final Builder builder) {

        this.provideConextProvider = DoubleCheck.provider(ApplicationModule_ProvideConextFactory.create(builder.applicationModule));

        this.provideSharepreferenceUtilProvider = DoubleCheck.provider(ApplicationModule_ProvideSharepreferenceUtilFactory.create(builder.applicationModule));

        this.provideUserCenterProvider = DoubleCheck.provider(ApplicationModule_ProvideUserCenterFactory.create(builder.applicationModule));

        this.provideLocationHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideLocationHelperFactory.create(builder.applicationModule));

        this.provideDaoSessionProvider = DoubleCheck.provider(ApplicationModule_ProvideDaoSessionFactory.create(builder.applicationModule));
    }

    @Override
    public Context getContext() {
        return provideConextProvider.get();
    }

    @Override
    public MarketConfig getSharepreferenceUtil() {
        return provideSharepreferenceUtilProvider.get();
    }

    @Override
    public LoginManager getUserCenter() {
        return provideUserCenterProvider.get();
    }

    @Override
    public LocationHelper getLocationHelper() {
        return provideLocationHelperProvider.get();
    }

    @Override
    public DaoSession getDaoSession() {
        return provideDaoSessionProvider.get();
    }

    public static final class Builder {
        private ApplicationModule applicationModule;

        private Builder() {
        }

        /**
         * Throws IllegalStateException, naming the module class, when applicationModule was never
         * set.
         */
        public ApplicationComponet build() {
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerApplicationComponet(this);
        }

        /**
         * Rejects null at once with a NullPointerException from checkNotNull; calling it again
         * replaces the module set earlier.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }
    }
}
