/*
 * Carries one floor string; the "" default is always overwritten.
 */
package com.jh.frame.mvp.model.event;

public class UpdateFloorEvent implements BaseEvent {
    public String floor = "";

    public UpdateFloorEvent(String floor) {
        this.floor = floor;
    }
}
