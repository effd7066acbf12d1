/*
 * Plain public-field holder for a cart's ids, state, creation time and item list.
 */
package com.jh.frame.mvp.model.bean;

import java.util.ArrayList;

public class ShoppingCartInfo {
    public int cartId;
    public String createTime;
    public ArrayList<ShoppingCartProductInfo> cartItemList;
    public int state;
    public int userId;
}
