/*
 * View contract for the splash screen: BaseView plus a way to go home.
 */
package com.jh.frame.mvp.views.iview;

import com.jh.frame.base.BaseView;

public interface SplashView extends BaseView {
    /**
     * 进入首页
     */
    void enterHome();
}
