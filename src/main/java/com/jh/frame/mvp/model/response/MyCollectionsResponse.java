/*
 * Server reply whose retObj holds storeItems, each of which wraps one GoodsInfo in its prod field.
 */
package com.jh.frame.mvp.model.response;

import com.jh.frame.mvp.model.bean.GoodsInfo;
import java.util.ArrayList;

public class MyCollectionsResponse extends BaseResponse<MyCollectionsResponse.Data> {
    public static class Data {
        public ArrayList<StoreItem> storeItems;
    }

    public static class StoreItem {
        public GoodsInfo prod;
    }
}
