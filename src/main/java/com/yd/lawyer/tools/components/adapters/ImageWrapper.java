package com.yd.lawyer.tools.components.adapters;

import java.io.File;

/**
 * One picture: a local file just picked, or a remote url.
 */
public class ImageWrapper {

    public File file;
    public String url;

    public ImageWrapper(File file) {
        this.file = file;
    }

    public boolean isFile() {
        return file != null;
    }
}
