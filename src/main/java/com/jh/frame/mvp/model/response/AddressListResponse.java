/*
 * Server reply whose retObj is a list of AddressInfo.
 */
package com.jh.frame.mvp.model.response;

import com.jh.frame.mvp.model.bean.AddressInfo;
import java.util.ArrayList;

public class AddressListResponse extends BaseResponse<ArrayList<AddressInfo>> {
}
