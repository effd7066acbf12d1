/*
 * Exposes the application-wide objects (Application Context, MarketConfig, LocationHelper,
 * LoginManager and the greenDAO DaoSession) that DaggerActivityComponet forwards into each
 * activity component.
 */
package com.jh.frame.di.component;

import android.content.Context;

import com.jh.frame.common.LocationHelper;
import com.jh.frame.common.LoginManager;
import com.jh.frame.common.MarketConfig;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.mvp.model.greendao.DaoSession;

/**
 * Application Component s
 */
public interface ApplicationComponet {
    @ContextLife("Application")
    Context getContext();  // 提供 application的 context

    MarketConfig getSharepreferenceUtil();

    LocationHelper getLocationHelper();

    LoginManager getUserCenter();

    DaoSession getDaoSession();
}
