/*
 * Serializable, so a list of these can travel as an Intent extra.
 */
package com.common.baselibrary.imagepicker.bean;

import java.io.Serializable;

/** One picked picture. */
public class ImageItem implements Serializable {
    public String path;
}
