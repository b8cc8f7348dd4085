// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.widgets.titlebar;

import android.view.View;

/**
 * Receives the TitleBar's button clicks; both do nothing unless overridden.
 */
public class ButtonHandler {

    public void onLeftClick(View v) {
    }

    public void onRightClick(View v) {
    }
}
