package com.common.baselibrary.imagepicker;

import com.common.baselibrary.imagepicker.loader.ImageLoader;

/**
 * The picker's settings, read by {@link com.common.baselibrary.imagepicker.ui.ImageGridActivity},
 * which answers {@link #RESULT_CODE_ITEMS} with the picked
 * {@link com.common.baselibrary.imagepicker.bean.ImageItem}s as {@link #EXTRA_RESULT_ITEMS}.
 */
public class ImagePicker {
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    private int selectLimit = 9;
    private boolean multiMode = true;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** The grid offers no camera, so this has no effect. */
    public void setShowCamera(boolean showCamera) {
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    /** The grid does not crop, so this has no effect. */
    public void setCrop(boolean crop) {
    }

    /** How many pictures may be picked: the select limit, or 1 when not in multi mode. */
    public int getSelectLimit() {
        return multiMode ? selectLimit : 1;
    }
}
