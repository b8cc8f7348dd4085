/*
 * Handles the interest step. getInterestList fetches the options without a loading indicator and
 * passes the parsed InterestBean list to the view. setUserBasics sends the selected items, using
 * the same loading, toast and onModifyComplete pattern as the other questionnaire presenters.
 */
package com.yd.lawyer.ui.account.components.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yd.lawyer.network.StringRespond;
import com.yd.lawyer.ui.account.components.bean.InterestBean;
import com.yd.lawyer.ui.account.components.contract.AccountContract;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.RequestBody;

import org.wavestudio.core.base.mvp.BasePresenter;
import org.wavestudio.core.network.RetrofitUtil;
import org.wavestudio.core.network.utils.JSONReqParams;
import org.wavestudio.core.tools.ToastHelper;

public class InvestigateInterestPresenter extends BasePresenter<AccountContract.InvestigateInterestView> {


    public void getInterestList() {
        addTask(RetrofitUtil.service().getInterestList(), response -> {
            StringRespond respond = StringRespond.parse(response, getView());
            if (respond.isOK()) {
                // The anonymous TypeToken subclass records List<InterestBean> so Gson can build
                // typed elements.
                List<InterestBean> list = new Gson().fromJson(respond.data, new TypeToken<List<InterestBean>>() {
                }.getType());
                getView().onGetInterestList(list);
            }
        });
    }

    public void setUserBasics(List<String> list) {
        // The whole list goes under the interest key as one value. An empty list is still sent,
        // since nothing here checks its size.
        RequestBody body = JSONReqParams.construct()
                .put("interest", list)
                .buildRequestBody();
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
