package com.yd.lawyer.bean;

import java.util.List;

/**
 * Reply of {@code index/getWorkingYears}: the working-years choices as text.
 */
public class WorkYearBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
