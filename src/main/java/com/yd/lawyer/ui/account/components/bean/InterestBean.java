package com.yd.lawyer.ui.account.components.bean;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * One entry of the interest list. Gson fills it by field name.
 */
public class InterestBean {

    private String id;
    private String title;
    /**
     * Text colour as "#RRGGBB"; the list may leave it out.
     */
    private String color;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getColorInt() {
        return TextUtils.isEmpty(color) ? 0xff333333 : Color.parseColor(color);
    }
}
