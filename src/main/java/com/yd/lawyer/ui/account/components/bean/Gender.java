/*
 * Display data for one gender choice: drawables for the normal and selected states, plus the
 * label. All are set once through the constructor.
 */
package com.yd.lawyer.ui.account.components.bean;

public class Gender {
    public int bgRes;// 背景
    public int selectedBgRes;//选中背景
    public int icon;
    public int selectedIcon;// 选中图标
    public String title; // 标题

    public Gender(int bgRes, int selectedBgRes, int icon, int selectedIcon, String title) {
        this.bgRes = bgRes;
        this.selectedBgRes = selectedBgRes;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        this.title = title;
    }
}
