/*
 * Reports a success flag and an OrderInfoResponse.Data payload; the constructor's
 * orderInfoResponse argument is that Data object.
 */
package com.jh.frame.mvp.model.event;

import com.jh.frame.mvp.model.response.OrderInfoResponse;

public class OrderInfoResponseEvent implements BaseEvent {
    public OrderInfoResponse.Data orderInfo;
    public boolean isSuccess = false;

    public OrderInfoResponseEvent(boolean isSuccess, OrderInfoResponse.Data orderInfoResponse) {
        this.isSuccess = isSuccess;
        this.orderInfo = orderInfoResponse;
    }
}
