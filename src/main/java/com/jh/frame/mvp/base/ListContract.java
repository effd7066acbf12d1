/*
 * Marker contract extending BaseContract, with no methods of its own.
 */
package com.jh.frame.mvp.base;

public interface ListContract extends BaseContract {
}
