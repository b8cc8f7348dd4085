package com.yd.lawyer.bean.pay;

/**
 * Reply of UserLawyer/setLawsuitOrderPay for pay_type 3 (balance): status "success" means paid.
 */
public class GoldPay {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
