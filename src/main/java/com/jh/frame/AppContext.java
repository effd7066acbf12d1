package com.jh.frame;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.jh.frame.di.component.ApplicationComponet;
import com.jh.frame.di.component.DaggerApplicationComponet;
import com.jh.frame.di.module.ApplicationModule;

public class AppContext extends Application {

    private ApplicationComponet component;

    private void initComponent() {
        component = DaggerApplicationComponet.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    public ApplicationComponet getComponent() {
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler.getInstance().init(this);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        initComponent();
    }

}
