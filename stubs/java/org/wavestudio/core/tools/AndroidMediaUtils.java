// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.tools;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public final class AndroidMediaUtils {

    private AndroidMediaUtils() {
    }

    /**
     * Has the media scanner index the file so it shows up in the gallery.
     */
    public static void refresh(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
