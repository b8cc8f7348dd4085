// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.base;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A GridLayoutManager that never scrolls, so a grid inside a scrolling parent shows all rows.
 */
public class NoScrollGridLayoutManager extends GridLayoutManager {

    public NoScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
