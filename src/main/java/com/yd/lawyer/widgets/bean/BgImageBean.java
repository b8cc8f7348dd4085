/*
 * Pairs an image URL, fixed at construction but replaceable, with a selection flag that starts out
 * false and is changed through setSelect.
 */
package com.yd.lawyer.widgets.bean;

public class BgImageBean {
    private String ImageUrl;//图片地址
    private boolean isSelect = false;//是否选中

    public BgImageBean(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
