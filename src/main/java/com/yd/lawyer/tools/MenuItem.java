package com.yd.lawyer.tools;

/**
 * Label and icon of one menu row.
 */
public class MenuItem {

    public String title;
    public int icon;

    public MenuItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
