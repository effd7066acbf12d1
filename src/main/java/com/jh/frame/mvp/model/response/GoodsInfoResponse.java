/*
 * Server reply whose retObj is a single GoodsInfo.
 */
package com.jh.frame.mvp.model.response;

import com.jh.frame.mvp.model.bean.GoodsInfo;

public class GoodsInfoResponse extends BaseResponse<GoodsInfo> {
}
