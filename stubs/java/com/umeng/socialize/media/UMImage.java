// Stand-in for the Umeng share SDK (not served by any registry): only the members this app calls.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {
    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, File file) {
    }

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
