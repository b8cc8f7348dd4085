/*
 * Both public entry points share one flow. pick configures the shared ImagePicker, stores the
 * result handler in the static pending field and opens PicChooserActivity, and onPicked later
 * hands the chosen paths to that handler. The handler decodes, resizes and saves the pictures on a
 * background thread through runInBackground, which posts the result or error back to the main
 * thread. Only one pick can be pending: a new pick replaces the handler of an unfinished one.
 */
package com.yd.lawyer.tools.media;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.common.baselibrary.imagepicker.ImagePicker;
import com.yd.lawyer.widgets.imageload.PicassoImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.wavestudio.core.tools.ToastHelper;

/**
 * Picks pictures with the app's image picker and hands back JPEG copies in the cache dir: scaled
 * down, or centre-cropped to a given size. The picker's result comes back through
 * PicChooserActivity, which calls {@link #onPicked(List)}.
 */
public class PicChooser {

    /**
     * Longest side of a compressed picture in pixels; QUALITY is the JPEG quality on the 0 to 100
     * scale.
     */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /** What to do with the paths of the next pick; set by the select methods. */
    private static PathsHandler pending;

    public static void selectPicturesWithCompress(Activity activity, int max, CompressCallback callback) {
        pick(activity, max, paths -> {
            // beforeCompress runs on the main thread before the background work starts.
            callback.beforeCompress();
            runInBackground(() -> {
                List<File> files = new ArrayList<>();
                for (String path : paths) {
                    // Any picture that fails to decode or save throws, so the whole batch goes to
                    // error and no partial list is returned.
                    files.add(save(activity, scaleDown(decode(path, MAX_SIDE), MAX_SIDE)));
                }
                return files;
            }, callback::result, callback::error);
        });
    }

    public static void selectPictureWithCrop(Activity activity, int width, int height, CropCallback callback) {
        // Only the first path is used; decoding keeps the shorter side at least as long as the
        // larger target side, so sampling does not shrink the picture below what the crop needs.
        pick(activity, 1, paths -> runInBackground(
                () -> save(activity, centerCrop(decode(paths.get(0), Math.max(width, height)), width, height)),
                callback::result,
                () -> ToastHelper.show("图片处理出错")));
    }

    private static void pick(Activity activity, int max, PathsHandler handler) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(max);
        imagePicker.setMultiMode(max > 1);
        imagePicker.setCrop(false);
        pending = handler;
        activity.startActivity(new Intent(activity, PicChooserActivity.class));
    }

    /**
     * Called with the chosen paths; an empty list (cancelled) just drops the pending request.
     */
    static void onPicked(List<String> paths) {
        PathsHandler handler = pending;
        // Cleared before the handler runs, so a handler that starts a new pick keeps that new
        // pending request.
        pending = null;
        if (handler != null && !paths.isEmpty()) {
            handler.handle(paths);
        }
    }

    private static <T> void runInBackground(Work<T> work, Result<T> onResult, Runnable onError) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                // Both outcomes are posted to the main thread; any exception from the work, such
                // as an IOException from decode or save, is reported only as onError.
                T result = work.run();
                main.post(() -> onResult.result(result));
            } catch (Exception e) {
                main.post(onError);
            }
        }).start();
    }

    /**
     * Decodes with the largest power-of-two sampling that keeps the shorter side at least minSide.
     */
    private static Bitmap decode(String path, int minSide) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Example: 4000x3000 with minSide 1280 checks 3000/2=1500, which is at least 1280, so
        // sample becomes 2. The next check, 3000/4=750, is too small, so the picture decodes at
        // 2000x1500.
        while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= minSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A file that cannot be read decodes to null and ends here as an IOException.
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        return bitmap;
    }

    private static Bitmap scaleDown(Bitmap src, int maxSide) {
        int longSide = Math.max(src.getWidth(), src.getHeight());
        if (longSide <= maxSide) {
            return src;
        }
        // Example: 2000x1500 with maxSide 1280 gives scale 0.64 and 1280x960.
        float scale = (float) maxSide / longSide;
        return Bitmap.createScaledBitmap(src, Math.round(src.getWidth() * scale), Math.round(src.getHeight() * scale), true);
    }

    private static Bitmap centerCrop(Bitmap src, int width, int height) {
        // The long products below avoid int overflow. For example, 2000x1500 cropped to 400x400
        // compares 800000 with 600000, so the width is cut to 1500 and the crop starts 250 pixels
        // from the left.
        int cropWidth = src.getWidth();
        int cropHeight = src.getHeight();
        // Keep the full extent of the side that limits the target aspect ratio.
        if ((long) cropWidth * height > (long) cropHeight * width) {
            cropWidth = cropHeight * width / height;
        } else {
            cropHeight = cropWidth * height / width;
        }
        Bitmap cropped = Bitmap.createBitmap(src, (src.getWidth() - cropWidth) / 2, (src.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        // The crop is then scaled to exactly width x height, up or down.
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }

    private static File save(Activity activity, Bitmap bitmap) throws IOException {
        // Each picture gets a new, uniquely named file in the cache dir, which is left for the
        // caller to use or delete.
        File file = File.createTempFile("pic_", ".jpg", activity.getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                throw new IOException("cannot write " + file);
            }
        }
        return file;
    }

    public interface CompressCallback {
        void beforeCompress();

        void result(List<File> files);

        void error();
    }

    public interface CropCallback {
        void result(File file);
    }

    private interface PathsHandler {
        void handle(List<String> paths);
    }

    private interface Work<T> {
        T run() throws Exception;
    }

    private interface Result<T> {
        void result(T t);
    }
}
