/*
 * Delivers a list of OrderInfo with a refresh flag, a success flag and an integer index.
 */
package com.jh.frame.mvp.model.event;

import com.jh.frame.mvp.model.bean.OrderInfo;

import java.util.ArrayList;

public class OrderListEvent implements BaseEvent {
    public boolean isRefresh = false;
    public int index = 0;
    public boolean isSuccess = false;
    public ArrayList<OrderInfo> orderList;

    /**
     * The parameter order differs from the field order: isRefresh, list, index, then isSuccess.
     */
    public OrderListEvent(boolean isRefresh, ArrayList<OrderInfo> orderList, int index, boolean isSuccess) {
        this.isRefresh = isRefresh;
        this.orderList = orderList;
        this.index = index;
        this.isSuccess = isSuccess;
    }
}
