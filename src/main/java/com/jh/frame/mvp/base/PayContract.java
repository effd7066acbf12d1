/*
 * Marker contract implemented by PayPresenter; only onStart is required.
 */
package com.jh.frame.mvp.base;

public interface PayContract extends BaseContract {
}
