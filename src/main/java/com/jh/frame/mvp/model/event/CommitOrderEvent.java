/*
 * Bundles an order commit: a pay type code, the OrderInfoResponse data, a float pay price and an
 * order id string, all set by the single constructor.
 */
package com.jh.frame.mvp.model.event;

import com.jh.frame.mvp.model.response.OrderInfoResponse;

public class CommitOrderEvent implements BaseEvent {
    public int payType;
    public OrderInfoResponse.Data orderInfo;
    public float payPrice;

    public String orderId;

    public CommitOrderEvent(int payType, OrderInfoResponse.Data orderInfo, float payPrice,
                            String orderId) {
        this.payType = payType;
        this.orderInfo = orderInfo;
        this.payPrice = payPrice;
        this.orderId = orderId;
    }
}
