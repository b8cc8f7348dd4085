/*
 * Holds one banner entry: its picture, title and url.
 */
package com.yd.lawyer.ui.home.components.bean;

public class BannerBean {
    public String pic;
    public String title;
    public String url;
}
