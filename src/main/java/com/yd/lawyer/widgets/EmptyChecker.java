package com.yd.lawyer.widgets;

import android.text.TextUtils;

import org.wavestudio.core.tools.ToastHelper;

public final class EmptyChecker {

    private EmptyChecker() {
    }

    /**
     * @return true, after showing {@code tip} as a toast, when {@code value} is empty
     */
    public static boolean isEmpty(String value, String tip) {
        if (TextUtils.isEmpty(value)) {
            ToastHelper.show(tip);
            return true;
        }
        return false;
    }
}
