/*
 * Stamps each outgoing OkHttp request with a "token" header taken from UserManager, keeping the
 * original method and body.
 */
package com.yd.lawyer.network;

import com.yd.lawyer.UserManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.wavestudio.core.tools.TextHelper;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        String token = UserManager.instance().getToken();
        // Falls back to the temporary token when no login token exists, and a null temporary token
        // becomes "" so the header is still sent.
        if (TextHelper.isEmpty(token)) {
            token = UserManager.instance().getTemporaryToken();
            if(token == null) token = "";
        }

        Request request = original.newBuilder()
                .header("token", token)
                .method(original.method(), original.body())
                .build();
        return chain.proceed(request);
    }
}
