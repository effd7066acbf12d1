/*
 * Copies two entries out of the raw result map once, at construction. A missing key leaves its
 * field null, and a null map throws.
 */
package com.jh.frame.mvp.model.bean;

import java.util.Map;

/**
 * Alipay PayTask result map: resultStatus ("9000" is paid) and the result text.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
