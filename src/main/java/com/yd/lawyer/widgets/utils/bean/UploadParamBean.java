package com.yd.lawyer.widgets.utils.bean;

/**
 * What the app-update dialog shows: the apk to download, a title and the text.
 */
public class UploadParamBean {

    private final String apkUrl;
    private final String updateTitle;
    private final String updateContent;

    public UploadParamBean(String apkUrl, String updateTitle, String updateContent) {
        this.apkUrl = apkUrl;
        this.updateTitle = updateTitle;
        this.updateContent = updateContent;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public String getUpdateContent() {
        return updateContent;
    }
}
