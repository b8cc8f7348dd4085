package com.yd.lawyer.events;

/**
 * Result of a WeChat payment, posted by WXPayEntryActivity.
 */
public class WeChatPayCallbackEvent {

    public enum Status {
        succeed, cancel, failed
    }

    public Status status;

    public WeChatPayCallbackEvent(Status status) {
        this.status = status;
    }
}
