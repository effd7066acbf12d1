/*
 * Maps the server's numeric order states to enum constants with display text.
 */
package com.jh.frame.mvp.model.bean;

public enum OrderStatus {
    ALL(0,"-"),
    TO_PAY(1,"待付款"),
    TO_SEND(2,"发货中"),
    TO_GET(3,"已发货"),
    Detele(-1,"已删除"),
    Cancel(4,"取消订单"),
    Finished(5,"完成");

    private int value;
    private String desc;

    OrderStatus(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * Linear scan over values(); an unknown number, for example 7, falls back to ALL, the same
     * result as 0.
     */
    public static OrderStatus getOrderStatus(int value) {
        for (OrderStatus status : OrderStatus.values()) {
            if (status.getValue() == value) {
                return status;
            }
        }
        return ALL;
    }

    public String getDesc() {
        return desc;
    }

    public int getValue() {
        return value;
    }
}
