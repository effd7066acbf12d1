/*
 * Contract interface with no members beyond those inherited from BaseContract.
 */
package com.jh.frame.mvp.presenter;

import com.jh.frame.mvp.base.BaseContract;

public interface GoodsDetailContract extends BaseContract {
}
