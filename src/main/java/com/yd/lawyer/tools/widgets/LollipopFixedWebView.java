/*
 * A WebView whose every constructor swaps the given context for the one from getFixedContext
 * before reaching the base class. On API levels 21 and 22 the view is therefore created with a
 * context built from a new default Configuration instead of the caller's.
 */
package com.yd.lawyer.tools.widgets;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 设置此webView，在5.0和5.1上都能用
 */
public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(getFixedContext(context), attrs, defStyleAttr, privateBrowsing);
    }

    public static Context getFixedContext(Context context) {
        Context fixedContext;
        // The range is API 21 inclusive to 23 exclusive. For example, SDK 22 gets a new
        // configuration context, while SDK 23 or 19 gets the caller's context back unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            fixedContext = context.createConfigurationContext(new Configuration());
        } else {
            fixedContext = context;
        }
        return fixedContext;
    }
}
