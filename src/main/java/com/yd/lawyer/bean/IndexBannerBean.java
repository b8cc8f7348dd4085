/*
 * A list of banner rows, each holding a picture, a title and a url, in the order of the reply.
 */
package com.yd.lawyer.bean;

import java.util.List;

/**
 * Reply of {@code index/getRotationPhotoList}: the home banner items.
 */
public class IndexBannerBean {

    /**
     * Null when the reply carries no data; nothing here creates an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String pic;
        private String title;
        private String url;

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
