/*
 * Marker contract under CommonContract; it declares no methods of its own.
 */
package com.jh.frame.mvp.base;

public interface CommonDetailContract extends CommonContract {
}
