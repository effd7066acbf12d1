/*
 * Marker interface with no methods, implemented by the event classes in this package.
 */
package com.jh.frame.mvp.model.event;

public interface BaseEvent {
}
