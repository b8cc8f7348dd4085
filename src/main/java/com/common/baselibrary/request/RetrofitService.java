/*
 * Retrofit interface declaring the app's server endpoints. Every method is a POST that emits the
 * raw response body as a String on an RxJava 2 Observable, so the Retrofit instance needs an
 * RxJava 2 call adapter and a converter that can produce String. Paths are relative and resolve
 * against the Retrofit base URL. Methods that take a RequestBody send it unchanged, and
 * parameterless methods send an empty POST body. Nothing here parses the returned string. Some
 * pairs share a path, such as login and appLogin on index/login, or sendSMS and appGetCheckCode on
 * index/smsPush.
 */
package com.common.baselibrary.request;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime, and each returned Observable is cold: no request
 * is made when the method is called, one request is sent per subscription, and subscribing twice
 * sends it twice.
 */
public interface RetrofitService {
    /**
     * 注册获取验证码
     */
    @POST("index/smsPush")
    Observable<String> appGetCheckCode(@Body RequestBody body);

    /**
     * 注册
     */
    @POST("index/register")
    Observable<String> appRegister(@Body RequestBody body);

    /**
     * 登录
     */
    @POST("index/login")
    Observable<String> appLogin(@Body RequestBody body);

    /**
     * 忘记密码
     */
    @POST("index/forgetPassword")
    Observable<String> appForgetPassword(@Body RequestBody body);

    /**
     * 修改密码
     */
    @POST("user/editPassword")
    Observable<String> appModifyPassword(@Body RequestBody body);

    /**
     * 用户基本信息修改
     */
    @POST("user/setUserBasics")
    Observable<String> setUserBasics(@Body RequestBody body);

    /**
     * 修改手机号
     */
    @POST("user/editUserPhone")
    Observable<String> editUserPhone(@Body RequestBody body);

    /**
     * 上传文件
     */
    @POST("upload/upload")
    Observable<String> appUploadFile(@Body RequestBody body);

    /**
     *  获取首页广告图
     */
    @POST("index/getRotationPhotoList")
    Observable<String> appIndexBanner(@Body RequestBody body);

    /**
     * 设置极光绑定设备号
     */
    @POST("user/userBindJg")
    Observable<String> appSetJgBindDeviceId(@Body RequestBody body);

    /**
     * 用户绑定微信
     */
    @POST("user/userBind")
    Observable<String> appUserToWxBind(@Body RequestBody body);

    /**
     * 用户信息
     */
    @POST("user/getUserInfo")
    Observable<String> appGetUserInfo();

    /**
     * 公告通知列表 user/getNewsList
     */
    @POST("user/getNewsList")
    Observable<String> getNewsList(@Body RequestBody body);

    /**
     * 公告通知详情 user/getNewsInfo
     */
    @POST("user/getNewsInfo")
    Observable<String> getNewsInfo(@Body RequestBody body);

    /**
     * 意见反馈列表
     */
    @POST("user/getUserFeedbackList")
    Observable<String> appFeedBackList(@Body RequestBody body);

    /**
     * 意见反馈详情
     */
    @POST("user/getUserFeedbackInfo")
    Observable<String> appFeedBackDetail(@Body RequestBody body);

    /**
     * 用户提交意见反馈
     */
    @POST("user/setUserFeedback")
    Observable<String> appAddFeedBack(@Body RequestBody body);

    /**
     * 获取工作年限
     */
    @POST("index/getWorkingYears")
    Observable<String> getWorkingYears();

    /**
     * 获取学历
     */
    @POST("index/getEducation")
    Observable<String> getEducation();

    /**
     * Takes no parameters, so Retrofit sends this POST with an empty body; the server gets no
     * fields from the client.
     */
    @POST("index/getInterestList")
    Observable<String> getInterestList();

    /**
     * 办理业务
     */
    @POST("UserLawyer/getLawyerList")
    Observable<String> getLawyerList(@Body RequestBody body);

    /**
     * 查看律师
     */
    @POST("UserLawyer/getLawyerInfo")
    Observable<String> getLawyerInfo(@Body RequestBody body);

    /**
     *  提交订单
     */
    @POST("UserLawyer/setLawsuitOffer")
    Observable<String> setLawsuitOffer(@Body RequestBody body);

