/*
 * Exposes the image MIME type as MIMEConstant.Image.mime, taken from NativeShare's MIME.image so
 * both use one value.
 */
package com.yd.lawyer.widgets.utils;

import com.yd.lawyer.tools.share.NativeShare;

/**
 * MIME types of uploaded files.
 */
public final class MIMEConstant {

    private MIMEConstant() {
    }

    public static final class Image {
        public static final String mime = NativeShare.MIME.image.content;

        private Image() {
        }
    }
}
