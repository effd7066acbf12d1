/*
 * Carries a cart item count.
 */
package com.jh.frame.mvp.model.event;

import com.jh.frame.AppConstants;

public class CartItemCountEvent implements BaseEvent {
    public int count = 0;

    public CartItemCountEvent(int count) {
        // Constructing the event also overwrites the global AppConstants.Counter.count.
        AppConstants.Counter.count = count;
        this.count = count;
    }
}
