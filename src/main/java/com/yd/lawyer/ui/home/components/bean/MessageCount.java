/*
 * Wraps a single int holding the number of messages.
 */
package com.yd.lawyer.ui.home.components.bean;

public class MessageCount {
    public int count; ///消息条数
}
