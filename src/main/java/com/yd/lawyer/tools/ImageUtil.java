/*
 * Glide helpers that load a URL or path into an ImageView, using a placeholder that also stands in
 * on error. The three methods differ only in their placeholder image and cache options.
 */
package com.yd.lawyer.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yd.lawyer.R;

public class ImageUtil {
    public static void loadImageMemory(Context context, String url, ImageView imageView) {
        // Keeps memory caching on and caches all disk variants, with logo as both the placeholder
        // and the error image.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.logo)
                .error(R.mipmap.logo);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void loadImageLoginUserMemory(Context context, String url, ImageView imageView){
        // Uses the same caching as loadImageMemory but shows login_defalt while loading and on
        // failure.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.login_defalt)
                .error(R.mipmap.login_defalt);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
    public static void loadLocalImage(Context context,  String path,ImageView imageView) {
        // Sets no cache options, so Glide's defaults apply.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.logo)
                .error(R.mipmap.logo);
        Glide.with(context)
                .load(path)
                .apply(options)
                .into(imageView);
    }

}
