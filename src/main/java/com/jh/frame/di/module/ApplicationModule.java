/*
 * Dagger module of app-wide singletons, each built from the application context rather than from
 * AppContext itself: a Context qualified as Application, MarketConfig, LoginManager,
 * LocationHelper and a greenDAO DaoSession.
 */
package com.jh.frame.di.module;

import android.content.Context;

import com.jh.frame.AppContext;
import com.jh.frame.common.LocationHelper;
import com.jh.frame.common.LoginManager;
import com.jh.frame.common.MarketConfig;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.mvp.model.greendao.DaoMaster;
import com.jh.frame.mvp.model.greendao.DaoSession;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {

    private AppContext application;

    public ApplicationModule(AppContext application) {
        this.application = application;
    }

    @Provides
    @Singleton
    @ContextLife("Application")
    public Context provideConext() {
        return application.getApplicationContext();
    }

    @Provides
    @Singleton
    public MarketConfig provideSharepreferenceUtil() {
        return new MarketConfig(application.getApplicationContext());
    }

    /**
     * 与 LoginManager.getInstance 是同一个实例
     */
    @Provides
    @Singleton
    public LoginManager provideUserCenter() {
        return LoginManager.getInstance(application.getApplicationContext());
    }

    @Provides
    @Singleton
    public LocationHelper provideLocationHelper() {
        return new LocationHelper(application.getApplicationContext());
    }

    @Provides
    @Singleton
    public DaoSession provideDaoSession() {
        // Opens the database file market.db, creating it if needed; on first creation
        // DevOpenHelper.onCreate makes the MESSAGE_BEAN table. getWritableDatabase runs on
        // whichever thread first asks for this binding, and newSession uses the default Session
        // identity scope.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(application.getApplicationContext(), "market.db");
        return new DaoMaster(helper.getWritableDatabase()).newSession();
    }
}
