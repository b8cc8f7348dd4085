package com.yd.lawyer.widgets;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * WeChat sign-in through Umeng. The result goes to the listener set last.
 */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private OnUmLoginCallBackListener listener;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    private LoginManager() {
    }

    public void setOnUmLoginCallBackListener(OnUmLoginCallBackListener listener) {
        this.listener = listener;
    }

    /** Drops the listener if it is still the given one (a screen that closes). */
    public void removeOnUmLoginCallBackListener(OnUmLoginCallBackListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /**
     * Asks Umeng for the WeChat user's info and hands openid, name and icon url to the listener.
     */
    public void umLogin(Activity activity) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                if (listener != null) {
                    listener.umWxLoginSuccess(data.get("openid"), data.get("name"), data.get("iconurl"));
                }
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                if (listener != null) {
                    listener.umWxLoginError();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                if (listener != null) {
                    listener.umWxLoginCance();
                }
            }
        });
    }

    public interface OnUmLoginCallBackListener {
        void umWxLoginSuccess(String openid, String nickname, String avatar);

        void umWxLoginError();

        void umWxLoginCance();
    }
}
