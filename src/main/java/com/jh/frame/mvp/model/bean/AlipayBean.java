/*
 * Holds a set of payment result fields as public strings with no methods, so callers read and
 * assign them directly.
 */
package com.jh.frame.mvp.model.bean;

public class AlipayBean {
    public String app_id;
    public String total_amount;
    public String charset;
    public String auth_app_id;
    public String out_trade_no;
    public String trade_no;
    public String timestamp;
    public String code;
    public String seller_id;
    public String msg;


}
