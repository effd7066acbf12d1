/*
 * Server reply whose retObj is a list of OrderInfo.
 */
package com.jh.frame.mvp.model.response;

import com.jh.frame.mvp.model.bean.OrderInfo;
import java.util.ArrayList;

public class OrderListResponse extends BaseResponse<ArrayList<OrderInfo>> {
}
