/*
 * Server reply whose retObj is a single ShoppingCartInfo.
 */
package com.jh.frame.mvp.model.response;

import com.jh.frame.mvp.model.bean.ShoppingCartInfo;

public class ShoppingCartListResponse extends BaseResponse<ShoppingCartInfo> {
}
