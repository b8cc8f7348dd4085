/*
 * Holds the share settings from the server reply: a data object whose url, title, content and logo
 * strings are read through getters and never changed here.
 */
package com.yd.lawyer.bean;

/**
 * Reply of {@code user/getAppShareConfig}: what sharing the app sends.
 */
public class ShareBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * ShareRequestUtils parses the reply straight into this type, wrapped in HttpRespond.
     */
    public static class DataBean {

        private String url;
        private String title;
        private String content;
        private String logo;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getLogo() {
            return logo;
        }
    }
}
