/*
 * Carries the lawyer's profile as one data object of flat fields whose names match the reply's
 * snake_case keys. Every field is read through a getter, and nothing is derived or checked here.
 * Strings that are never set stay null and the two int fields stay 0, so callers must handle both
 * before display.
 */
package com.yd.lawyer.bean;

/**
 * Reply of {@code user/getUserInfo}: the lawyer's profile.
 */
public class UserInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String real_name;
        private String nickname;
        private String avatar;
        private String phone;
        private String referral_code;
        private int is_private;
        private int is_weixin_bind;
        /**
         * The Alipay account and name come as two separate strings, matching the two rows
         * AlipayAuthDialog can ask for.
         */
        private String alipay_account;
        private String alipay_name;
        private String province;
        private String city;
        /**
         * Education and working years are plain text here, unlike XueLiBean, which lists education
         * levels with an id and a title.
         */
        private String education_text;
        private String working_years;
        private String law_firm;
        private String interest_text;
        private String lawyer_info;

        public String getReal_name() {
            return real_name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPhone() {
            return phone;
        }

        public String getReferral_code() {
            return referral_code;
        }

        public int getIs_private() {
            return is_private;
        }

        public int getIs_weixin_bind() {
            return is_weixin_bind;
        }

        public String getAlipay_account() {
            return alipay_account;
        }

        public String getAlipay_name() {
            return alipay_name;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getEducation_text() {
            return education_text;
        }

        public String getWorking_years() {
            return working_years;
        }

        public String getLaw_firm() {
            return law_firm;
        }

        public String getInterest_text() {
            return interest_text;
        }

        public String getLawyer_info() {
            return lawyer_info;
        }
    }
}
