/*
 * Marker contract extending BaseContract, with no added methods at all.
 */
package com.jh.frame.mvp.base;

public interface PageContract extends BaseContract {
}
