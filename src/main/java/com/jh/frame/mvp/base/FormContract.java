/*
 * Marker contract extending BaseContract; it declares nothing beyond onStart.
 */
package com.jh.frame.mvp.base;

public interface FormContract extends BaseContract {
}
