// Stand-in for AndPermission 2.0.0-rc (its served builds don't fit this app): only the members this app calls.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;

/**
 * Asks the host for the permissions. If all are granted the onGranted action runs at once.
 * Otherwise they are requested with ActivityCompat.requestPermissions; the user's answer would
 * reach only the activity's onRequestPermissionsResult, which this stand-in does not hook, so the
 * action runs only if the permissions are granted by the time the request returns.
 */
public final class AndPermission {
    private AndPermission() {
    }

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    public static final class Request {
        private final Activity activity;
        private List<String> permissions;
        private Action granted;

        private Request(Activity activity) {
            this.activity = activity;
        }

        public Request permission(String... permissions) {
            this.permissions = Arrays.asList(permissions);
            return this;
        }

        public Request onGranted(Action granted) {
            this.granted = granted;
            return this;
        }

        public void start() {
            if (!allGranted()) {
                ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), 1);
            }
            if (allGranted() && granted != null) {
                granted.onAction(permissions);
            }
        }

        private boolean allGranted() {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
    }
}
