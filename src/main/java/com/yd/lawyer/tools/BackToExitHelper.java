/*
 * Implements a double back press. The first press shows a tip toast and records the time, and a
 * second press within the interval runs the action, which by default opens the home screen. The
 * activity is held only through a WeakReference, and instances come from the Builder.
 */
package com.yd.lawyer.tools;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

import org.wavestudio.core.tools.ToastHelper;

public class BackToExitHelper {

    private static final int DEFAULT_INTERVAL = 2000;
    private static final String DEFAULT_TIPS = "再按一次回到桌面";

    private String tips;
    private int interval;

    private Action action;
    private long lastPressedTimeMillis;
    private WeakReference<Activity> activityReference;

    private BackToExitHelper(AppCompatActivity activity, Action action, int interval, String tips) {
        activityReference = new WeakReference<>(activity);

        // A null action becomes escapeToLauncher, an empty tip becomes DEFAULT_TIPS, and an
        // interval of zero or below becomes DEFAULT_INTERVAL (2000 ms).
        this.action = action == null ? this::escapeToLauncher : action;
        this.tips = TextUtils.isEmpty(tips) ? DEFAULT_TIPS : tips;
        this.interval = interval <= 0 ? DEFAULT_INTERVAL : interval;
    }

    public void onBackPressed() {
        // Does nothing once the activity has been collected.
        if (activityReference.get() == null) {
            return;
        }
        // lastPressedTimeMillis starts at 0, so the first press always shows the tip. With a 2000
        // ms interval, presses at 0 and 1500 ms run the action, and the reset to 0 makes a third
        // press show the tip again.
        if (System.currentTimeMillis() - lastPressedTimeMillis < interval) {
            if (action != null) {
                action.perform();
            } else {
                escapeToLauncher();
            }
            lastPressedTimeMillis = 0;
        } else {
            ToastHelper.show(tips);
            lastPressedTimeMillis = System.currentTimeMillis();
        }
    }

    public void escapeToLauncher() {
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        if (activityReference.get() != null) {
            activityReference.get().startActivity(intent);
        }
    }

    public static Builder newBuilder(AppCompatActivity activity) {
        return new Builder(activity);
    }

    public static class Builder {

        private AppCompatActivity activity;

        private Action action;
        private int interval;
        private String tips;

        public Builder(AppCompatActivity activity) {
            this.activity = activity;
        }

        public Builder setAction(Action action) {
            this.action = action;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it cannot be chained.
         */
        public void setInterval(int interval) {
            this.interval = interval;
        }

        public Builder setTips(String tips) {
            this.tips = tips;
            return this;
        }

        public BackToExitHelper build() {
            return new BackToExitHelper(activity, action, interval, tips);
        }
    }

    public interface Action {
        void perform();
    }
}
