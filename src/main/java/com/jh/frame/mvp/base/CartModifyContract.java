/*
 * Contract for changing a cart line's quantity, implemented by CartModifyPresenter, which turns
 * one operator type into an add, update or remove request.
 */
package com.jh.frame.mvp.base;

import com.jh.frame.mvp.model.bean.SpecInfo;
import com.jh.frame.mvp.model.response.ProductAmountModifyResponse;
import com.jh.frame.views.MinusAddEditText;
import com.jh.net.ResultCallback;

public interface CartModifyContract extends BaseContract {

    void modifyQuantity(SpecInfo specInfo, int oldQuantity, ResultCallback<ProductAmountModifyResponse> responseCallback,
                        MinusAddEditText.OperatorType operatorType);

}
