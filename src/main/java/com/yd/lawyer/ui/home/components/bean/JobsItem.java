/*
 * Holds one job listing entry: its id, rid, picture, company name, salary and sign_up value.
 */
package com.yd.lawyer.ui.home.components.bean;

public class JobsItem {
    public String id;
    public String pic; //image
    public String company_name; //company name
    public String salary; //salary
    public String sign_up;
    public String rid;

}
