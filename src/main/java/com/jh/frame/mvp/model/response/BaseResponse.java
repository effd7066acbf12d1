package com.jh.frame.mvp.model.response;

/**
 * Server reply: success flag, message and payload. Subclasses fix the payload type through T, so
 * Gson sees a single retObj field.
 */
public class BaseResponse<T> {
    public boolean success;
    public String message;
    public T retObj;

    /**
     * Returns the raw success field; when the reply has no success key, the field keeps the Java
     * default of false.
     */
    public boolean isSuccess() {
        return success;
    }
}
