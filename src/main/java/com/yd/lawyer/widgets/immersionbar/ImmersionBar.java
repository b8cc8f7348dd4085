/*
 * Options are collected on fields by the chained setters and applied only when init() runs. On API
 * 23 and up, dark font switches the light-status-bar flag on or off. Below that, dark font tints
 * the status bar black at the given alpha instead.
 */
package com.yd.lawyer.widgets.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status-bar settings for one activity: {@code ImmersionBar.with(this).statusBarDarkFont(true).init()}.
 */
public class ImmersionBar {

    private final Activity activity;
    private boolean darkFont;
    private float alpha;
    private boolean keyboardEnable;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        return statusBarDarkFont(darkFont, 0f);
    }

    /**
     * @param alpha how much the status bar is darkened instead where dark icons are not available
     */
    public ImmersionBar statusBarDarkFont(boolean darkFont, float alpha) {
        this.darkFont = darkFont;
        this.alpha = alpha;
        return this;
    }

    /**
     * Resizes the window for the soft keyboard so that inputs stay visible.
     */
    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // This starts from the current flags, so other system UI flags stay as they are and only
        // the light-status-bar bit changes.
        int flags = decor.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else if (darkFont) {
            // alpha from 0 to 1 is scaled to 0–255; for example, 0.2f gives 51. The one-argument
            // statusBarDarkFont passes 0, which gives fully transparent black.
            window.setStatusBarColor(Color.argb((int) (alpha * 255), 0, 0, 0));
        }
        decor.setSystemUiVisibility(flags);
        // When this is false, the window's soft input mode is left as it was rather than reset.
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
