/*
 * Marker MVP contract that adds nothing beyond the inherited onStart hook.
 */
package com.jh.frame.mvp.base;

public interface ActionContract extends BaseContract {
}
