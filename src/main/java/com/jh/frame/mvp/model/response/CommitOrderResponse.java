/*
 * Server reply carrying the new orderId and its payPrice.
 */
package com.jh.frame.mvp.model.response;

public class CommitOrderResponse extends BaseResponse<CommitOrderResponse.Data> {
    public static class Data {
        public String orderId;
        public float payPrice;
    }
}
