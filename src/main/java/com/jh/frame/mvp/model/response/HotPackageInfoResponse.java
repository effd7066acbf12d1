/*
 * Server reply whose retObj is a list of HotPackageInfo.
 */
package com.jh.frame.mvp.model.response;

import com.jh.frame.mvp.model.bean.HotPackageInfo;
import java.util.ArrayList;

public class HotPackageInfoResponse extends BaseResponse<ArrayList<HotPackageInfo>> {
}
