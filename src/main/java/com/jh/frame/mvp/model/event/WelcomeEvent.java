/*
 * Carries LaunchAds in a private field read only through getLaunchAds, so it cannot be replaced
 * after construction.
 */
package com.jh.frame.mvp.model.event;

import com.jh.frame.mvp.model.bean.LaunchAds;

public class WelcomeEvent implements BaseEvent {

    private LaunchAds mLaunchAds;

    public WelcomeEvent(LaunchAds mLaunchAds) {
        this.mLaunchAds = mLaunchAds;
    }

    public LaunchAds getLaunchAds() {
        return mLaunchAds;
    }
}
