/*
 * Wraps a ShoppingCartInfo with a success flag; the true default is always replaced by the
 * constructor argument.
 */
package com.jh.frame.mvp.model.event;

import com.jh.frame.mvp.model.bean.ShoppingCartInfo;

public class ShoppingCartInfoEvent implements BaseEvent {

    public ShoppingCartInfo info;
    public boolean isSuccess = true;

    public ShoppingCartInfoEvent(boolean isSuccess, ShoppingCartInfo info) {
        this.info = info;
        this.isSuccess = isSuccess;
    }
}
