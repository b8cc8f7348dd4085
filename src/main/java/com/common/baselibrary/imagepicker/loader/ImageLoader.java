package com.common.baselibrary.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/** Draws the picture file at path into imageView, scaled to about width x height pixels. */
public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
