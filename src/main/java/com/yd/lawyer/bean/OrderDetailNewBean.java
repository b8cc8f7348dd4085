/*
 * One answered order in full: its status, the question with its pictures, the reply text, time and
 * pictures, the offer, the contract list, the client's names, avatar and phone, plus the is_select
 * and type codes.
 */
package com.yd.lawyer.bean;

import java.util.List;

/**
 * Reply of {@code UserLawyer/getLawyerOrderInfo}: one answered order.
 */
public class OrderDetailNewBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int, so a missing key reads as 0.
         */
        private int order_status;
        private String reply_content;
        private String replay_create_time;
        private String nickname;
        private String name;
        private String problem;
        /**
         * The offer is kept as text, not a number.
         */
        private String offer;
        private String avatar;
        /**
         * pic, replay_pic and contract are separate lists, and each is null, not empty, when the
         * reply omits it.
         */
        private List<String> pic;
        private List<String> replay_pic;
        private List<String> contract;
        private String phone;
        /**
         * Kept as raw ints; nothing here maps them to meanings.
         */
        private int is_select;
        private int type;

        public int getOrder_status() {
            return order_status;
        }

        public String getReply_content() {
            return reply_content;
        }

        public String getReplay_create_time() {
            return replay_create_time;
        }

        public String getNickname() {
            return nickname;
        }

        public String getName() {
            return name;
        }

        public String getProblem() {
            return problem;
        }

        public String getOffer() {
            return offer;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<String> getPic() {
            return pic;
        }

        public List<String> getReplay_pic() {
            return replay_pic;
        }

        public List<String> getContract() {
            return contract;
        }

        public String getPhone() {
            return phone;
        }

        public int getIs_select() {
            return is_select;
        }

        public int getType() {
            return type;
        }
    }
}
