/*
 * Splash screen logic: it chooses between the first-run guide and the usual countdown, and sends
 * the view home when either one ends. Only onEnterClick records that the guide was seen, as a
 * boolean stored under the class's simple name. attachView must be called first.
 */
package com.jh.frame.mvp.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.jh.frame.common.MarketConfig;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.mvp.views.iview.SplashView;

/**
 * 启动页: 首次启动显示引导页, 之后显示广告倒计时
 */
public class GuideView {

    private static final String TAG = GuideView.class.getSimpleName();
    private final MarketConfig dataService;
    private SplashView view;

    public GuideView(@ContextLife("Activity") Context context, MarketConfig dataService) {
        this.dataService = dataService;
    }

    public void attachView(@NonNull SplashView view) {
        this.view = view;
    }

    public boolean shouldShowGuide() {
        // True until onEnterClick has saved the flag; a finished countdown does not save it.
        return !dataService.getBoolean(TAG, false);
    }

    public void setTimerView(TextView timerView) {
    }

    public void onCountdownFinished() {
        view.enterHome();
    }

    public void onEnterClick() {
        dataService.saveBoolean(TAG, true);
        view.enterHome();
    }
}
