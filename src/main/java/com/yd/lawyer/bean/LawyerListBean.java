/*
 * A page of orders, each row with id, status code, the client's avatar and names, the question
 * text, creation time and answer count.
 */
package com.yd.lawyer.bean;

import java.util.List;

/**
 * Reply of {@code UserLawyer/getLawyerOrderList}: one page of the lawyer's answered orders.
 */
public class LawyerListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        /** 0 awaiting a quote, 1 awaiting the contract, 2 done. */
        private int order_status;
        private String avatar;
        private String name;
        /**
         * Both name and nickname are carried; which one is shown is left to the caller.
         */
        private String nickname;
        private String problem;
        private String create_time;
        /**
         * Stored as text, not an int, so the count needs parsing before it is compared or summed.
         */
        private String answer_num;

        public String getId() {
            return id;
        }

        public int getOrder_status() {
            return order_status;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getProblem() {
            return problem;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getAnswer_num() {
            return answer_num;
        }
    }
}
