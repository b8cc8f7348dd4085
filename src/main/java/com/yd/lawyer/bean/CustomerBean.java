/*
 * Holds one page of wallet entries as a list of rows, each with a type label, creation time and
 * amount, all as text.
 */
package com.yd.lawyer.bean;

import java.util.List;

/**
 * Reply of {@code user/getUserMoneyList}: one page of the wallet ledger.
 */
public class CustomerBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String type_text;
        private String create_time;
        /**
         * Stored as text, not a number, so any arithmetic needs parsing first.
         */
        private String money;

        public String getType_text() {
            return type_text;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getMoney() {
            return money;
        }
    }
}
