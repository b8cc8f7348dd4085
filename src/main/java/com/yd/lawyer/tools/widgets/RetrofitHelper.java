/*
 * Holds one lazily created Retrofit client for the app's HTTP API and exposes each RetrofitService
 * endpoint as a method returning an RxJava Observable. The private constructor sets 30-second
 * timeouts, adds two interceptors, picks the base URL and builds the service proxy. Every endpoint
 * method wraps its service call in toSubscribe, so network work runs on the IO scheduler and
 * results arrive on the Android main thread. Callers reach the endpoints through getInstance;
 * isNetworkReachable and toSubscribe are static and need no instance.
 */
package com.yd.lawyer.tools.widgets;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.common.baselibrary.request.Retrofit2ConverterFactory;
import com.common.baselibrary.request.RetrofitService;
import com.yd.lawyer.interceptor.LogInterceptor;
import com.yd.lawyer.interceptor.TokenInterceptor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitHelper {
    //默认超时时间
    public static final int DEFAULT_TIMEOUT = 30;
    /**
     * The field is volatile so that the double-checked locking in getInstance hands other threads
     * a fully constructed instance.
     */
    private static volatile RetrofitHelper mInstance;
    private RetrofitService retrofitAzhService;
    private Retrofit mRetrofit;

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each building a client.
     */
    public static RetrofitHelper getInstance() {
        if (mInstance == null) {
            synchronized (RetrofitHelper.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitHelper();
                }
            }
        }
        return mInstance;
    }


    /**
     * 判断是否有网络连接
     *
     * @param context 容器
     */
    public synchronized static Boolean isNetworkReachable(Context context) {
        // Returns false when there is no active network; otherwise it returns isAvailable of the
        // active network, boxed as a Boolean. The method is static synchronized, so it locks on
        // the same class object that getInstance uses.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo current = cm.getActiveNetworkInfo();
        if (current == null) {
            return false;
        }
        return (current.isAvailable());
    }

    private RetrofitHelper() {
        // 创建 OKHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they are added. LogInterceptor
        // therefore wraps TokenInterceptor: it sees each request before TokenInterceptor does and
        // each response after it.
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor())
                .addInterceptor(new TokenInterceptor());
        // 创建Retrofit
        mRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("lawyer.api.url", "https://app.service.example/api/"))    //设置远程地址
                .client(builder.build())
                .addConverterFactory(new Retrofit2ConverterFactory()) //自定义 json 解析器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // The base URL comes from the lawyer.api.url system property, with a built-in default when
        // the property is absent. Retrofit rejects a base URL without a trailing slash, so an
        // override must end with one. Responses are parsed by the project's own converter factory.
        retrofitAzhService = mRetrofit.create(RetrofitService.class);

    }

    /**
     * subscribeOn runs the request on the IO scheduler, unsubscribeOn runs disposal there too, and
     * observeOn delivers emissions on the main thread so subscribers may touch views. The return
     * type is a raw Observable, so callers receive the emitted items as Object.
     */
    public static <T> Observable toSubscribe(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every endpoint method follows this pattern: call the matching service method, forward the
     * body if there is one, and route the result through toSubscribe. No request is sent until
     * something subscribes.
     */
    public Observable appRegister(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.appRegister(requestBody));
    }

    /**
     * Delegates to appGetCheckCode; the helper and service method names differ.
     */
    public Observable getAppCode(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.appGetCheckCode(requestBody));
    }

    public Observable appLogin(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.appLogin(requestBody));

    }


    /**
     * Delegates to the service's appModifyPassword.
     */
    public Observable modifyLoginPassword(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.appModifyPassword(requestBody));
    }

    public Observable appForgetPassword(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.appForgetPassword(requestBody));
    }

    public Observable appUploadFile(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.appUploadFile(requestBody));
    }

    public Observable getUserInfo() {
        return toSubscribe(retrofitAzhService.appGetUserInfo());
    }

    public Observable getUserMoney() {
        return toSubscribe(retrofitAzhService.getUserMoney());
    }

    public Observable getUserMoneyList(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.getUserMoneyList(requestBody));
    }

    public Observable appAddFeedBack(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.appAddFeedBack(requestBody));
    }

    public Observable appFeedBackList(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.appFeedBackList(requestBody));
    }

    public Observable appFeedBackDetail(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.appFeedBackDetail(requestBody));
    }

    public Observable getLawyerList(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.getLawyerList(requestBody));
    }

    public Observable getLawyerInfo(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.getLawyerInfo(requestBody));
    }


    public Observable setLawsuitReply(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.setLawsuitReply(requestBody));
    }

    public Observable setLawsuitOffer(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.setLawsuitOffer(requestBody));
    }

    public Observable getLawyerOrderList(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.getLawyerOrderList(requestBody));
    }


    public Observable getLawyerConfig() {
        return toSubscribe(retrofitAzhService.getLawyerConfig());
    }

    public Observable setLawsuitOrderPay(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.setLawsuitOrderPay(requestBody));
    }

    public Observable getLawyerOrderInfo(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.getLawyerOrderInfo(requestBody));
    }

    public Observable setContract(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.setContract(requestBody));
    }

    public Observable appIndexBanner(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.appIndexBanner(requestBody));
    }

    public Observable getNewsList(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.getNewsList(requestBody));
    }

    public Observable getVersion(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.getVersion(requestBody));
    }

    public Observable getAppShareConfig() {
        return toSubscribe(retrofitAzhService.getAppShareConfig());
    }

    public Observable userWithdrawal(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.userWithdrawal(requestBody));
    }

    public Observable appSetJgBindDeviceId(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.appSetJgBindDeviceId(requestBody));
    }

    public Observable appUserToWxBind(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.appUserToWxBind(requestBody));
    }

    /**
     * Like the other endpoints without a RequestBody, this calls a service method that takes no
     * arguments.
     */
    public Observable cancelUser() {
        return toSubscribe(retrofitAzhService.cancelUser());
    }

    public Observable setUserBasics(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.setUserBasics(requestBody));
    }

    public Observable getEducation() {
        return toSubscribe(retrofitAzhService.getEducation());
    }

    public Observable getWorkingYears() {
        return toSubscribe(retrofitAzhService.getWorkingYears());
    }

    public Observable getInterestList() {
        return toSubscribe(retrofitAzhService.getInterestList());
    }

    public Observable editUserPhone(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.editUserPhone(requestBody));
    }

    public Observable getNewsInfo(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.getNewsInfo(requestBody));
    }

    public Observable getOrderCount(RequestBody requestBody) {
        return toSubscribe(retrofitAzhService.getOrderCount(requestBody));
    }
}
