/*
 * A page of feedback rows, each with its id, submit time, text and is_reply flag.
 */
package com.yd.lawyer.bean;

import java.util.List;

/**
 * Reply of {@code user/getUserFeedbackList}: one page of the user's feedback.
 */
public class FeedBackListBean {

    /**
     * Null, not empty, when the reply lacks the data key, since nothing here sets it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String add_time;
        private String content;
        private int is_reply;

        public String getId() {
            return id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public int getIs_reply() {
            return is_reply;
        }
    }
}
