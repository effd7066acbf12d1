/*
 * Server reply whose retObj is a list of WalletHistory.
 */
package com.jh.frame.mvp.model.response;

import com.jh.frame.mvp.model.bean.WalletHistory;
import java.util.ArrayList;

public class WalletHistoryResponse extends BaseResponse<ArrayList<WalletHistory>> {
}
