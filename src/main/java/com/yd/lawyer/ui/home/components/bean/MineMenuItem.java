/*
 * Extends MenuItem with a flag for whether the entry has a divider. The label and icon resource id
 * go to MenuItem.
 */
package com.yd.lawyer.ui.home.components.bean;

import com.yd.lawyer.tools.MenuItem;

public class MineMenuItem extends MenuItem {

    public boolean hasDivider;

    public MineMenuItem(String label, int drawableResId, boolean hasDivider) {
        super(label, drawableResId);
        this.hasDivider = hasDivider;
    }
}
