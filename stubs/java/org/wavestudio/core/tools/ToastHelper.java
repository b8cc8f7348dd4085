// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.tools;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastHelper {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToastHelper() {
    }

    /**
     * Shows a short toast on the main thread, from any thread. Null or empty text shows nothing.
     */
    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) return;
        mainHandler.post(() -> Toast.makeText(AppHelper.context(), text, Toast.LENGTH_SHORT).show());
    }
}
