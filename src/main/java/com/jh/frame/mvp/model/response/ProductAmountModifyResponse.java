/*
 * Reply to a quantity change, giving the cart item count and the product quantity.
 */
package com.jh.frame.mvp.model.response;

public class ProductAmountModifyResponse extends BaseResponse<ProductAmountModifyResponse.Data> {
    public static class Data {
        public int cartItemQuant;
        public int prodQuant;
    }
}
