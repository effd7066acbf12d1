/*
 * Delivers a list of products for a CategoryInfo, together with a success flag and an isRefresh
 * flag.
 */
package com.jh.frame.mvp.model.event;

import com.jh.frame.mvp.model.bean.CategoryInfo;
import com.jh.frame.mvp.model.bean.GoodsInfo;

import java.util.ArrayList;

public class GoodsListEvent implements BaseEvent {
    public CategoryInfo mCategoryInfo;
    /**
     * Both true defaults are always overwritten by the only constructor, so they never show
     * through.
     */
    public boolean isSuccess = true;
    public boolean isRefresh = true;
    public ArrayList<GoodsInfo> products;

    public GoodsListEvent(boolean isSuccess, boolean isRefresh, ArrayList<GoodsInfo> products,
                          CategoryInfo category) {
        this.products = products;
        mCategoryInfo = category;
        this.isSuccess = isSuccess;
        this.isRefresh = isRefresh;
    }
}
