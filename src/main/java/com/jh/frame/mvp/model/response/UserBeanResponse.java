/*
 * Server reply whose retObj is a single UserInfo.
 */
package com.jh.frame.mvp.model.response;

import com.jh.frame.mvp.model.bean.UserInfo;

public class UserBeanResponse extends BaseResponse<UserInfo> {
}
