/*
 * Marker contract under CommonContract; it inherits onStart and adds nothing.
 */
package com.jh.frame.mvp.base;

public interface CommonPageContract extends CommonContract {
}
