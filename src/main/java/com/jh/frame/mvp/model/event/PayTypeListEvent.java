/*
 * Delivers a list of PayItem with a success flag; isSuccess has no default and always comes from
 * the constructor.
 */
package com.jh.frame.mvp.model.event;

import com.jh.frame.mvp.model.bean.PayItem;

import java.util.ArrayList;

public class PayTypeListEvent implements BaseEvent {

    public ArrayList<PayItem> payItems;
    public boolean isSuccess;

    public PayTypeListEvent(boolean isSuccess, ArrayList<PayItem> payItems) {
        this.payItems = payItems;
        this.isSuccess = isSuccess;
    }
}
