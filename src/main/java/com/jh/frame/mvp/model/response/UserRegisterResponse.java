/*
 * Server reply whose retObj is a single UserLoginInfo.
 */
package com.jh.frame.mvp.model.response;

import com.jh.frame.mvp.model.bean.UserLoginInfo;

public class UserRegisterResponse extends BaseResponse<UserLoginInfo> {
}
