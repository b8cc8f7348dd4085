package com.yd.lawyer.widgets.imageload;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.common.baselibrary.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Image loader of the image picker (thumbnails of local pictures), backed by Glide.
 */
public class PicassoImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(new File(path)).override(width, height).centerCrop().into(imageView);
    }
}
