/*
 * Saves the gender answer as the integer sex through the shared profile update call. It shows
 * loading, toasts the server message and calls onModifyComplete on success.
 */
package com.yd.lawyer.ui.account.components.presenter;

import com.yd.lawyer.network.StringRespond;
import com.yd.lawyer.ui.account.components.contract.AccountContract;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;

import org.wavestudio.core.base.mvp.BasePresenter;
import org.wavestudio.core.network.RetrofitUtil;
import org.wavestudio.core.network.utils.JSONReqParams;
import org.wavestudio.core.tools.ToastHelper;

public class InvestigateGenderPresenter extends BasePresenter<AccountContract.InvestigateGenderView> {
    public void setUserBasics(int sex) {
        // sex is put as a number, so the body carries an int. The allowed values come from the
        // caller.
        RequestBody body = JSONReqParams.construct().put("sex", sex).buildRequestBody();
        getView().showLoading("更新中");
        addTask(RetrofitUtil.service().setUserBasics(body), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                getView().hideLoading();
                StringRespond respond = StringRespond.parse(response, getView());
                ToastHelper.show(respond.msg);
                if (respond.isOK()) {
                    getView().onModifyComplete();
                }
            }
        });
    }
}
