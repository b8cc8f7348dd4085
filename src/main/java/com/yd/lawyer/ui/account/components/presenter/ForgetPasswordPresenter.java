/*
 * Drives password reset in two server calls. requestSendSMS asks for a verification code and saves
 * the returned session. forgetPassword submits the phone, code and new password. Both show a
 * loading message, hide it first in the callback, toast the server message whatever the outcome,
 * and notify the view only on an OK response.
 */
package com.yd.lawyer.ui.account.components.presenter;

import com.google.gson.Gson;
import com.yd.lawyer.UserManager;
import com.yd.lawyer.network.StringRespond;
import com.yd.lawyer.ui.account.components.bean.SessionBean;
import com.yd.lawyer.ui.account.components.contract.AccountContract;

import okhttp3.RequestBody;

import org.wavestudio.core.base.mvp.BasePresenter;
import org.wavestudio.core.network.RetrofitUtil;
import org.wavestudio.core.network.utils.JSONReqParams;
import org.wavestudio.core.tools.ToastHelper;

public class ForgetPasswordPresenter extends BasePresenter<AccountContract.ForgetPasswordView> {
    // 发送验证码，成功后保存会话
    public void requestSendSMS(String phone) {
        RequestBody body = JSONReqParams.construct()
                .put("phone", phone)
                .put("type", 2)//2-找回密码
                .buildRequestBody();
        getView().showLoading("正在获取验证码");
        // hideLoading runs before parsing, so the loading message also closes on error responses.
        addTask(RetrofitUtil.service().sendSMS(body), response -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parse(response, getView());
            ToastHelper.show(respond.msg);
            if (respond.isOK()) {
                // The session id is saved through UserManager before the view is told the code was
                // sent.
                SessionBean bean = new Gson().fromJson(respond.data, SessionBean.class);
                UserManager.instance().saveSession(bean.session_id);
                getView().onSendCaptcha();
            }
        });
    }


    public void forgetPassword(String phone, String newPassword, String code) {
        RequestBody body = JSONReqParams.construct()
                .put("phone", phone)
                .put("code", code)
                .put("password", newPassword)
                .buildRequestBody();
        getView().showLoading("正在提交");
        addTask(RetrofitUtil.service().forgetPassword(body), response -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parse(response, getView());
            ToastHelper.show(respond.msg);
            if (respond.isOK()) {
                getView().onModifySuccess();
            }
        });
    }
}
