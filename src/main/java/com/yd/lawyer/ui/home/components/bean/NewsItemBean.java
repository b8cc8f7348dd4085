/*
 * Holds one news article's id, title, thumbnail, author, publish time, reading count and url, and
 * is Serializable.
 */
package com.yd.lawyer.ui.home.components.bean;

import java.io.Serializable;

public class NewsItemBean implements Serializable {
    public String id;
    public String title;
    public String thumb;
    public String author;
    public String publish_time;
    public String reading; ///阅读数
    public String url;
}
