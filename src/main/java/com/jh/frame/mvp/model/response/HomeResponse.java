/*
 * Home screen reply: banners, notices and a product list, plus the number of cart items, all
 * inside retObj.
 */
package com.jh.frame.mvp.model.response;

import com.jh.frame.mvp.model.bean.GoodsInfo;
import com.jh.frame.mvp.model.bean.HomeBannerBean;
import com.jh.frame.mvp.model.bean.NotificationBean;
import java.util.ArrayList;
import java.util.List;

public class HomeResponse extends BaseResponse<HomeResponse.HomeData> {
    public static class HomeData {
        public ArrayList<HomeBannerBean> banners;
        public List<NotificationBean> notices;
        public ArrayList<GoodsInfo> products;
        /**
         * A primitive, so it reads 0 when the reply leaves it out.
         */
        public int cartItemCount;
    }
}
