/*
 * Runs an Alipay payment for a signed order string on a background thread and reports the result
 * through AliPayCallback on the handler's thread. Callers chain with, setSign and setPayCallback,
 * then call start; the callback must be set before the result arrives. The result map is posted as
 * a message and parsed by mHandler. A status of 9000 counts as success, and any other status as a
 * failure with a toast.
 */
package com.yd.lawyer.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import org.wavestudio.core.tools.LogHelper;
import org.wavestudio.core.tools.ToastHelper;

/**
 * 支付宝的支付帮助类
 */
public class AliPayHelper {

    private static final int SDK_PAY_FLAG = 1;
    private Activity activity;
    private String sign;
    private AliPayCallback payCallback;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payCallback.onPaySuccess();
                    } else {
                        ToastHelper.show("支付失败");
                        payCallback.onPayFailed(resultStatus);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    private AliPayHelper(Activity activity) {
        this.activity = activity;
    }

    public static AliPayHelper with(Activity activity) {
        return new AliPayHelper(activity);
    }

    public AliPayHelper setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public AliPayHelper setPayCallback(AliPayCallback payCallback) {
        this.payCallback = payCallback;
        return this;
    }

    public void start() {

        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(activity);
            // payV2 blocks until the payment ends, which is why it runs on its own thread; the map
            // it returns reaches mHandler as msg.obj.
            Map<String, String> result = alipay.payV2(sign, true);
            LogHelper.i("msp", result.toString());
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        // 在子线程中发起支付，结果通过 mHandler 回到主线程
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
