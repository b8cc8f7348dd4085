/*
 * One question in full: its type, fee, asker's name and avatar, time, text, attached pictures and
 * phone, plus the is_pay flag for litigation leads.
 */
package com.yd.lawyer.bean;

import java.util.List;

/**
 * Reply of {@code UserLawyer/getLawyerInfo}: one question of the hall.
 */
public class LaywerIndexDetailBean {

    /**
     * Null when the reply has no data object; nothing here supplies a default.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** 1 online, 2 phone, 3 litigation. */
        private int type;
        /**
         * The fee is text, not a number, so it must be parsed before any arithmetic.
         */
        private String pay_money;
        private String name;
        private String create_time;
        private String problem;
        /**
         * The attached picture list is null, not empty, when the reply omits it.
         */
        private List<String> pic;
        private String avatar;
        private String phone;
        /** Above 0 once the lawyer has paid to see a litigation lead. */
        private int is_pay;

        public int getType() {
            return type;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getName() {
            return name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getProblem() {
            return problem;
        }

        public List<String> getPic() {
            return pic;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPhone() {
            return phone;
        }

        public int getIs_pay() {
            return is_pay;
        }
    }
}
