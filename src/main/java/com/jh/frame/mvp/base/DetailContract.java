/*
 * Marker contract extending BaseContract, with no methods added to it.
 */
package com.jh.frame.mvp.base;

public interface DetailContract extends BaseContract {
}
