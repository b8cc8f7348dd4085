package com.yd.lawyer.widgets.bean;

/**
 * Reply of User/getLawyerConfig: the prices of the single and the monthly litigation plan.
 */
public class ConfigerBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String single_money;
        private String monthly_money;

        public String getSingle_money() {
            return single_money;
        }

        public String getMonthly_money() {
            return monthly_money;
        }
    }
}
