/*
 * Reports a goods lookup as a success flag plus the GoodsInfo, which is stored even when isSuccess
 * is false.
 */
package com.jh.frame.mvp.model.event;

import com.jh.frame.mvp.model.bean.GoodsInfo;

public class GoodsInfoEvent implements BaseEvent {
    public GoodsInfo mGoodsInfo;
    public boolean isSuccess = false;

    public GoodsInfoEvent(boolean isSuccess, GoodsInfo goodsInfo) {
        mGoodsInfo = goodsInfo;
        this.isSuccess = isSuccess;
    }
}
