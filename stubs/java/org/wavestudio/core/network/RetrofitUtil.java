// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.network;

import com.common.baselibrary.request.ConfigConstant;
import com.common.baselibrary.request.RetrofitService;
import com.yd.lawyer.network.HeaderInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The process-wide RetrofitService: answers come back as raw JSON strings, and every request
 * carries the "token" header. The base URL is the system property lawyer.api.url, or APP_HOST.
 */
public final class RetrofitUtil {

    private static RetrofitService service;

    private RetrofitUtil() {
    }

    public static synchronized RetrofitService service() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HeaderInterceptor())
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(System.getProperty("lawyer.api.url", ConfigConstant.Config.APP_HOST))
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RetrofitService.class);
        }
        return service;
    }
}
