package com.yd.lawyer;

import android.content.Context;
import android.text.TextUtils;

import com.common.baselibrary.util.SharedPrefHelper;
import com.google.gson.Gson;
import com.yd.lawyer.tools.LoginUserBean;
import com.yd.lawyer.tools.LoginUtilsManager;
import com.yd.lawyer.ui.account.LoginActivity;

/**
 * Session facade for the RetrofitUtil (MVP) side. Everything is kept by {@link LoginUtilsManager}:
 * the token, the login flag, the user info and the SMS session id (its "cookie").
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager instance() {
        return INSTANCE;
    }

    private UserManager() {
    }

    public String getToken() {
        return LoginUtilsManager.getInstance().getToken();
    }

    /**
     * The SMS session id saved by {@link #saveSession}, or null when there is none.
     */
    public String getTemporaryToken() {
        String session = LoginUtilsManager.getInstance().getCookie();
        return TextUtils.isEmpty(session) ? null : session;
    }

    public void saveSession(String sessionId) {
        LoginUtilsManager.getInstance().saveCookie(sessionId);
    }

    /**
     * Saves the token, the login flag and the user info of a login or register reply.
     *
     * @param userJson the reply's raw {@code data} object
     */
    public void login(String token, String userJson) {
        LoginUserBean user = new Gson().fromJson(userJson, LoginUserBean.class);
        LoginUtilsManager manager = LoginUtilsManager.getInstance();
        manager.saveToken(token);
        manager.setLogin(true);
        manager.saveUserInfo(user.getNickname(), user.getAvatar(), user.getUid(),
                String.valueOf(user.getUser_type()), user.getReferral_code());
    }

    public void logout() {
        LoginUtilsManager.getInstance().loginOut();
    }

    public boolean isSelf(String uid) {
        return !TextUtils.isEmpty(uid)
                && uid.equals(SharedPrefHelper.getString(BaseApplication.getContext(), "uid"));
    }

    /**
     * Runs the action when a user is logged in; otherwise opens the login screen.
     */
    public void doThingsWithLogin(Context context, Runnable action) {
        if (LoginUtilsManager.getInstance().isLogin()) {
            action.run();
        } else {
            LoginActivity.start(context);
        }
    }
}
