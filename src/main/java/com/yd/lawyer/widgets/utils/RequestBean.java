package com.yd.lawyer.widgets.utils;

/**
 * The reply envelope ({@code code}, {@code msg}); the same bean as the base library's.
 */
public class RequestBean extends com.common.baselibrary.request.RequestBean {
}
