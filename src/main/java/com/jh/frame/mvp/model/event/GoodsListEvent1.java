/*
 * Same shape as GoodsListEvent, but names the category by an integer cateId instead of a
 * CategoryInfo object.
 */
package com.jh.frame.mvp.model.event;

import com.jh.frame.mvp.model.bean.GoodsInfo;

import java.util.ArrayList;

public class GoodsListEvent1 implements BaseEvent {
    /**
     * The 0 default is always replaced by the constructor argument.
     */
    public int cateId = 0;
    public boolean isSuccess = true;
    public boolean isRefresh = true;
    public ArrayList<GoodsInfo> products;

    public GoodsListEvent1(boolean isSuccess, boolean isRefresh, ArrayList<GoodsInfo> products,
                           int cateId) {
        this.products = products;
        this.cateId = cateId;
        this.isSuccess = isSuccess;
        this.isRefresh = isRefresh;
    }
}
