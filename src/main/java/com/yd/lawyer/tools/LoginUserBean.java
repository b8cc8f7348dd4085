package com.yd.lawyer.tools;

/**
 * The {@code data} object of the login and register replies. Gson fills it by field name.
 */
public class LoginUserBean {

    public String token;
    public String nickname;
    public String avatar;
    public int user_type;
    public String uid;
    public String referral_code;

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getUid() {
        return uid;
    }

    public String getReferral_code() {
        return referral_code;
    }
}
