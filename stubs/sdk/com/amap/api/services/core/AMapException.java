/* Stand-in for the AMap search SDK's AMapException: the stand-in searches always succeed (code 1000). */
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException() {
        super("success");
    }

    public int getErrorCode() {
        return CODE_AMAP_SUCCESS;
    }
}
