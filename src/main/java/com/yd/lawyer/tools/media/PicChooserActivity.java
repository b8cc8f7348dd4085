/*
 * Opens the picker screen for a result and collects the path of every chosen ImageItem. It then
 * closes itself and reports the paths to PicChooser.onPicked, which runs the pending request.
 */
package com.yd.lawyer.tools.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.common.baselibrary.imagepicker.ImagePicker;
import com.common.baselibrary.imagepicker.bean.ImageItem;
import com.common.baselibrary.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Invisible go-between: opens the image picker for a result and passes the chosen paths to
 * PicChooser, which was started without an onActivityResult of its own.
 */
public class PicChooserActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker opens only on first creation; after a recreation it is already open, and its
        // result still arrives here.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_PICK);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> paths = new ArrayList<>();
        // A cancel, another result code or a missing extra leaves the list empty, which PicChooser
        // treats as cancelled.
        if (requestCode == REQUEST_PICK && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (items != null) {
                for (ImageItem item : items) {
                    paths.add(item.path);
                }
            }
        }
        // Finishing happens on every result, so this screen never stays behind the caller.
        finish();
        PicChooser.onPicked(paths);
    }
}
