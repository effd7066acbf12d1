/*
 * Server reply whose retObj is a plain string.
 */
package com.jh.frame.mvp.model.response;

public class AlipayOrderInfoResponse extends BaseResponse<String> {
}
