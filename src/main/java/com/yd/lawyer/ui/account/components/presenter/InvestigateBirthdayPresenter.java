/*
 * Saves the birthday answer. setUserBasics sends a body holding only the birthday field and shows
 * loading. In the callback it hides loading, toasts the server message and calls onModifyComplete
 * when the response is OK.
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

public class InvestigateBirthdayPresenter extends BasePresenter<AccountContract.InvestigateBirthdayView> {
    public void setUserBasics(String birthday) {
        // The birthday string is sent unchanged, so its format is whatever the caller supplies.
        RequestBody body = JSONReqParams.construct().put("birthday", birthday).buildRequestBody();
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