    /**
     *  我的诉讼/委托
     */
    @POST("UserLawyer/getLawyerOrderList")
    Observable<String> getLawyerOrderList(@Body RequestBody body);

    /**
     *  订单详情
     */
    @POST("UserLawyer/getLawyerOrderInfo")
    Observable<String> getLawyerOrderInfo(@Body RequestBody body);

    /**
     * 确认支付
     */
    @POST("UserLawyer/setLawsuitOrderPay")
    Observable<String> setLawsuitOrderPay(@Body RequestBody body);

    /**
     * 撤销用户
     */
    @POST("User/delUser")
    Observable<String> cancelUser();

    /**
     * 提现
     */
    @POST("User/userWithdrawal")
    Observable<String> userWithdrawal(@Body RequestBody body);

    /**
     * 用户余额明细
     */
    @POST("User/getUserMoney")
    Observable<String> getUserMoney();

    /**
     * 余额明细列表
     */
    @POST("user/getUserMoneyList")
    Observable<String> getUserMoneyList(@Body RequestBody body);

    /**
     * 版本号
     */
    @POST("Index/getVersion")
    Observable<String> getVersion(@Body RequestBody body);

    /**
     * The RequestBody is posted as built by the caller, so its content type and encoding come
     * entirely from how the caller created it.
     */
    @POST("UserLawyer/setContract")
    Observable<String> setContract(@Body RequestBody body);

    /**
     * Like setContract, this passes the caller's body through with no extra fields added.
     */
    @POST("UserLawyer/setLawsuitReply")
    Observable<String> setLawsuitReply(@Body RequestBody body);

    /**
     * Path case is sent as written, so User/ and user/ prefixes reach the server exactly as
     * spelled here and in the other methods.
     */
    @POST("User/getLawyerConfig")
    Observable<String> getLawyerConfig();


    /**
     * Unlike most count-style lookups here, this one requires a body, so callers must supply a
     * RequestBody even if it carries no fields.
     */
    @POST("user/getOrderCount")
    Observable<String> getOrderCount(@Body RequestBody body);


    /**
     *  app分享
     */
    @POST("user/getAppShareConfig")
    Observable<String> getAppShareConfig();

    /**
     * 登录（RetrofitUtil）
     */
    @POST("index/login")
    Observable<String> login(@Body RequestBody body);

    /**
     * 注册（RetrofitUtil）
     */
    @POST("index/register")
    Observable<String> register(@Body RequestBody body);

    /**
     * 获取验证码（RetrofitUtil）
     */
    @POST("index/smsPush")
    Observable<String> sendSMS(@Body RequestBody body);

    /**
     * 忘记密码（RetrofitUtil）
     */
    @POST("index/forgetPassword")
    Observable<String> forgetPassword(@Body RequestBody body);

    /**
     * 修改密码（RetrofitUtil）
     */
    @POST("user/editPassword")
    Observable<String> editPassword(@Body RequestBody body);

    /**
     * 获取学历（RetrofitUtil）
     */
    @POST("index/getEducation")
    Observable<String> getEducationList();

    /**
     * 省市区列表
     */
    @POST("index/getCityList")
    Observable<String> getCityList();

    /**
     * The forum endpoints from here down all take a RequestBody and emit the raw response string;
     * their paths sit under forum/ relative to the base URL.
     */
    @POST("forum/meansDel")
    Observable<String> meansDel(@Body RequestBody body);

    @POST("forum/meansSetIsShow")
    Observable<String> meansSetIsShow(@Body RequestBody body);

    @POST("forum/adClick")
    Observable<String> adClick(@Body RequestBody body);

    @POST("forum/userFocusSet")
    Observable<String> userFocusSet(@Body RequestBody body);

    /**
     * The path string is sent literally and the method name has no effect on the request, so this
     * spelling must match the server route exactly.
     */
    @POST("forum/canceltUserFocus")
    Observable<String> canceltUserFocus(@Body RequestBody body);

    @POST("forum/setMeansCommentGive")
    Observable<String> setMeansCommentGive(@Body RequestBody body);

    /**
     * As with every method here, errors such as non-2xx responses reach subscribers through
     * onError as an HttpException rather than through the emitted string.
     */
    @POST("forum/meansShare")
    Observable<String> meansShare(@Body RequestBody body);
}
