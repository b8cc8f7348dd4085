/*
 * Carries the home screen data: banner entries in rotation, and an article block with a count and
 * a news list.
 */
package com.yd.lawyer.ui.home.components.bean;

import java.util.List;

public class HomeData {
    public List<BannerBean> rotation;
    public HomeData.Article article;

    public static class Article{
        public String count;
        public List<NewsItemBean> list;
    }

}
