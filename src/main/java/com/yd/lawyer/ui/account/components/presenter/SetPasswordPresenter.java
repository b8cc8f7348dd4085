/*
 * Finishes sign-up for an AccountContract.SetPasswordView with a single call that posts phone,
 * code and password. On an OK reply it logs the user in through UserManager with the token and raw
 * reply data, then calls onRegistered. The loading message is shown before the request and hidden
 * first in the callback, and the reply message is toasted in every case.
 */
package com.yd.lawyer.ui.account.components.presenter;

import com.google.gson.Gson;
import com.yd.lawyer.UserManager;
import com.yd.lawyer.network.StringRespond;
import com.yd.lawyer.tools.LoginUserBean;
import com.yd.lawyer.ui.account.components.contract.AccountContract;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;

import org.wavestudio.core.base.mvp.BasePresenter;
import org.wavestudio.core.network.RetrofitUtil;
import org.wavestudio.core.network.utils.JSONReqParams;
import org.wavestudio.core.tools.ToastHelper;

public class SetPasswordPresenter extends BasePresenter<AccountContract.SetPasswordView> {

    public void register(String phone,String code,String password) {
        RequestBody body = JSONReqParams.construct()
                .put("phone", phone)
                .put("code", code)
                .put("password", password)
                .put("confirm_password", password)
                .buildRequestBody();

        getView().showLoading("正在注册");
        addTask(RetrofitUtil.service().register(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                getView().hideLoading();
                StringRespond respond = StringRespond.parse(s, getView());
                ToastHelper.show(respond.msg);
                if (respond.isOK()) {
                    LoginUserBean loginUserBean = new Gson().fromJson(respond.data, LoginUserBean.class);
                    UserManager.instance().login(loginUserBean.token,respond.data);
                    getView().onRegistered();
                }
            }
        });
    }
}
