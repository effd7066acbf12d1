/*
 * Server reply whose retObj is a single OrderInfo.
 */
package com.jh.frame.mvp.model.response;

import com.jh.frame.mvp.model.bean.OrderInfo;

public class OrderDetailResponse extends BaseResponse<OrderInfo> {
}
