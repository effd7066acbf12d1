/*
 * Payload-free event; its type alone is the signal to subscribers.
 */
package com.jh.frame.mvp.model.event;

public class AddressManagerEvent implements BaseEvent {
}
