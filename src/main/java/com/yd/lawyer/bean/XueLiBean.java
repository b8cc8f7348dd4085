/*
 * Wraps the education-level list. Each DataBean inherits id and title from EducationBean and only
 * adds public getters for those two fields.
 */
package com.yd.lawyer.bean;

import com.yd.lawyer.ui.account.components.bean.EducationBean;

import java.util.List;

/**
 * Reply of {@code index/getEducation}: the education levels.
 */
public class XueLiBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends EducationBean {

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
