/*
 * Server reply whose retObj is a single LaunchAds.
 */
package com.jh.frame.mvp.model.response;

import com.jh.frame.mvp.model.bean.LaunchAds;

public class WelcomeResponse extends BaseResponse<LaunchAds> {
}
