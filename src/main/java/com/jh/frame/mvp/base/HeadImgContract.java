/*
 * Marker contract implemented by HeadImgPresenter; only onStart is required.
 */
package com.jh.frame.mvp.base;

public interface HeadImgContract extends BaseContract {
}
