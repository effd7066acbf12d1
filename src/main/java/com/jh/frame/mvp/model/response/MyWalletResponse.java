/*
 * Server reply whose retObj is a single WalletInfo.
 */
package com.jh.frame.mvp.model.response;

import com.jh.frame.mvp.model.bean.WalletInfo;

public class MyWalletResponse extends BaseResponse<WalletInfo> {
}
