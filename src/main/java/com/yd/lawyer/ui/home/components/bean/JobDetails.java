/*
 * Holds the details of one job posting, mostly as strings. From these fields it answers two
 * checks: whether the posting is followed, and whether a telephone number is present.
 */
package com.yd.lawyer.ui.home.components.bean;

import org.wavestudio.core.tools.TextHelper;

public class JobDetails {
    public String id;
    public int is_follow;//是否关注 1 是 0. 否
    public String status;

    public String salary;
    public String company_name;
    public String work_info;
    public String tel;
    public String enterprise_info;

    public String pic;
    public String sign_up;
    public String salary_info;
    public String traffic_cost;
    public String life_cost;
    public String recommend_cost;
    public String physical_cost;

    public boolean isFollowed(){
        // Any value other than 1, including 0 or an unset int, counts as not followed.
        return is_follow == 1;
    }

    public boolean hasTelephone(){
        return !TextHelper.isEmptyAfterTrim(tel);
    }
}
