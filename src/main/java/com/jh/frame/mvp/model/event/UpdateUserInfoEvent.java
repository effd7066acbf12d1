/*
 * Payload-free event; subscribers act on its arrival alone.
 */
package com.jh.frame.mvp.model.event;

public class UpdateUserInfoEvent implements BaseEvent {

    public UpdateUserInfoEvent() {
    }
}
