/*
 * Opens the URL passed to start in a WebView. init applies the WebView settings, and initView
 * attaches the clients and loads the page. The chrome client's callbacks feed the page title to
 * the title bar and the load progress to the progress bar.
 */
package com.yd.lawyer.tools;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.yd.lawyer.R;
import com.yd.lawyer.tools.webview.CustomWebChromeClient;
import com.yd.lawyer.tools.webview.CustomWebViewClient;

import org.wavestudio.core.base.BaseActivity;
import org.wavestudio.core.widgets.ProgressView;
import org.wavestudio.core.widgets.titlebar.TitleBar;

/**
 * Shows a web page (agreements, banner links, "about"): the page's title in the title bar and a
 * progress bar while it loads. Back goes back in the page history first.
 */
public class GeneralWebViewActivity extends BaseActivity {

    /**
     * Intent key shared by start and initView, which reads the URL back with getStringExtra.
     */
    private static final String EXTRA_URL = "url";

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, GeneralWebViewActivity.class).putExtra(EXTRA_URL, url));
    }

    TitleBar titleBar;
    WebView webView;
    ProgressView progressView;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_general_web_view;
    }

    @Override
    protected void init() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport combined with overview mode scales pages laid out for desktop width down
        // to fit the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // File access is off while JavaScript and DOM storage are on, so pages can run scripts but
        // cannot load local files through file URLs.
        settings.setAllowFileAccess(false);
    }

    @Override
    protected void initView() {
        webView.setWebViewClient(new CustomWebViewClient());
        webView.setWebChromeClient(new CustomWebChromeClient()
                .setOnReceivedTitleCallback((view, title) -> titleBar.setTitleText(title))
                .setOnProgressChangedCallback((view, progress) -> {
                    // The bar hides at exactly 100 and shows for any lower value, so each new page
                    // load brings it back.
                    progressView.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
                    progressView.setProgress(progress, true);
                }));
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
