package com.yd.lawyer.bean;

import com.yd.lawyer.ui.account.components.bean.SessionBean;

/**
 * Reply of {@code index/smsPush}; its data carries the SMS session id.
 */
public class CheckCodeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends SessionBean {

        public String getSession_id() {
            return session_id;
        }
    }
}
