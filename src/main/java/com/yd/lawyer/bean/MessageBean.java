package com.yd.lawyer.bean;

/**
 * Reply of {@code user/getNewsInfo}: one notice. Its DataBean is also a row of
 * {@code user/getNewsList}.
 */
public class MessageBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String content;
        private String create_time;
        /** 1 once the user has opened the notice. */
        private int is_read;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getIs_read() {
            return is_read;
        }
    }
}
