/*
 * Binds the four view fields of WebViewActivity by id from a source view, failing with a message
 * that names the field when a view is missing or has the wrong type. unbind nulls those fields
 * again.
 */
package com.yd.lawyer.tools.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yd.lawyer.R;

import org.wavestudio.core.widgets.ProgressView;
import org.wavestudio.core.widgets.titlebar.TitleBar;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        // The string argument only labels the error message when the lookup fails, so it must
        // match the field name to be useful.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", ProgressView.class);
        target.tvContentProvider = Utils.findRequiredViewAsType(source, R.id.tvContentProvider, "field 'tvContentProvider'", TextView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // A second unbind throws instead of passing silently, because target is cleared on the
        // first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.webView = null;
        target.titleBar = null;
        target.progressView = null;
        target.tvContentProvider = null;
    }
}
