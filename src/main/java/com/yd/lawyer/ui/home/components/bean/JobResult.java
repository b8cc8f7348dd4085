/*
 * Holds an int count and a list of job items returned together.
 */
package com.yd.lawyer.ui.home.components.bean;

import java.util.List;

public class JobResult {
    public int count;
    public List<JobsItem> list;
}
