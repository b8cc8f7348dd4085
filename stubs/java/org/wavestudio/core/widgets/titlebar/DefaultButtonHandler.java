// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.widgets.titlebar;

import android.app.Activity;
import android.view.View;

/**
 * The left button finishes the activity.
 */
public class DefaultButtonHandler extends ButtonHandler {

    private final Activity activity;

    public DefaultButtonHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
