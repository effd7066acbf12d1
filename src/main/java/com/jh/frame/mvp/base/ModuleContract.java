/*
 * Marker contract extending BaseContract; it adds no methods to onStart.
 */
package com.jh.frame.mvp.base;

public interface ModuleContract extends BaseContract {
}
