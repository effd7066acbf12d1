package com.jh.frame.mvp.model.bean;

import java.io.Serializable;

/**
 * 门店信息, carried inside UserInfo.
 */
public class ShopInfo implements Serializable {
}
