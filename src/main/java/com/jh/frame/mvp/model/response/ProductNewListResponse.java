/*
 * Server reply whose retObj wraps a products list of GoodsInfo.
 */
package com.jh.frame.mvp.model.response;

import com.jh.frame.mvp.model.bean.GoodsInfo;
import java.util.ArrayList;

public class ProductNewListResponse extends BaseResponse<ProductNewListResponse.Data> {
    public static class Data {
        public ArrayList<GoodsInfo> products;
    }
}
