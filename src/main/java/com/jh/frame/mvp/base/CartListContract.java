/*
 * Marker contract implemented by CartListPresenter; it adds nothing to onStart.
 */
package com.jh.frame.mvp.base;

public interface CartListContract extends BaseContract {
}
