/*
 * Wraps one feedback record: the user's text and images with their time, plus the reply text and
 * time, flagged by is_reply.
 */
package com.yd.lawyer.bean;

import java.util.List;

/**
 * Reply of {@code user/getUserFeedbackInfo}: one feedback with the platform's reply.
 */
public class FeedBackDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Nothing here assigns the fields, so a key missing from the reply leaves an int at 0 and
         * a string or list at null.
         */
        private int is_reply;
        private String reply_time;
        private String add_time;
        private String reply_content;
        private String content;
        private List<String> images;

        public int getIs_reply() {
            return is_reply;
        }

        public String getReply_time() {
            return reply_time;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getReply_content() {
            return reply_content;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
