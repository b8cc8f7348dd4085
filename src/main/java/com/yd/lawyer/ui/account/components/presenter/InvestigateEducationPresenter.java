/*
 * Backs the education questionnaire step. getEducationList loads the choices as EducationBean
 * objects for the view, and setUserBasics saves the picked value. The list load shows no loading
 * indicator and no toast. The save shows loading, toasts the server message and reports
 * onModifyComplete when OK.
 */
package com.yd.lawyer.ui.account.components.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yd.lawyer.network.StringRespond;
import com.yd.lawyer.ui.account.components.bean.EducationBean;
import com.yd.lawyer.ui.account.components.contract.AccountContract;

import java.util.List;

import okhttp3.RequestBody;

import org.wavestudio.core.base.mvp.BasePresenter;
import org.wavestudio.core.network.RetrofitUtil;
import org.wavestudio.core.network.utils.JSONReqParams;
import org.wavestudio.core.tools.ToastHelper;

public class InvestigateEducationPresenter extends BasePresenter<AccountContract.InvestigateEducationView> {

    public void getEducationList() {
        addTask(RetrofitUtil.service().getEducationList(), response -> {
            StringRespond respond = StringRespond.parse(response, getView());
            if (respond.isOK()) {
                // The TypeToken records the element type, so Gson yields a List of EducationBean.
                List<EducationBean> list = new Gson().fromJson(respond.data, new TypeToken<List<EducationBean>>() {
                }.getType());
                getView().onGetEducationList(list);
            }
        });
    }


    /**
     * The education string is sent as given. The caller decides which EducationBean field to pass.
     */
    public void setUserBasics(String education) {
        RequestBody body = JSONReqParams.construct()
                .put("education", education)
                .buildRequestBody();
        getView().showLoading("更新中");
        addTask(RetrofitUtil.service().setUserBasics(body), response -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parse(response, getView());
            ToastHelper.show(respond.msg);
            if (respond.isOK()) {
                getView().onModifyComplete();
            }
        });
    }
}
