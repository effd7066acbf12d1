/*
 * Dagger module that hands out the activity it was built with, both as a Context qualified
 * ContextLife("Activity") and as an Activity, one instance per ActivityScope.
 */
package com.jh.frame.di.module;

import android.app.Activity;
import android.content.Context;

import com.jh.frame.base.BaseActivity;
import com.jh.frame.di.scope.ActivityScope;
import com.jh.frame.di.scope.ContextLife;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private BaseActivity activity;

    public ActivityModule(BaseActivity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    @ContextLife("Activity")
    public Context provideContext() {
        return activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return activity;
    }
}
