/*
 * Reports an order-detail load as a success flag plus the OrderInfo, which is stored whatever the
 * flag says.
 */
package com.jh.frame.mvp.model.event;

import com.jh.frame.mvp.model.bean.OrderInfo;

public class OrderDetailEvent implements BaseEvent {
    public OrderInfo orderInfo;
    public boolean isSuccess = false;

    public OrderDetailEvent(boolean isSuccess, OrderInfo orderInfo) {
        this.isSuccess = isSuccess;
        this.orderInfo = orderInfo;
    }
}
