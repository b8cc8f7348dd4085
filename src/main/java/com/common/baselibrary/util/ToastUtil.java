/*
 * Static short-toast helper that passes the text straight to ToastHelper.
 */
package com.common.baselibrary.util;

import org.wavestudio.core.tools.ToastHelper;

public class ToastUtil {

    public static void showShortToast(String text) {
        ToastHelper.show(text);
    }
}
