/*
 * Serves the area questionnaire step. getCityList fetches the province list and passes the parsed
 * result to the view. setUserBasics saves the chosen province, city and area in one profile
 * update. Each call shows loading before the request and hides it in the callback. The view hears
 * back only on an OK response.
 */
package com.yd.lawyer.ui.account.components.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yd.lawyer.network.StringRespond;
import com.yd.lawyer.tools.area.Province;
import com.yd.lawyer.ui.account.components.contract.AccountContract;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.RequestBody;

import org.wavestudio.core.base.mvp.BasePresenter;
import org.wavestudio.core.network.RetrofitUtil;
import org.wavestudio.core.network.utils.JSONReqParams;
import org.wavestudio.core.tools.ToastHelper;

public class InvestigateAreaPresenter extends BasePresenter<AccountContract.InvestigateAreaView> {
    public void getCityList() {
        getView().showLoading();
        addTask(RetrofitUtil.service().getCityList(), new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                getView().hideLoading();
                // Only the OK branch reaches the view. No message is toasted for this request,
                // unlike the save below.
                StringRespond respond = StringRespond.parse(response, getView());
                if (respond.isOK()) {
                    // The anonymous TypeToken keeps the generic List<Province> type, so Gson
                    // builds Province objects.
                    List<Province> list = new Gson().fromJson(respond.data, new TypeToken<List<Province>>() {
                    }.getType());
                    getView().onGetCityList(list);
                }
            }
        });
    }

    /*
     * 设置用户基本信息
     * province 省
     * city 城市
     * area 区域
     * */
    public void setUserBasics(String province, String city, String area) {
        // All three values go into one body. None is checked here, so the caller must supply valid
        // strings.
        RequestBody body = JSONReqParams.construct().put("province", province).put("city", city)
                .put("area", area).buildRequestBody();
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
