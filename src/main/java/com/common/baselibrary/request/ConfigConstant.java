/*
 * Groups app-wide constants in nested interfaces, so every field is implicitly public static
 * final: base hosts for API and H5 pages, string keys, one request code, and fixed H5 article page
 * addresses.
 */
package com.common.baselibrary.request;

public class ConfigConstant {

    public interface Config {
        /**
         * If used as a Retrofit base URL, it must keep its trailing slash, which Retrofit requires
         * for relative endpoint paths to resolve under it.
         */
        String APP_HOST = "https://service.example/api/";
        String APP_HOST_H5 = "https://service.example/";

        /**
         * Each key is a compile-time constant that gets inlined into callers, so a changed value
         * only takes effect after every module using it is recompiled.
         */
        String TOKEN = "token";
        String USERID = "uid";
        String NICKNAME = "nickname";
        String ACCOUNT = "account";
        String PHONE = "phone";
        String AVATAR = "avatar";
        String FIRST = "first";
        String IS_PRIVATE = "is_private";
        String PROBLEM_MONEY = "problem_money";
        String PERSON_LAYWER_VIP = "person_laywer_vip";
        String LAWSUIT_MONEY = "lawsuit_money";
        String PAY_FOR_A_LAWSUIT = "pay_for_a_lawsuit";
        String ENGAGE_IN_LAWSUIT = "engage_in_lawsuit";
        String ISLOGIN = "isLogin";
        String KEY_CITY_CODE = "city_code";
        String KEY_CITY_NAME = "city_name";
        String LEGAL_ADVICE_PAYS_THE_BILL = "legal_advice_pays_the_bill";
        String TELEPHONE_COMMUNICATION = "telephone_communication";
        String COOKIE = "cookie";
        String ANNUAL_CARD_PAY_MONEY = "annual_card_pay_money";
        String ANNUAL_CARD_PRIMARY_MONEY = "annual_card_primary_money";
        String VIEW_GRAPHIC_QUESTIONS_PAY_FEES = "view_graphic_questions_pay_fees";
        String MEMBER_DISCOUNT = "member_discount";
        String PRIVATE_LAWYER_PAYMENT = "private_lawyer_payment";
        String MYQUESTIONS = "myquestions";

        String CONSULT_MONEY = "consult_money";
        String MEMBER_VIP = "member_vip";
        String PRIVATE_SAVE_MONEY = "private_save_money";
        String USER_TYPE = "user_type";
        String QUESTION_HALL_DETAILS = "question_hall_details";
        /**
         * Holds the same string as QUESTION_HALL_DETAILS, so the two keys are interchangeable
         * wherever they are compared or used for a lookup.
         */
        String OPEN_VIP_PAGE = "question_hall_details";
        String I_READ_THE_SOLUTION = "i_read_the_solution";
        String USER_BIND_ZFB = "user_bind_zfb";
        String USER_BIND_WX = "user_bind_wx";

        String REFERRAL_CODE = "referral_code";

        /**
         * The only numeric constant here; a result handler that matches on it compares against
         * 1009, so no other request code in the same component may reuse that number.
         */
        int REQUEST_CODE_SELECT = 1009;
    }

    /*H5网站URL*/
    public interface Url{
        /**
         * These pages differ only in the article id path segment, and they use http while APP_HOST
         * uses https.
         */
        String SITEAGREEMENT="http://service.example/index/index/article/id/1.html";
        String ABOUTPLATFORM="http://service.example/index/index/article/id/2.html";//APP关于平台
        String FEESFORLITIGATION="http://service.example/index/index/article/id/3.html";//诉讼费用
        String LITIGATIONPROCESS="http://service.example/index/index/article/id/4.html";//诉讼流程介绍
        String REGISTERH5="http://service.example/index/index/article/id/5.html";//注册协议
        String LAYWERABOUTPLATFORM="http://service.example/index/index/article/id/6.html";//律师附平台

    }
}
