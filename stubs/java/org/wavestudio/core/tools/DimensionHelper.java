// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.tools;

import android.content.res.Resources;

public final class DimensionHelper {

    private DimensionHelper() {
    }

    /**
     * dp to px at the display's density, rounded.
     */
    public static int dip2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
