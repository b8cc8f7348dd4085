/*
 * One education option as an id and a title, filled by Gson from the education list response.
 */
package com.yd.lawyer.ui.account.components.bean;

public class EducationBean {
    public String id;

    public String title;
}
