/*
 * Keeps the signed-in user's state in shared preferences through SharedPrefHelper, under fixed
 * string keys: the login flag, token, cookie, profile fields, account binding flags, first-launch
 * flag and chosen city. Each setter writes one key and each getter reads it back, with no
 * in-memory copy, so values survive restarts and every caller sees the same data. saveUserInfo and
 * loginOut write groups of keys at once, and loginSuccess and loginOut open LoginActivity from the
 * application context.
 */
package com.yd.lawyer.tools;

import android.content.Intent;
import android.text.TextUtils;

import com.common.baselibrary.util.SharedPrefHelper;
import com.yd.lawyer.BaseApplication;
import com.yd.lawyer.tools.area.CityData;
import com.yd.lawyer.ui.account.LoginActivity;

public class LoginUtilsManager {
    private static LoginUtilsManager loginUtilsManager;


    /**
     * Lazily creates one shared instance, which holds no fields, so all state lives in
     * preferences.
     */
    public static LoginUtilsManager getInstance() {
        if (loginUtilsManager == null) {
            loginUtilsManager = new LoginUtilsManager();
        }
        return loginUtilsManager;
    }

    //是否登录
    public boolean isLogin() {
        // Reads the flag written by setLogin, and nothing here ties that flag to a stored token.
        return SharedPrefHelper.getBoolean(BaseApplication.getContext(), "isLogin");
    }

    //是否已存储地址
    public boolean hasSavedLocation() {
        // Checks only city_name, so a saved city code with no name counts as not saved.
        return !TextUtils.isEmpty(SharedPrefHelper.getString(BaseApplication.getContext(), "city_name"));
    }

    //存储地址
    public void saveUserLocation(CityData cityData) {
        // Writes the keys that getUserLocation and getCityCode read back.
        SharedPrefHelper.putString(BaseApplication.getContext(), "city_name", cityData.name);
        SharedPrefHelper.putString(BaseApplication.getContext(), "city_code", cityData.city_id);
    }

    public String getCityCode(){
        return SharedPrefHelper.getString(BaseApplication.getContext(), "city_code");
    }

    //保存登录状态
    public void setLogin(boolean loginStatus) {
        SharedPrefHelper.putBoolean(BaseApplication.getContext(), "isLogin", loginStatus);

    }



    //判断登录状态 如果未登录  直接跳转到登录页面
    public boolean loginSuccess() {
        // Has a side effect when logged out: it opens the login screen and returns false, unlike
        // loginSuccessNew, which only reports the flag.
        if (isLogin()) {
            return true;
        } else {
            Intent intent = new Intent(BaseApplication.getContext(), LoginActivity.class);
            // NEW_TASK is needed because the activity is started from the application context
            // rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getContext().startActivity(intent);
        }
        return false;
    }
    //判断登录状态
    public boolean loginSuccessNew() {
        if (isLogin()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 保存用户token
     */


    public void saveToken(String token) {
        SharedPrefHelper.putString(BaseApplication.getContext(), "token", token);
    }

    public String getToken() {
        // A missing token reads as an empty string.
        return SharedPrefHelper.getString(BaseApplication.getContext(), "token", "");
    }

    public void saveCookie(String cookie) {
        SharedPrefHelper.putString(BaseApplication.getContext(), "cookie", cookie);
    }

    public String getCookie() {
        return SharedPrefHelper.getString(BaseApplication.getContext(), "cookie", "");
    }

    //用户邀请码
    public void setReferralCode(String inviteCode) {
        SharedPrefHelper.putString(BaseApplication.getContext(), "referral_code", inviteCode);
    }

    public String getReferralCode() {
        // Uses the two-argument getString, unlike the token, uid and user type getters, which pass
        // an empty default.
        return SharedPrefHelper.getString(BaseApplication.getContext(), "referral_code");
    }

    //修改个人信息
    public void setAvatar(String head_img) {
        SharedPrefHelper.putString(BaseApplication.getContext(), "avatar", head_img);

    }

    public String getAvatar() {
        return SharedPrefHelper.getString(BaseApplication.getContext(), "avatar");
    }

    public void setIsPrivate(String status) {
        SharedPrefHelper.putString(BaseApplication.getContext(), "is_private", status);

    }

    public String getIsPrivate() {
        return SharedPrefHelper.getString(BaseApplication.getContext(), "is_private");
    }

    public void setNickname(String nickname) {
        SharedPrefHelper.putString(BaseApplication.getContext(), "nickname", nickname);
    }

    public String getNickname() {
        return SharedPrefHelper.getString(BaseApplication.getContext(), "nickname");
    }

    public void saveUid(String uid) {
        SharedPrefHelper.putString(BaseApplication.getContext(), "uid", uid);
    }

    public String getUserId() {
        return SharedPrefHelper.getString(BaseApplication.getContext(), "uid", "");
    }


    //启动页
    public void saveFirstState(Boolean state) {
        SharedPrefHelper.putBoolean(BaseApplication.getContext(), "first", state);
    }

    public Boolean getFirstState() {
        // Defaults to false until saveFirstState writes the key.
        return SharedPrefHelper.getBoolean(BaseApplication.getContext(), "first", false);
    }

    //用户身份
    public void saveUserType(String userType) {
        SharedPrefHelper.putString(BaseApplication.getContext(), "user_type", userType);
    }

    public String getUserType() {
        return SharedPrefHelper.getString(BaseApplication.getContext(), "user_type", "");
    }

    public void saveUserPhone(String phone) {
        SharedPrefHelper.putString(BaseApplication.getContext(), "phone", phone);
    }

    public String getUserPhone() {
        return SharedPrefHelper.getString(BaseApplication.getContext(), "phone", "");
    }
//存储是否绑定微信
    public void saveUserWx(String iswx) {
        SharedPrefHelper.putString(BaseApplication.getContext(), "user_bind_wx", iswx);
    }

    public String getUserwX() {
        return SharedPrefHelper.getString(BaseApplication.getContext(), "user_bind_wx", "");
    }

    //存储是否绑定支付宝
    public void saveUserZfb(String iszfb) {
        SharedPrefHelper.putString(BaseApplication.getContext(), "user_bind_zfb", iszfb);
    }

    public String getUserzFB() {
        return SharedPrefHelper.getString(BaseApplication.getContext(), "user_bind_zfb", "");
    }

    //保存用户信息
    public void saveUserInfo(String nickname, String head_img, String uid, String user_type,String referral_code) {
        // Writes five keys but not the login flag, token or phone, which have their own setters.
        saveUid(uid);
        saveUserType(user_type);
        setAvatar(head_img);
        setNickname(nickname);
        setReferralCode(referral_code);
    }


    //退出登录
    public void loginOut() {
        // Resets the login flag and blanks avatar, nickname, user type, uid, token and cookie. The
        // referral code, phone, binding flags, is_private and saved city stay stored.
        setLogin(false);
        setAvatar("");
        setNickname("");
        saveUserType("");
        saveUid("");
        saveToken("");
        saveCookie("");
        // Opens the login screen after clearing, using NEW_TASK for the same reason as
        // loginSuccess.
        Intent intent = new Intent(BaseApplication.getContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getContext().startActivity(intent);
    }

    /**
     * Builds a new CityData on each call from the stored city name and code.
     */
    public CityData getUserLocation() {
        String name = SharedPrefHelper.getString(BaseApplication.getContext(), "city_name");
        String id = SharedPrefHelper.getString(BaseApplication.getContext(), "city_code");
        return new CityData(name, id);
    }
}
