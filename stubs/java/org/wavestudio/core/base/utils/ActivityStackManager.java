// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.base.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live (created and not yet destroyed) BaseActivity instances.
 */
public final class ActivityStackManager {

    private static final List<Activity> activities = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    public static boolean hasInstanceOf(Class<? extends Activity> cls) {
        for (Activity activity : activities) {
            if (cls.isInstance(activity)) return true;
        }
        return false;
    }
}
