/*
 * Server reply whose retObj is a list of GoodsInfo.
 */
package com.jh.frame.mvp.model.response;

import com.jh.frame.mvp.model.bean.GoodsInfo;
import java.util.ArrayList;

public class SearchListResponse extends BaseResponse<ArrayList<GoodsInfo>> {
}
