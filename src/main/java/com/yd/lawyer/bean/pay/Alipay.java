package com.yd.lawyer.bean.pay;

/**
 * Reply of UserLawyer/setLawsuitOrderPay for pay_type 1: status "success" means already paid,
 * otherwise sign is the order string for the Alipay SDK.
 */
public class Alipay {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;
        private String sign;

        public String getStatus() {
            return status;
        }

        public String getSign() {
            return sign;
        }
    }
}
