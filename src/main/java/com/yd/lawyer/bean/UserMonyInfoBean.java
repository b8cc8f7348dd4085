/*
 * Holds the user's money figures as strings under data: balance, income and spending. They are not
 * parsed as numbers here, so any arithmetic or formatting is up to the caller.
 */
package com.yd.lawyer.bean;

/**
 * Reply of {@code User/getUserMoney}: balance, total income and total spending.
 */
public class UserMonyInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String money;
        private String income_money;
        private String pay_money;

        public String getMoney() {
            return money;
        }

        public String getIncome_money() {
            return income_money;
        }

        public String getPay_money() {
            return pay_money;
        }
    }
}
