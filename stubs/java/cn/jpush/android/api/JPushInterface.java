// Stand-in for the JPush SDK (not served by any registry): only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;

/** No push service: init does nothing, and there is no registration id. */
public final class JPushInterface {
    private JPushInterface() {
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
