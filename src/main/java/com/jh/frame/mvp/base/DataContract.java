/*
 * Marker contract extending BaseContract directly; only onStart is required.
 */
package com.jh.frame.mvp.base;

public interface DataContract extends BaseContract {
}
