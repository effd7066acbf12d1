/*
 * Marker contract under CommonContract with no members beyond onStart.
 */
package com.jh.frame.mvp.base;

public interface CommonListContract extends CommonContract {

}
