// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public final class ViewHelper {

    private ViewHelper() {
    }

    /**
     * Draws the laid-out view into a bitmap of its size.
     */
    public static Bitmap getViewSnapshot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
