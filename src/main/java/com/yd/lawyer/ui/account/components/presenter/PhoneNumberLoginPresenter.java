/*
 * Drives phone-number login in two steps for an AccountContract.PhoneNumberLoginView.
 * requestSendSMS asks for a verification code and, on success, stores the session id from the
 * reply through UserManager before telling the view. login sends the phone and code and hands the
 * token and raw reply data to UserManager. Both requests use type 4, show a loading message before
 * sending, and hide it as the first step of their callback.
 */
package com.yd.lawyer.ui.account.components.presenter;

import com.google.gson.Gson;
import com.yd.lawyer.UserManager;
import com.yd.lawyer.network.StringRespond;
import com.yd.lawyer.tools.LoginUserBean;
import com.yd.lawyer.ui.account.components.bean.SessionBean;
import com.yd.lawyer.ui.account.components.contract.AccountContract;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;

import org.wavestudio.core.base.mvp.BasePresenter;
import org.wavestudio.core.network.RetrofitUtil;
import org.wavestudio.core.network.utils.JSONReqParams;
import org.wavestudio.core.tools.ToastHelper;

public class PhoneNumberLoginPresenter extends BasePresenter<AccountContract.PhoneNumberLoginView> {

    /**
     * Sends {phone, type 4}. The reply message is toasted whether or not the request succeeded.
     * Only an OK reply is parsed as a SessionBean, and its session_id is saved before
     * onSendCaptcha, so the view is told only after the session is stored.
     */
    public void requestSendSMS(String phone) {
        RequestBody body = JSONReqParams.construct()
                .put("phone", phone)
                .put("type", 4)
                .buildRequestBody();

        getView().showLoading("正在获取验证码");
        addTask(RetrofitUtil.service().sendSMS(body), s -> {
            // Hidden first, so the loading message goes away on every reply, OK or not.
            getView().hideLoading();
            StringRespond respond = StringRespond.parse(s, getView());
            ToastHelper.show(respond.msg);
            if (respond.isOK()) {
                SessionBean sessionBean = new Gson().fromJson(respond.data, SessionBean.class);
                UserManager.instance().saveSession(sessionBean.session_id);
                getView().onSendCaptcha();
            }
        });
    }

    /**
     * Unlike requestSendSMS, the message is toasted only on failure. On success, UserManager.login
     * receives both the token field and the whole data string, and onLoginSuccess follows.
     */
    public void login(String phone, String code) {
        RequestBody body = JSONReqParams.construct()
                .put("type", 4)
                .put("phone", phone)
                .put("code", code)
                .buildRequestBody();
        getView().showLoading("正在登录");
        addTask(RetrofitUtil.service().login(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond respond = StringRespond.parse(s, getView());
                if (respond.isOK()) {
                    LoginUserBean loginUserBean = new Gson().fromJson(respond.data, LoginUserBean.class);
                    UserManager.instance().login(loginUserBean.token,respond.data);
                    getView().onLoginSuccess();
                }else {
                    ToastHelper.show(respond.msg);
                }
            }
        });
    }
}
