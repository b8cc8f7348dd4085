package com.yd.lawyer.bean;

/**
 * One payment method row: name, icon, whether it is the chosen one, and its type
 * (1 Alipay, 2 WeChat, 3 balance).
 */
public class AppPayBean {

    private final String payName;
    private final int resId;
    private boolean isPay;
    private final int type;

    public AppPayBean(String payName, int resId, boolean isPay, int type) {
        this.payName = payName;
        this.resId = resId;
        this.isPay = isPay;
        this.type = type;
    }

    public String getPayName() {
        return payName;
    }

    public int getResId() {
        return resId;
    }

    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    public int getType() {
        return type;
    }
}
