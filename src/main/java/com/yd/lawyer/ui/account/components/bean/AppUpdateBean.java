/*
 * Holds the result of an app version check in public fields. Helpers turn the 0/1 flags into
 * booleans, compare versions and build the prompt text.
 */
package com.yd.lawyer.ui.account.components.bean;

public class AppUpdateBean {
    //    "is_show"://1-显示 0-不显示
    //    "is_force":1,// 1-强制更新 0-不强制更新
    public String version;
    public int is_show;
    public int is_force;
    public String url;


    public boolean isShow() {
        return is_show == 1;
    }

    public boolean isForce() {
        return is_force == 1;
    }

    /**
     * Returns true whenever the two strings differ, with no ordering. "1.3" against a server "1.2"
     * also returns true. currentVersion must not be null.
     */
    public boolean needUpdate(String currentVersion) {
        return !currentVersion.equals(version);
    }

    private String content;

    /**
     * The message is built from version on the first call and then cached, so later changes to
     * version are not reflected.
     */
    public String getContent() {
        if (content == null) {
            content = "发现新版本" + version + ", 点击下载按钮立即进行更新";
        }
        return content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }
}
