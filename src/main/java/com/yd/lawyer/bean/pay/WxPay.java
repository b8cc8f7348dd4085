/*
 * Maps the WeChat branch of the order-payment reply into nested read-only beans. WxPay wraps data,
 * data holds status and jpConfig, and jpConfig holds the seven strings used for the pay request.
 */
package com.yd.lawyer.bean.pay;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of UserLawyer/setLawsuitOrderPay for pay_type 2: status "success" means already paid,
 * otherwise jpConfig holds the fields of the WeChat PayReq.
 */
public class WxPay {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;
        private JpConfigBean jpConfig;

        public String getStatus() {
            return status;
        }

        public JpConfigBean getJpConfig() {
            return jpConfig;
        }

        public static class JpConfigBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * package is a Java keyword, so the field is named packageX and this annotation maps
             * it to the reply's package key. Renaming the field without the annotation would leave
             * the value null.
             */
            @SerializedName("package")
            private String packageX;
            private String noncestr;
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
