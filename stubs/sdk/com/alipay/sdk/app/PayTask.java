/*
 * Stand-in for Alipay's PayTask (billing): no payment is made; payV2 answers unpaid, resultStatus 6001 (user
 * cancelled). Only a test's own call to setNextResultForTest may set another answer, used by the next payV2 only.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    public static synchronized void setNextResultForTest(Map<String, String> result) {
        nextResult = result;
    }

    /**
     * Returns at once, whereas Alipay's payV2 blocks its calling thread until the payment screen
     * closes.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        synchronized (PayTask.class) {
            if (nextResult != null) {
                Map<String, String> result = nextResult;
                nextResult = null;
                return result;
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
