/*
 * Both shouldOverrideUrlLoading overloads reduce the URL to its scheme and share one test.
 * Supported schemes return false, so the WebView loads them itself. Other schemes return true and
 * go to a confirmation dialog that can launch an ACTION_VIEW intent.
 */
package com.yd.lawyer.tools.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.wavestudio.core.tools.ToastHelper;
import org.wavestudio.core.widgets.AlertDialog2;

/**
 * <pre>
 *     desc   : 自定义的 WebViewClient，不支持的协议询问后交给外部应用打开
 * </pre>
 */

public class CustomWebViewClient extends WebViewClient {

    /**
     * Matched as lowercase prefixes, so "https" passes through "http" and "FILE" passes after
     * lowercasing. A scheme such as "mailto" or "tel" falls through to the dialog.
     */
    private static final String[] supportedProtocol = new String[]{
            "http",
            "file"
    };

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        String scheme = Uri.parse(url).getScheme();

        if (isSupport(scheme)) {
            return false;
        } else {
            handleUnsupported(view, scheme, url);
            return true;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();

        if (isSupport(scheme)) {
            return false;
        } else {
            handleUnsupported(view, scheme, request.getUrl().toString());
            return true;
        }
    }

    private static boolean isSupport(String scheme) {
        // A URL with no scheme, such as a relative path, is let through for the WebView to handle.
        if (scheme == null) {
            return true;
        } else {
            scheme = scheme.toLowerCase();
            for (String protocol : supportedProtocol) {
                if (scheme.startsWith(protocol)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void handleUnsupported(WebView view, String scheme, final String url) {
        final Context context = view.getContext();
        new AlertDialog2.Builder(context)
                .setMessage(Uri.parse(view.getUrl()).getHost() + " 尝试打开外部应用，是否允许打开?")
                .setPositiveButton("打开", new AlertDialog2.OnClickListener() {
                    @Override
                    public void onClick(AlertDialog2 dialog) {
                        // The dialog offers only the open button, and the WebView navigation has
                        // already been cancelled by returning true.
                        dialog.dismiss();
                        // startActivity throws when no app can handle the URL. The exception text
                        // is shown as a toast instead of crashing.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            ToastHelper.show(e.toString());
                        }
                    }
                }).show();
    }

}
