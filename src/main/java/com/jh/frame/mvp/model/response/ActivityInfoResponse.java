/*
 * Server reply whose retObj is a single ActivityInfo.
 */
package com.jh.frame.mvp.model.response;

import com.jh.frame.mvp.model.bean.ActivityInfo;

public class ActivityInfoResponse extends BaseResponse<ActivityInfo> {
}
