/*
 * Wraps a HomeResponse with a success flag; the constructor takes the response first, then the
 * flag.
 */
package com.jh.frame.mvp.model.event;

import com.jh.frame.mvp.model.response.HomeResponse;

public class HomeEvent implements BaseEvent {
    public HomeResponse mHomeResponse;
    public boolean isSuccess;

    public HomeEvent(HomeResponse homeResponse, boolean isSuccess) {
        mHomeResponse = homeResponse;
        this.isSuccess = isSuccess;
    }
}
