package com.common.baselibrary.request;

/**
 * The envelope of every reply: code (200 = OK) and msg.
 */
public class RequestBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
