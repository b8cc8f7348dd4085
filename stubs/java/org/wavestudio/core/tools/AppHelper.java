// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.tools;

import android.app.Application;
import android.content.Context;

public final class AppHelper {

    private static Application application;

    private AppHelper() {
    }

    /**
     * Called once by the Application in onCreate, before anything uses context().
     */
    public static void init(Application app) {
        application = app;
    }

    /**
     * The application context.
     */
    public static Context context() {
        return application;
    }
}
