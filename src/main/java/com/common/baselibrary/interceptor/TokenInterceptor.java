/*
 * OkHttp interceptor that rebuilds each outgoing request with a "token" header, keeping the
 * original method and body, logs the rebuilt request, then sends it on down the chain.
 */
package com.common.baselibrary.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    private String TAG ="TokenInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request request = original.newBuilder()
                .header("token", "")
                .method(original.method(), original.body())
                .build();

        Log.e(TAG, "request:" + request.toString());
        return chain.proceed(request);
    }

}
