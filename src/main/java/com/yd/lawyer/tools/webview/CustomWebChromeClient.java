/*
 * Turns WebChromeClient's overridable events into optional callbacks set through chained setters,
 * so a screen can react to page title, icon, load progress and HTML5 full-screen requests with
 * lambdas. Each event does nothing while its callback is null. The show and hide full-screen
 * events both hand their callback the FullScreenHelper owned by this client. The helper that
 * attached a custom view therefore also detaches it and restores the system UI flags it saved.
 */
package com.yd.lawyer.tools.webview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class CustomWebChromeClient extends WebChromeClient {


    private OnReceivedTitleCallback onReceivedTitleCallback;
    private OnReceivedIconCallback onReceivedIconCallback;
    private OnShowCustomViewCallback onShowCustomViewCallback;
    private OnHideCustomViewCallback onHideCustomViewCallback;

    private OnProgressChangedCallback onProgressChangedCallback;
    /**
     * Created once per client. It keeps the attached view and the saved UI flags between
     * onShowCustomView and onHideCustomView.
     */
    private FullScreenHelper screenHelper = new FullScreenHelper();

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (onReceivedTitleCallback != null) {
            onReceivedTitleCallback.onReceivedTitle(view, title);
        }
    }

    public interface OnReceivedTitleCallback {

        void onReceivedTitle(WebView webView, String title);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (onReceivedIconCallback != null) {
            onReceivedIconCallback.onReceivedIcon(view, icon);
        }
    }

    public interface OnReceivedIconCallback {
        void onReceivedIcon(WebView webView, Bitmap icon);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (onShowCustomViewCallback != null) {
            // The WebView's CustomViewCallback is passed on but not stored here. With no show
            // callback set, the full-screen request is ignored.
            onShowCustomViewCallback.onShowCustomView(screenHelper, view, callback);
        }

    }

    public interface OnShowCustomViewCallback {

        void onShowCustomView(FullScreenHelper util, View view, CustomViewCallback callback);

    }

    @Override
    public void onHideCustomView() {
        // Without a hide callback the helper is never detached, so a view added on show would stay
        // over the content.
        if (onHideCustomViewCallback != null && screenHelper != null) {
            onHideCustomViewCallback.onHideCustomView(screenHelper);
        }
    }

    public interface OnHideCustomViewCallback {

        void onHideCustomView(FullScreenHelper util);

    }

    public interface OnProgressChangedCallback {

        void onProgressChanged(WebView webView, int progress);

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (onProgressChangedCallback != null) {
            onProgressChangedCallback.onProgressChanged(view, newProgress);

        }
    }

    /**
     * Each setter returns this so calls chain while building the client. Passing null turns that
     * event back off.
     */
    public CustomWebChromeClient setOnReceivedTitleCallback(OnReceivedTitleCallback onReceivedTitleCallback) {
        this.onReceivedTitleCallback = onReceivedTitleCallback;
        return this;
    }

    public CustomWebChromeClient setOnReceivedIconCallback(OnReceivedIconCallback onReceivedIconCallback) {
        this.onReceivedIconCallback = onReceivedIconCallback;
        return this;
    }

    public CustomWebChromeClient setOnShowCustomViewCallback(OnShowCustomViewCallback onShowCustomViewCallback) {
        this.onShowCustomViewCallback = onShowCustomViewCallback;
        return this;
    }

    public CustomWebChromeClient setOnHideCustomViewCallback(OnHideCustomViewCallback onHideCustomViewCallback) {
        this.onHideCustomViewCallback = onHideCustomViewCallback;
        return this;
    }

    public CustomWebChromeClient setOnProgressChangedCallback(OnProgressChangedCallback onProgressChangedCallback) {
        this.onProgressChangedCallback = onProgressChangedCallback;
        return this;
    }

    /**
     * <pre>
     *     desc   : 网页的全屏点击实现类
     * </pre>
     */
    public static class FullScreenHelper {

        private View view;

        private int originalUiVisibility;

        /**
         * The private constructor means only the enclosing client creates helpers. Callers get one
         * only through the show and hide callbacks.
         */
        private FullScreenHelper() {
        }

        public void attach(Activity activity, View customView) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横向

            // Only one view is tracked. A second attach before detach overwrites it, and detach
            // then removes only the latest view.
            view = customView;

            ViewGroup decor = activity.findViewById(android.R.id.content);
            // The custom view is added on top of the activity's content at full width and height,
            // so the page underneath stays in place and can be shown again by removing this view.
            decor.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // Hides the system bars.
            originalUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            // The flags read just above are what detach puts back. IMMERSIVE_STICKY lets a swipe
            // show the bars briefly without leaving full screen.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        /**
         * Call this after attach on the same activity: it removes the view attach added and
         * restores the saved flags. Orientation is set to portrait rather than to a saved value.
         */
        public void detach(Activity activity) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖向

            // Shows the system bars.
            ViewGroup decor = activity.findViewById(android.R.id.content);
            decor.removeView(view);
            activity.getWindow().getDecorView().setSystemUiVisibility(originalUiVisibility);
        }

    }

}
