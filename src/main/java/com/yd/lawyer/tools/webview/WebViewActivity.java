/*
 * A browser screen that wires the two custom WebView clients into a title bar, a progress bar and
 * a footer naming the content source, then loads a fixed start page. init sets WebView options and
 * the title-bar buttons. initView attaches the clients and starts loading. Back first walks the
 * WebView history, and the lifecycle overrides pause or resume the WebView, or tear it down when
 * finishing.
 */
package com.yd.lawyer.tools.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.yd.lawyer.R;

import org.wavestudio.core.base.BaseActivity;
import org.wavestudio.core.widgets.ProgressView;
import org.wavestudio.core.widgets.titlebar.ButtonHandler;
import org.wavestudio.core.widgets.titlebar.TitleBar;

/**
 * <pre>
 *     desc   :    WebView 展示
 * </pre>
 */

public class WebViewActivity extends BaseActivity {

    //Activity的启动入口
    public static void start(Context context) {
        // Starts the activity with no extras, because the page shown is the one initView loads.
        Intent intent = new Intent(context, WebViewActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.progress)
    ProgressView progressView;
    @BindView(R.id.tvContentProvider)
    TextView tvContentProvider;
    private Bitmap websiteIcon;

    @Override
    protected void init() {
        //  开启'缩放至屏幕大小'功能
        webView.getSettings().setLoadWithOverviewMode(true);
        //  支持 viewport 宽度
        webView.getSettings().setUseWideViewPort(true);
        //  支持缩放功能
        webView.getSettings().setSupportZoom(true);
        //  开启缩放工具，否则无法双击放大
        webView.getSettings().setBuiltInZoomControls(true);
        //  不显示缩放工具界面
        webView.getSettings().setDisplayZoomControls(false);
        //  使用默认缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //  打开DOM 缓存功能
        webView.getSettings().setDomStorageEnabled(true);
        //  Webview从安全源加载不安全内容时使用兼容模式（不加载不安全的脚本）
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //  禁止网页访问本地文件
        webView.getSettings().setAllowFileAccess(false);
        // Together with setAllowFileAccess(false), these stop pages loaded from file URLs from
        // reading other files or cross-origin content.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        //  JavaScript 在webview 中是否被执行
        webView.getSettings().setJavaScriptEnabled(true);

        // The left button closes the activity, and the right button opens a WebViewDialog built on
        // this activity.
        titleBar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                new WebViewDialog.Builder(WebViewActivity.this).show();
            }
        });
    }

    @Override
    protected void initView() {
        //  设置WebView 事件回调的监听器
        webView.setWebViewClient(new CustomWebViewClient());

        //  设置WebChromeClient 事件回调
        webView.setWebChromeClient(new CustomWebChromeClient()
                //  设置网页的title 标题
                .setOnReceivedTitleCallback((view, title) -> titleBar.setTitleText(title))
                //  设置网页Icon 图标
                .setOnReceivedIconCallback((view, icon) -> {
                    //回收浏览器图标显示的图片
                    if (websiteIcon != null) {
                        // The previous icon is recycled before it is replaced, so only the latest
                        // bitmap is held. Nothing else may still be drawing the old one.
                        websiteIcon.recycle();
                    }
                    websiteIcon = icon;
                })
                //  设置网页显示全屏时的回调函数
                .setOnShowCustomViewCallback((util, view, callback) -> util.attach(this, view))
                //  设置网页关闭全屏时的回调函数
                .setOnHideCustomViewCallback(util -> util.detach(this))
                //  设置Web页面加载进度变化的回调
                .setOnProgressChangedCallback((view, progress) -> updateDisplayWithLoadProgress(view, progress))
        );

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

            }
        });

        // Loading starts only after both clients are set, so the first navigation already passes
        // through the scheme check and the progress callback.
        webView.loadUrl("https://m.sohu.com");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_web_view;
    }

    /**
     * 更新加载进程
     */
    private void updateDisplayWithLoadProgress(WebView webView, int progress) {
        // Only progress 100 counts as finished: the footer is filled in and the bar is hidden. Any
        // lower value keeps the bar shown or brings it back.
        final boolean isDisplayed = progress == 100;

        if (isDisplayed) {
            final Uri url = Uri.parse(webView.getUrl());

            // startsWith("http") covers both http and https, and for a page on host h the footer
            // names h. Other schemes such as file show a fixed placeholder.
            if (url.getScheme() != null && url.getScheme().startsWith("http")) {
                tvContentProvider.setText(String.format("网页内容由 %s 提供", url.getHost()));
            } else {
                tvContentProvider.setText("没有任何东西");
            }
        }

        final int visibility = isDisplayed ? View.GONE : View.VISIBLE;

        //修改progeressBar的显示
        if (progressView.getVisibility() != visibility) {
            // The fade runs only when visibility actually changes, so repeated progress events do
            // not restart it.
            final Animation anim = AnimationUtils.loadAnimation(progressView.getContext(),
                    isDisplayed ? android.R.anim.fade_out : android.R.anim.fade_in);
            progressView.setAnimation(anim);
            if (visibility == View.VISIBLE) {
                // Reset without animation before showing, so a new load starts the bar from 0
                // instead of animating down from the last 100.
                progressView.setProgress(0, false);
            }
            progressView.setVisibility(visibility);
        }

        // Trace: progress 40 after a finished page resets the bar to 0, fades it in, then animates
        // it to 40. Progress 100 animates to 100 while fading out.
        progressView.setProgress(progress, true);
    }

    /**
     * 网页可以后退时先后退，否则关闭页面
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the WebView's own timers and processing after the activity resumes, pairing with
        // webView.onPause below.
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //回收webView
        if (isFinishing()) {
            // While finishing, the WebView is detached and destroyed here in onPause. Otherwise it
            // is only paused, and onResume resumes it.
            final Animation anim = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
            webView.setAnimation(anim);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        } else {
            webView.onPause();
        }
    }
}
