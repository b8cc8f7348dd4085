package com.yd.lawyer.interceptor;

import android.text.TextUtils;

import com.yd.lawyer.tools.LoginUtilsManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the user's token, and the SMS session saved from smsPush as the PHPSESSID cookie, to every
 * RetrofitHelper request.
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = LoginUtilsManager.getInstance().getToken();
        String cookie = LoginUtilsManager.getInstance().getCookie();
        Request.Builder builder = chain.request().newBuilder()
                .header("token", token == null ? "" : token);
        if (!TextUtils.isEmpty(cookie)) {
            builder.header("cookie", "PHPSESSID=" + cookie);
        }
        return chain.proceed(builder.build());
    }
}
