/*
 * Marker contract extending BaseContract; only the inherited onStart applies.
 */
package com.jh.frame.mvp.base;

public interface ViewContract extends BaseContract {
}
