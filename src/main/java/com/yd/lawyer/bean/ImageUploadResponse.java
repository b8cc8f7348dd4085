package com.yd.lawyer.bean;

import java.util.List;

/**
 * Reply of {@code upload/upload}: the stored paths of the uploaded files, in upload order.
 */
public class ImageUploadResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> url;

        public List<String> getUrl() {
            return url;
        }
    }
}
