// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.tools;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapHelper {

    private BitmapHelper() {
    }

    /**
     * Writes the bitmap to file as JPEG at the given quality; false if it could not be written.
     */
    public static boolean saveToStorage(Bitmap bitmap, File file, int quality) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            LogHelper.e("save bitmap failed: " + e);
            return false;
        }
    }
}
