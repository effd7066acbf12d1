/*
 * Application subclass that runs setup when the process starts. It fills the HTTP client's shared
 * device id, version code and channel, installs the crash handler, starts push messaging with
 * debug output off, and builds the dependency-injection component. getComponent returns null until
 * onCreate has run.
 */
package com.jh.frame;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.jh.frame.di.component.ApplicationComponet;
import com.jh.frame.di.component.DaggerApplicationComponet;
import com.jh.frame.di.module.ApplicationModule;
import com.jh.net.HttpClient;
import com.jh.utils.AppUtils;
import com.jh.utils.DeviceIdUtils;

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
        HttpClient.deviceId = DeviceIdUtils.getDeviceId(this);
        HttpClient.versionCode = String.valueOf(AppUtils.getVersionCode(this));
        HttpClient.channels = AppUtils.getChannel(this);
        // Installed before the push SDK and the component are set up, so crashes during those
        // steps are also reported.
        CrashHandler.getInstance().init(this);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        initComponent();
    }

}
