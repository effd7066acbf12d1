/*
 * Server reply whose retObj is a list of HotSearchWordInfo.
 */
package com.jh.frame.mvp.model.response;

import com.jh.frame.mvp.model.bean.HotSearchWordInfo;
import java.util.ArrayList;

public class HotWordSearchResponse extends BaseResponse<ArrayList<HotSearchWordInfo>> {
}
