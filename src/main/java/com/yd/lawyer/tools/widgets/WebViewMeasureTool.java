/*
 * Sizes a WebView to its page. resetHeight runs a script that passes the body's scroll height to
 * the registered JS bridge. The bridge then sets the view's layout height to that value passed
 * through dip2px.
 */
package com.yd.lawyer.tools.widgets;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.wavestudio.core.tools.DimensionHelper;
import org.wavestudio.core.tools.LogHelper;

/**
 * webview测量工具
 */
public class WebViewMeasureTool {
    private WebView webView;
    private Handler handler;

    public WebViewMeasureTool(WebView webView) {
        this.webView = webView;
        handler = new Handler(Looper.getMainLooper());
        this.webView.addJavascriptInterface(new JS(), "WebViewMeasureTool");
    }

    class JS {
        @JavascriptInterface
        public void resize(int height) {
            LogHelper.e("height-" + height);
            // The WebView calls bridge methods off the main thread, so the layout change is posted
            // to the main looper. The view must already have layout params.
            handler.post(() -> {
                ViewGroup.LayoutParams lp = webView.getLayoutParams();
                lp.height = DimensionHelper.dip2px(height);
                webView.setLayoutParams(lp);
            });
        }
    }


    public void resetHeight() {
        webView.loadUrl("javascript:WebViewMeasureTool.resize(document.body.scrollHeight)");
    }
}
