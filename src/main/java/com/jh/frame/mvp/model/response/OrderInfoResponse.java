/*
 * Order preview reply: delivery address, coupon, prices, transport time, cart contents and a
 * visible flag, all as plain public fields inside retObj.
 */
package com.jh.frame.mvp.model.response;

import com.jh.frame.mvp.model.bean.AddressInfo;
import com.jh.frame.mvp.model.bean.HotPackageInfo;
import com.jh.frame.mvp.model.bean.ShoppingCartInfo;

public class OrderInfoResponse extends BaseResponse<OrderInfoResponse.Data> {
    public static class Data {
        public AddressInfo address;
        public HotPackageInfo coupon;
        public float couponTransPrice;
        public float totalSalePrice;
        public float transPrice;
        public String transportTime;
        public ShoppingCartInfo cart;
        public boolean visible;
    }
}
