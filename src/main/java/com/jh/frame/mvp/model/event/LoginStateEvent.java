/*
 * Reports a login outcome with an optional reason text.
 */
package com.jh.frame.mvp.model.event;

public class LoginStateEvent implements BaseEvent {

    public boolean isLoginSuccess = false;
    /**
     * The one-argument constructor leaves resone as "" rather than null.
     */
    public String resone = "";

    public LoginStateEvent(boolean isLoginSuccess) {
        this.isLoginSuccess = isLoginSuccess;
    }

    public LoginStateEvent(boolean isLoginSuccess, String resone) {
        this.isLoginSuccess = isLoginSuccess;
        this.resone = resone;
    }
}
