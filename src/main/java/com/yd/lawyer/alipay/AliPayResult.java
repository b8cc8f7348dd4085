package com.yd.lawyer.alipay;

import java.util.Map;

/**
 * The map returned by PayTask.payV2: "resultStatus" ("9000" = paid) and "result" (the signed
 * answer of the payment).
 */
public class AliPayResult {

    private String resultStatus;
    private String result;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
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
