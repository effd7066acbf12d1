/*
 * Wraps an AlipayBean under the alipay_trade_app_pay_response field name.
 */
package com.jh.frame.mvp.model.response.alipay;

import com.jh.frame.mvp.model.bean.AlipayBean;

public class AlipayResponse
{
	public AlipayBean alipay_trade_app_pay_response;
}
