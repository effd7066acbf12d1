/*
 * Carries a single order-info string, stored exactly as passed.
 */
package com.jh.frame.mvp.model.event;

public class AlipayInfoEvent implements BaseEvent {

    public String orderInfo;

    public AlipayInfoEvent(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
