/*
 * Marker contract implemented by OrderDetailPresenter; only onStart is required.
 */
package com.jh.frame.mvp.base;

public interface OrderDetailContract extends BaseContract {
}
