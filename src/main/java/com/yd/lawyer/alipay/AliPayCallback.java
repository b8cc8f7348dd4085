/*
 * Receives the outcome of a payment started by AliPayHelper, with the status code on failure.
 */
package com.yd.lawyer.alipay;

public interface AliPayCallback {

    void onPaySuccess();

    void onPayFailed(String resultStatus);

}
