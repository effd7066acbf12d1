/*
 * Server reply whose retObj is a list of PayItem.
 */
package com.jh.frame.mvp.model.response;

import com.jh.frame.mvp.model.bean.PayItem;
import java.util.ArrayList;

public class PayItemListResponse extends BaseResponse<ArrayList<PayItem>> {
}
