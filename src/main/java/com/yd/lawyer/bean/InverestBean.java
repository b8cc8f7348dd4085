package com.yd.lawyer.bean;

import com.yd.lawyer.ui.account.components.bean.InterestBean;

import java.util.List;

/**
 * Reply of {@code index/getInterestList}: the fields of law a lawyer can choose.
 */
public class InverestBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends InterestBean {
    }
}
